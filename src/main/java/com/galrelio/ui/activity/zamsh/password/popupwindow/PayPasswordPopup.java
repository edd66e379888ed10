/*
 * Shows a bottom popup with a code entry field and an on-screen keypad for typing a password. The
 * constructor builds the window once. show clears earlier input, opens the window at the bottom of
 * the given view's window and dims the activity. Closing through the close icon, hide or a tap
 * outside restores full brightness in the dismiss listener. When the code field reports a full
 * entry, the popup passes it to the listener set with setListener; if no listener is set by then,
 * the entry is dropped.
 */
package com.galrelio.ui.activity.zamsh.password.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galrelio.R;
import com.galrelio.view.codeView.CodeView;
import com.galrelio.view.codeView.KeyboardView;

/**
 * 重置密码弹出框
 */
public class PayPasswordPopup {

    private Activity activity;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private ColorDrawable background;
    private View contentView;

    private CodeView codeView;
    private KeyboardView keyboardView;
    private ImageView closeImage;

    public boolean showing = false;

    private PasswordEnteredListener listener;

    public PayPasswordPopup(Activity activity) {
        this.activity = activity;
        initView();
    }

    public void initView() {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_setting_input_pay_password, null);
        // The window is full width and as tall as its content, so it spans the bottom edge.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        background = new ColorDrawable(Color.TRANSPARENT);
        // A background drawable is set so that the focusable window closes on an outside tap or
        // the back key.
        popupWindow.setBackgroundDrawable(background);

        closeImage = (ImageView) contentView.findViewById(R.id.closeImage);
        codeView = (CodeView) contentView.findViewById(R.id.codeView);
        keyboardView = (KeyboardView) contentView.findViewById(R.id.keyboardView);
        keyboardView.setCodeView(codeView);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        codeView.setListener(new CodeView.InputListener() {
            @Override
            public void onInputChanged(String input) {

            }

            @Override
            public void onInputComplete(String input) {
                if (listener != null) {
                    listener.onPasswordEntered(codeView, input);
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every kind of dismissal ends here, so this is the one place where the dimming
                // from show is undone.
                setWindowAlpha(activity, 1.0f);
                if (showing) {

                }
            }
        });
    }

    public void show(View childView) {
        codeView.clear();
        showing = true;
        popupWindow.showAtLocation(childView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(activity, 0.5f);
    }

    public void hide(){
        // The guard makes a call on an already closed popup do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * alpha runs from 0, fully transparent, to 1, opaque; show passes 0.5 and the dismiss listener
     * passes 1.0.
     */
    public void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void setListener(PasswordEnteredListener listener) {
        this.listener = listener;
    }

    public interface PasswordEnteredListener {
        void onPasswordEntered(CodeView view, String input);
    }
}
