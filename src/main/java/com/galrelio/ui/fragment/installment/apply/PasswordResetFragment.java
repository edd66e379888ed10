/*
 * Reads a six-digit password twice through two CodeViews that share one on-screen KeyboardView.
 * The keyboard starts on the first view, and completing that entry moves it to the second unless
 * both entries already have six digits. Completing the second entry compares the two: a match
 * hides the mismatch prompt and opens InstallmentStatePageActivity, while a mismatch shows the
 * prompt. Tapping either view moves the keyboard to it and shows the keyboard.
 */
package com.galrelio.ui.fragment.installment.apply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.ui.activity.installment.InstallmentStatePageActivity;
import com.galrelio.view.codeView.CodeView;
import com.galrelio.view.codeView.KeyboardView;

/**
 * 密码设置
 */
@SuppressLint("ValidFragment")
public class PasswordResetFragment extends BasicFragment {
    /**
     * Bound and cleared by PasswordResetFragment_ViewBinding.
     */
    @BindView(R.id.password_view)
    CodeView passwordView;

    @BindView(R.id.password_view1)
    CodeView passwordView1;
    @BindView(R.id.password_input)
    KeyboardView keyboardView;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    /**
     * Follows every change in the first view, while confirmPassword is set only when the second
     * view completes.
     */
    private String              firstPassword;
    private final int         type;
    public static PasswordResetFragment newInstance(int type) {
        return new PasswordResetFragment(type);
    }

    private String              confirmPassword;

    public PasswordResetFragment(int type){
        this.type=type;
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        showTip("密码设置");
        // The shared keyboard types into whichever CodeView was set last; it starts on the first
        // one.
        keyboardView.setCodeView(passwordView);
        passwordView.setListener(new CodeView.InputListener() {
            @Override
            public void onInputChanged(String mText) {
                // Kept current on each change so a later comparison uses the latest digits.
                firstPassword = mText;

            }

            @Override
            public void onInputComplete(String mText) {
                firstPassword = mText;
                // Example: first entry "123456" completes while confirmPassword is still null, so
                // the else branch moves the keyboard to the second view. If both are already six
                // long, the comparison runs here but a match only shows a toast and does not
                // navigate.
                if (firstPassword != null && firstPassword.length() == 6 && confirmPassword != null && confirmPassword.length() == 6) {
                    if (confirmPassword.equals(firstPassword)) {
                        tvPrompt.setVisibility(View.GONE);
                        showToast11("密码一致");
                    } else {
                        tvPrompt.setVisibility(View.VISIBLE);
                    }
                } else {
                    keyboardView.setCodeView(passwordView1);
                }
            }
        });
        passwordView1.setListener(new CodeView.InputListener() {
            @Override
            public void onInputChanged(String mText) {

            }

            @Override
            public void onInputComplete(String mText) {
                confirmPassword = mText;
                // Example: "123456" in both views opens the next page; "123456" and "123457" shows
                // tvPrompt and stays. If either entry is not six long, nothing happens.
                if (firstPassword != null && firstPassword.length() == 6 && confirmPassword != null && confirmPassword.length() == 6) {
                    if (confirmPassword.equals(firstPassword)) {
                        tvPrompt.setVisibility(View.GONE);
                        showToast11("密码一致");
                        // The next page is started without closing this fragment.
                        startActivity(new Intent(getActivity2(), InstallmentStatePageActivity.class));
                    } else {
                        tvPrompt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return 0;
    }


    @OnClick({R.id.password_view,
            R.id.password_view1
    })
    public void testOnClick(View v) {

        // The tapped view becomes the keyboard's target; show() runs for any id, so the keyboard
        // opens even when the target does not change.
        switch (v.getId()) {

            case R.id.password_view:
                keyboardView.setCodeView(passwordView);
                break;
            case R.id.password_view1:
                keyboardView.setCodeView(passwordView1);
                break;
        }
        keyboardView.show();
    }

    @Override
    protected void onArgsUpdated(Bundle args) {
        // Only the title is refreshed; entered passwords are kept.
        showTip("密码设置");
    }

}
