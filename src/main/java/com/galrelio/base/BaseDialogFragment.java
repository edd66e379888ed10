/*
 * Serves as the base for dialogs pinned to the screen bottom. onCreateDialog builds a Dialog with
 * the Bottom_Dialog style, inflates the subclass layout and lets initViews set it up. It then
 * places the window at the bottom at full width and content height. The inflated view is kept for
 * findView and setText, which work only after onCreateDialog has run.
 */
package com.galrelio.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galrelio.R;

public abstract class BaseDialogFragment extends DialogFragment {

    private View dialogView;

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Bottom_Dialog);
        // The title feature has to be removed before setContentView, which is why this comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        initViews(dialogView);
        Window window = dialog.getWindow();

        // getWindow can return null; the dialog then keeps its default placement and size.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View dialogView);

    protected View getDialogView() {
        return dialogView;
    }

    protected <T extends View> T findView(int resId) {
        return (T) dialogView.findViewById(resId);
    }

    protected void setText(@IdRes int resId, String text) {
        TextView textView = (TextView)findView(resId);
        if (textView != null) {
            // Null or empty text is ignored, so the old text and visibility stay. Non-empty text
            // also makes a GONE or INVISIBLE view visible.
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                if(textView.getVisibility() == View.GONE || textView.getVisibility() == View.INVISIBLE)
                    textView.setVisibility(View.VISIBLE);
            }
        }
    }
}
