/*
 * Static helpers that build, configure and immediately show CommonDialog instances with a shared
 * look: a title, a message, a colour decoration and a width of 78% of the screen. The
 * single-button path runs through showDialogWithListener, which returns the shown dialog. The
 * two-button methods delegate to showCustomCancelDialog or showCustomButtonCancelDialog. These
 * pair a dismiss-only "取消" (Cancel) button with a caller-supplied listener on a neutral button,
 * and they return nothing.
 */
package com.galrelio.util.app;

import android.app.Dialog;
import android.content.Context;

import com.galrelio.R;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.util.common.ShapeUtil;

public class DialogHelper {

    public static void doNothing() {};

    /**
     * Single-button shortcut; passing a null listener means the button does nothing beyond
     * dismissing the dialog.
     */
    public static CommonDialog showDialog(Context context, String title, String message, String buttonTitle) {
        return showDialogWithListener(context, title, message, buttonTitle, null);
    }

    /**
     * The dialog is already shown when it is returned, so callers can keep the handle to dismiss
     * it later. withCancelable(false) requests a dialog that the button is meant to close.
     */
    public static CommonDialog showDialogWithListener(Context context, String title, String message, String buttonTitle, final DialogBuilder.DialogButtonListener listener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.withTitle(title).withMessage(message).withNegativeButton(buttonTitle, new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(Dialog d, int which) {
                // Dismissal runs before the caller's listener, so the listener receives an
                // already-dismissed dialog and need not dismiss it; a null listener is skipped.
                d.dismiss();
                if (listener != null) {
                    listener.onClick(d, which);
                }
            }
        }).withTopImage(context.getResources().getDrawable(R.drawable.button_underneath_redio))
                .withLayoutRes(context.getResources().getColor(R.color.white))
                // Dialog width: 78% of the screen width
                .withPadding((int) (AppUtils.getScreenWidth(context) * 0.78), 0, 0).withCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Delegates with "确定" (OK) as the button label; the caller's listener goes to the neutral
     * button.
     */
    public static void showConfirmDialog(Context context, String title, String message, DialogBuilder.DialogButtonListener listener) {
        showCustomCancelDialog(context, title, message, "确定", listener);
    }

    public static void showCancelDialog(Context context, String title, String message, DialogBuilder.DialogButtonListener listener) {
        showCustomCancelDialog(context, title, message, "确定", listener);
    }


    /**
     * The caller's listener is handed straight to the neutral button and is not wrapped in a
     * dismiss call, unlike the cancel button. The width argument is computed as in this example:
     * on a 1080 px-wide screen, 1080 × 0.78 = 842.4, which the int cast truncates to 842.
     */
    public static void showCustomCancelDialog(Context context, String title, String message, String buttonTitle, DialogBuilder.DialogButtonListener listener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.withTitle(title)
                .withMessage(message)
                .withNegativeButton("取消", new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(Dialog d, int which) {
                        // Cancel only dismisses; no caller callback runs for it.
                        d.dismiss();
                    }
                })
                .withNeutralButton("确定", listener)
                .withIconDrawable(ShapeUtil.createRoundedRect(
                        context.getResources().getColor(R.color.color_there),
                        DensityUtil.dp2px(context, 3.0F)))
                .withTitleRes(context.getResources().getColor(R.color.white))
                .withPadding((int) (AppUtils.getScreenWidth(context) * 0.78), 0, 0);
        dialog.show();
    }

    /**
     * Delegates with "确定" (OK) passed as buttonTitle.
     */
    public static void showStackedCancelDialog(Context context, String title, String message, DialogBuilder.DialogButtonListener listener) {
        showCustomButtonCancelDialog(context, title, message, "确定", listener);
    }

    /**
     * Same layout as showCustomCancelDialog, but here buttonTitle labels the neutral button. The
     * icon is a rounded rectangle whose 3 dp corner is converted to pixels for the device density.
     */
    public static void showCustomButtonCancelDialog(Context context, String title, String message, String buttonTitle, DialogBuilder.DialogButtonListener listener) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.withTitle(title)
                .withMessage(message)
                .withNegativeButton("取消", new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(Dialog d, int which) {
                        d.dismiss();
                    }
                })
                .withNeutralButton(buttonTitle, listener)
                .withIconDrawable(ShapeUtil.createRoundedRect(
                        context.getResources().getColor(R.color.color_there),
                        DensityUtil.dp2px(context, 3.0F)))
                .withTitleRes(context.getResources().getColor(R.color.white))
                .withPadding((int) (AppUtils.getScreenWidth(context) * 0.78), 0, 0);
        dialog.show();
    }
}
