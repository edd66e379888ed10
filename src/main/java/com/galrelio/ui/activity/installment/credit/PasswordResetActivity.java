/*
 * Collects a six-digit password twice through two code views that share one custom keyboard, and
 * submits it to the presenter once both entries match. start passes an int type in the intent;
 * initViewAndData reads it and then initViews connects the listeners. Each input change updates
 * password or confirmPassword and calls checkPasswords, which moves the keyboard to the
 * confirmation view, shows or hides the mismatch prompt and calls submit. The submitting flag
 * blocks repeat requests until the presenter calls refresh, while showResetResult opens the state
 * page and closes this screen.
 */
package com.galrelio.ui.activity.installment.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.ResetPasswordResultBean;
import com.galrelio.mvp.presenter.ResetPasswordPresenter;
import com.galrelio.mvp.view.ResetPasswordResultView;
import com.galrelio.ui.activity.installment.InstallmentStatePageActivity;
import com.galrelio.view.codeView.CodeView;
import com.galrelio.view.codeView.KeyboardView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PasswordResetActivity extends TitleActivity<ResetPasswordPresenter> implements ResetPasswordResultView {
    // Join point of testOnClick, reported to the analytics aspect
    private static JoinPoint.StaticPart testOnClickStaticPart = null;

    @BindView(R.id.password_view1)
    CodeView passwordView1;
    @BindView(R.id.password_view)
    CodeView passwordView;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    @BindView(R.id.password_input)
    KeyboardView keyboardView;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Latest text of the first code view; null until that view reports input.
     */
    private String password;
    /**
     * Latest text of the confirmation code view; null until that view reports input.
     */
    private String confirmPassword;
    /**
     * Read from the "type" intent extra, defaulting to 1 when the extra is absent.
     */
    private int type;

    /**
     * Mirrors the keyboard's visibility so the scroll view's touch listener can block scrolling
     * while the keyboard is shown.
     */
    private boolean keyboardVisible = false;
    /**
     * Set when a reset request is sent and cleared in refresh; while set, submit ignores further
     * matching entries.
     */
    private boolean submitting = false;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer, so every click reuses the same description of
     * testOnClick(View) when it builds its join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PasswordResetActivity.java", PasswordResetActivity.class);
        testOnClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "testOnClick", "com.galrelio.ui.activity.installment.credit.PasswordResetActivity",
                        "android.view.View", "v", "", "void"), 163);
    }

    /**
     * Uses the activity MainApplication currently reports both as the intent's context and as the
     * launcher; the type extra is read back in initViewAndData.
     */
    public static void start(int type) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), PasswordResetActivity.class);
        intent.putExtra("type", type);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        setTitle("密码设置");
        initViews();
    }

    private void initViews() {
        keyboardView.setKeyboardHideColor(getResources().getColor(R.color.color_f2f2f2));

        // The keyboard starts on the first code view; checkPasswords later moves it to the
        // confirmation view.
        keyboardView.setCodeView(passwordView);
        passwordView.setListener(new CodeView.InputListener() {
            @Override
            public void onInputChanged(String s) {
                password = s;

                checkPasswords();
            }

            @Override
            public void onInputComplete(String s) {
                password = s;
                checkPasswords();
            }
        });

        passwordView1.setListener(new CodeView.InputListener() {
            @Override
            public void onInputChanged(String s) {
                confirmPassword = s;
                checkPasswords();
            }

            @Override
            public void onInputComplete(String s) {
                confirmPassword = s;
                checkPasswords();
            }
        });

        keyboardView.setVisibilityListener(new KeyboardView.VisibilityListener() {
            @Override
            public void onVisibilityChanged(int visible) {
                if (visible == View.GONE) {
                    keyboardVisible = false;

                    // The scroll is posted so it runs after the current visibility change has been
                    // handled; a hidden keyboard scrolls to the top, a shown one to the bottom.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });

                } else if (visible == View.VISIBLE) {
                    keyboardVisible = true;

                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                }
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so the scroll view cannot be dragged while
                // the keyboard is showing; otherwise the event passes on to normal scrolling.
                return keyboardVisible;
            }
        });
    }

    /**
     * Example: after typing 123456 in the first view the keyboard moves to the confirmation view;
     * typing 123450 there shows the prompt, while 123456 hides it and submits. A length other than
     * six in either view leaves the prompt as it was, and while either text is null the prompt is
     * hidden.
     */
    private void checkPasswords() {
        // Checked on every change, so whenever an edit leaves the first entry at six or more
        // characters the keyboard is pointed at the confirmation view again.
        if (password != null && password.length() >= 6) {
            keyboardView.setCodeView(passwordView1);
        }

        if (password != null && confirmPassword != null) {
            if (password.length() == 6 && confirmPassword.length() == 6) {
                if (confirmPassword.equals(password)) {
                    tvPrompt.setVisibility(View.INVISIBLE);

                    // Reached on every check while both entries match, so the submitting flag
                    // inside submit is what keeps this to one request at a time.
                    submit(confirmPassword);
                } else {
                    tvPrompt.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tvPrompt.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The parameter shadows the field and carries the confirmed text. Empty text or a pending
     * request returns at once; otherwise the loading dialog stays up until refresh or until the
     * screen finishes.
     */
    private void submit(String password) {
        if (TextUtils.isEmpty(password) || submitting)
            return;
        submitting = true;
        showLoadingDialog(null);
        getPresenter().resetPassword(password);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_reset;
    }

    /**
     * Tapping either code view points the keyboard at that view and shows the keyboard; the
     * binding class attaches this as a debounced click listener.
     */
    @OnClick({R.id.password_view, R.id.password_view1})
    public void testOnClick(View v) {
        try {
            // The join point is made before handling so the finally block can still report the
            // click if handling throws.
            JoinPoint joinPoint = Factory.makeJP(testOnClickStaticPart, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.password_view:
                        keyboardView.setCodeView(passwordView);
                        break;
                    case R.id.password_view1:
                        keyboardView.setCodeView(passwordView1);
                        break;
                }
                keyboardView.show();
            } finally {
                // The click is reported to the analytics aspect after it has been handled
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only marks this path as ending, and the
            // original throwable, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void showResetResult(ResetPasswordResultBean bean) {
        // Success opens the state page and closes this screen, so submitting is not cleared on
        // this path.
        InstallmentStatePageActivity.start();
        finish();
    }

    @Override
    public void refresh() {
        // Clearing the flag lets the next matching entry submit again, but only after an edit
        // triggers checkPasswords once more.
        submitting = false;
        hideLoading();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the original throwable is thrown
        // as it is, and at the call site T is inferred as an unchecked type, so nothing needs
        // declaring.
        throw (T) thrown;
    }
}
