/*
 * Runs the service-password reset for an operator, driven by a boolean extra. When the extra is
 * true, a loading dialog is shown and the presenter is asked to build the reset task. The
 * presenter replies through the ResetPasswordView callbacks, which hide the dialog and then open a
 * verification fragment, show a message or close the screen. When the extra is false, the manual
 * reset fragment is shown at once. Fragments are created by createFragment from their simple class
 * names.
 */
package com.galrelio.ui.activity.installment.operator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galrelio.R;
import com.galrelio.base.BaseFragmentActivity;
import com.galrelio.base.BasicFragment;
import com.galrelio.bean.OperatorResetPasswordTaskBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.OperatorResetPresenter2;
import com.galrelio.mvp.view.ResetPasswordView;
import com.galrelio.ui.fragment.installment.operator.servicepassword.ImageVerifyCodeFragment;
import com.galrelio.ui.fragment.installment.operator.servicepassword.ManpowerResetPasswordFragment;
import com.galrelio.ui.fragment.installment.operator.servicepassword.ResetServicePasswordFragment;
import com.galrelio.ui.fragment.installment.operator.servicepassword.ResetServicePasswordResultFragment;
import com.galrelio.ui.fragment.installment.operator.servicepassword.SmsVerifyCodeFragment;
import com.galrelio.util.app.ToastUtils;

public class OperatorResetServicePasswordActivity extends BaseFragmentActivity<OperatorResetPresenter2> implements ResetPasswordView{

    /**
     * Set from the "isResetPassword" extra. It is false when the extra is absent.
     */
    private boolean resetPassword;

    /**
     * A null activity returns quietly without starting anything. The extra key must match the one
     * read in readIntentExtras.
     */
    public static void start(Activity activity, boolean isResetPassword) {
        if (activity == null) return;
        Intent intent = new Intent(activity, OperatorResetServicePasswordActivity.class);
        intent.putExtra("isResetPassword", isResetPassword);
        activity.startActivity(intent);
    }

    public void readIntentExtras() {
        this.resetPassword = getIntent().getBooleanExtra("isResetPassword", false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the branch below, otherwise resetPassword stays false and the manual
        // path is always taken.
        readIntentExtras();
        setTitle("重置服务密码");
        if (resetPassword) {
            // The dialog opened here is closed by each presenter callback, because each one calls
            // hideLoading first.
            showLoadingDialog("正在加载，请稍后");
            getPresenter().createModel();
        } else {
            showFragment(ManpowerResetPasswordFragment.class.getSimpleName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operator_reset_service_password;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.ft_operator_content;
    }

    @Override
    protected BasicFragment createFragment(String name, Bundle bundle) {
        BasicFragment fragment = null;
        if (ImageVerifyCodeFragment.class.getSimpleName().equals(name)) {
            fragment = new ImageVerifyCodeFragment();
        } else if (SmsVerifyCodeFragment.class.getSimpleName().equals(name)) {
            fragment = new SmsVerifyCodeFragment();
        } else if (ResetServicePasswordFragment.class.getSimpleName().equals(name)) {
            fragment = new ResetServicePasswordFragment();
        } else if (ResetServicePasswordResultFragment.class.getSimpleName().equals(name)) {
            fragment = new ResetServicePasswordResultFragment();
        } else if (ManpowerResetPasswordFragment.class.getSimpleName().equals(name)) {
            fragment = new ManpowerResetPasswordFragment();
        }
        return fragment;
    }

    /**
     * Walks the task result's waitInputs in order. An "img" entry with a non-empty value opens
     * ResetServicePasswordFragment with bitmapStr, taskId and codeType "img". An "sms" entry opens
     * it with waitSeconds, taskId and codeType "sms". A missing result, an empty list, a null
     * entry or an empty img value shows a retry toast and finishes. Entries of any other type are
     * skipped.
     */
    @Override
    public void showResetResult(OperatorResetPasswordTaskBean bean) {
        hideLoading();
        if (bean.getResult() != null) {
            // String concatenation turns a null description into the text "null" instead of
            // throwing.
            showToast(""+bean.getResult().getDescription());
            if (bean.getResult().getWaitInputs() != null && bean.getResult().getWaitInputs().size() > 0) {
                // The loop does not stop at the first match, so each img or sms entry triggers its
                // own showFragment call. For example, [img, sms] calls it twice, with the sms
                // bundle last.
                for (int i = 0 ;i < bean.getResult().getWaitInputs().size(); i ++) {
                    if (bean.getResult().getWaitInputs().get(i) != null) {
                        if ("img".equals(bean.getResult().getWaitInputs().get(i).getType())) { // 返回img图片
                            String bitmap  = bean.getResult().getWaitInputs().get(i).getValue();
                            if (!TextUtils.isEmpty(bitmap)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("bitmapStr", bitmap);
                                bundle.putString("taskId", bean.getResult().getTaskId());
                                bundle.putString("codeType", "img");
                                showFragment(ResetServicePasswordFragment.class.getSimpleName(), bundle);
                            } else {
                                showToast("数据获取失败，请重试");
                                finish();
                            }
                        } else if ("sms".equals(bean.getResult().getWaitInputs().get(i).getType())) { // 返回sms 类型
                            Bundle bundle = new Bundle();
                            // waitSeconds is passed as an int so the fragment can time the SMS
                            // wait.
                            bundle.putInt("waitSeconds", bean.getResult().getWaitInputs().get(i).getWaitSeconds());
                            bundle.putString("taskId", bean.getResult().getTaskId());
                            bundle.putString("codeType", "sms");
                            showFragment(ResetServicePasswordFragment.class.getSimpleName(), bundle);
                        }
                    } else {
                        showToast("数据获取失败，请重试");
                        finish();
                    }
                }
            } else {
                showToast("数据获取失败，请重试");
                finish();
            }
        } else {
            showToast("数据获取失败，请重试");
            finish();
        }
    }

    @Override
    public void showResetHint(String msg) {
        hideLoading();
        ToastUtils.show(getActivity2(), msg);
    }

    @Override
    public void showApiError(ApiException e) {
        hideLoading();
        ToastUtils.show(getActivity2(),"网络错误");
    }

    @Override
    public void refresh() {
        hideLoading();
        ToastUtils.show(getActivity2(),"数据获取失败，请重试");
        finish();
    }
}
