/*
 * Fixed 132 dp square loading box with a dark 3 dp rounded background and one message line, built
 * once in the constructor. CommonDialog's builder calls set it up with no title and as
 * non-cancelable. setLoadingText swaps the message.
 */
package com.galrelio.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.DensityUtil;

public class LoadingDialog2 extends CommonDialog {

    private View     contentView;
    private TextView messageText;

    public LoadingDialog2(@NonNull Context context) {
        this(context, R.style.loadingDialog);
    }

    public LoadingDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pop_loading, null);
        messageText = (TextView) contentView.findViewById(R.id.tv_message);
        withClickable(false);
        withCancelable(false);
        withShowTitle(false);
        withFooterView(contentView);
        // The 132 dp square is set on the content view here and also passed to withPadding below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(context, 132), dpToPx(context, 132));
        contentView.setLayoutParams(layoutParams);
        contentView.setBackground(ShapeUtil.createRoundRect(getColor(context, R.color.color_464646), dpToPx(context, 3)));
        withPadding(dpToPx(context, 132), dpToPx(context, 132), 0);
    }

    /**
     * Converts dp to pixels through DensityUtil for the current display.
     */
    private int dpToPx(Context context, int value) {
        return DensityUtil.dp2px(context, value);
    }

    private int getColor(Context context, int color) {
        return context.getResources().getColor(color);
    }

    /**
     * Null or empty text is ignored, so the layout's or the previous message stays shown.
     */
    public void setLoadingText(@Nullable String text) {
        if (messageText != null && !TextUtils.isEmpty(text)) {
            messageText.setText(text);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
