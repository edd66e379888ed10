/*
 * Shows a full-screen dialog in which a payment password is typed into a CodeView through a custom
 * KeyboardView, and hands the entered code to an OnPasswordCompleteListener. show() first displays
 * the dialog and only then runs setupViews(), which looks up the views and attaches every
 * listener, so these bindings are redone on each show. Any dismissal, whether from the close icon,
 * the forgot-password link or a cancel, hides the keyboard and clears the typed code, so each
 * showing starts empty.
 */
package com.galrelio.ui.activity.zamsh.consume.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrelio.R;
import com.galrelio.base.BaseDialog;
import com.galrelio.ui.activity.zamsh.manage.ActivityActions;
import com.galrelio.ui.activity.zamsh.manage.CreditFlowManager;
import com.galrelio.view.codeView.CodeView;
import com.galrelio.view.codeView.KeyboardView;

/**
 * 输入支付密码弹框
 */
public class InputPasswordDialog extends BaseDialog implements ActivityActions {
    private ImageView closeButton;
    private TextView okButton,forgetPasswordText;
    private CodeView codeView;
    private KeyboardView keyboardView;

    public InputPasswordDialog(Context context) {
        super(context, R.layout.dialog_input_pay_password, R.style.inputPayPassword);
    }

    /**
     * Runs from show() after super.show(), so the dialog's window and layout exist before views
     * are looked up; each call replaces the listeners set by the previous one.
     */
    public void setupViews() {
        Window window = getWindow();
        // Clearing the decor padding and setting both dimensions to MATCH_PARENT lets the dialog
        // fill the screen instead of using the theme's inset size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCancelable(true);
        okButton = (TextView) findViewById(R.id.okBtn);
        codeView = (CodeView) findViewById(R.id.codeView);
        forgetPasswordText = (TextView) findViewById(R.id.forgetPassword);
        keyboardView = (KeyboardView) findViewById(R.id.keyboardView);
        closeButton = (ImageView) findViewById(R.id.close);

        // Binds the keyboard to this CodeView so its key presses are written into it.
        keyboardView.setCodeView(codeView);
        okButton.setOnClickListener(okClickListener);

        // Resetting on dismiss keeps the previous digits and an open keyboard from showing up the
        // next time the dialog appears.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                keyboardView.hide();
                codeView.clearCode();
            }
        });
        // Tapping the code field reopens the keyboard after it was hidden, binding it to the field
        // again.
        codeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardView.show();
                keyboardView.setCodeView(codeView);
            }
        });
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码
                CreditFlowManager.jump((Activity) context,"android.intent.action.ACTIVITYRESETPASSWORD");
                dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // A finishing Activity is left alone, so neither the dialog nor its views are set up; a
        // non-Activity context is shown directly.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                super.show();
                setupViews();
            }
        } else {
            super.show();
            setupViews();
        }
    }

    /**
     * Does nothing while no completeListener is set. Otherwise a code shorter than six characters,
     * such as three typed digits, only raises a toast, and six or more are passed on. The dialog
     * stays open either way, so closing it is up to the listener.
     */
    View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.okBtn:
                    if (completeListener != null) {
                        if (codeView.getCode().length() < 6){
                            Toast.makeText(context,"密码格式不正确",Toast.LENGTH_SHORT).show();
                        }else {
                            completeListener.onPasswordEntered(codeView.getCode());
                        }
                    }
                    break;
            }
        }
    };

    public interface OnPasswordCompleteListener {
        void onPasswordEntered(String pwd);
    }

    /**
     * Null until setOnPasswordCompleteListener runs, which leaves the OK button without effect.
     */
    private OnPasswordCompleteListener completeListener;

    public void setOnPasswordCompleteListener(OnPasswordCompleteListener completeListener) {
        this.completeListener = completeListener;
    }
}
