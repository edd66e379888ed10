/*
 * Collects a new password twice and, only when both entries match and the task id, verify code and
 * code type from setArgs are all non-empty, sends them with the action "SUBMIT" to the presenter's
 * submitOperatorForm. Each failed check shows a toast and returns without calling the presenter.
 */
package com.galrelio.ui.fragment.installment.operator;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.mvp.presenter.OperatorPresenter;
import com.galrelio.mvp.view.OperatorResetPasswordView;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.EditTextViewPlus;

public class OperatorResetPasswordFragment extends BasicFragment<OperatorPresenter> implements OperatorResetPasswordView, BtnTextView.OnSelectListener {

    @BindView(R.id.tvConfirm)
    BtnTextView tvConfirm;
    @BindView(R.id.inputSetpassword)
    EditTextViewPlus inputSetpassword;
    @BindView(R.id.inputRepeatPassword)
    EditTextViewPlus inputRepeatPassword;

    /**
     * These fields default to empty strings, but setArgs can overwrite them with null when a key
     * is missing. TextUtils.isEmpty treats null and "" alike.
     */
    private String taskId = "";
    private String codeType = "";
    private String verifyCode = "";

    public static OperatorResetPasswordFragment newInstance() {
        return new OperatorResetPasswordFragment();
    }

    @Override
    public void setArgs(Bundle args) {
        super.setArgs(args);
        if (args != null) {
            taskId = args.getString("taskId");
            codeType = args.getString("codeType");
            verifyCode = args.getString("verifyCode");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The confirm view starts selected and reports its selection to onSelect.
        tvConfirm.setSelect(true);
        tvConfirm.setOnSelectListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operator_reset_password;
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.id.ft_operator_content;
    }

    @Override
    public void onSelect() {
        // The match is checked first, so two empty entries pass it and only the argument check
        // below can stop the submit.
        if (!inputRepeatPassword.getText().toString().equals(inputSetpassword.getText().toString())) {
            showToast11("两次输入的密码不一致，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(codeType)) {
            showToast11("数据不完整，请重试");
            return;
        }
        getPresenter().submitOperatorForm(taskId, "SUBMIT", inputSetpassword.getText().toString(), verifyCode, codeType);
    }
}
