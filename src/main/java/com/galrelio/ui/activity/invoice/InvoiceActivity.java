/*
 * Collects the details for an invoice and hands them back to the screen that opened it as result
 * extras. The details are head type (company or personal), head name, taxpayer id, phone and
 * content type. Four clickable rows drive two pairs of SelectBtn toggles: company/personal and
 * detail/office supplies. Pressing okBtn runs validateAndReturnInvoice, which shows a toast for
 * the first missing or malformed field. Only when every check passes does it call
 * returnInvoiceResult, which sets RESULT_OK and closes the screen.
 */
package com.galrelio.ui.activity.invoice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.util.common.PhoneUtils;
import com.galrelio.view.button.SelectBtn;

/**
 * Summary: 发票界面
 */
public class InvoiceActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Each row layout wraps one SelectBtn; clicks are taken on the row, and the button only shows
     * and stores the selected state.
     */
    @BindView(R.id.monadLayout)
    LinearLayout monadLayout;
    @BindView(R.id.personageLayout)
    LinearLayout personageLayout;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;
    @BindView(R.id.officeLayout)
    LinearLayout officeLayout;
    @BindView(R.id.monadBtn)
    SelectBtn monadBtn;
    @BindView(R.id.personageBtn)
    SelectBtn personageBtn;
    @BindView(R.id.detailBtn)
    SelectBtn detailBtn;
    @BindView(R.id.officeBtn)
    SelectBtn officeBtn;
    /**
     * inputNumber holds the taxpayer id and is visible only while the company head type is chosen.
     */
    @BindView(R.id.inputPhone)
    EditText inputPhone;
    @BindView(R.id.inputNumber)
    EditText inputNumber;
    @BindView(R.id.inputName)
    EditText inputName;
    @BindView(R.id.okBtn)
    TextView okBtn;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Only these five views get this activity as listener; onClick tells them apart by view
        // id.
        monadLayout.setOnClickListener(this);
        personageLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        officeLayout.setOnClickListener(this);
        okBtn.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    /**
     * 返回发票信息
     */
    public void returnInvoiceResult() {
        // Head type depends only on personageBtn, so any state other than personal selected
        // reports COMPANY, and content depends only on detailBtn, falling back to OFFICESUPPLIES.
        Bundle bundle = new Bundle();
        bundle.putString("invoiceHeadType", personageBtn.getSelect() ? "PERSONAL" : "COMPANY");
        bundle.putString("invoicePhone", inputPhone.getText().toString());
        bundle.putString("invoiceHead", inputName.getText().toString());
        // For a personal head the taxpayer id is sent as an empty string, even if inputNumber
        // still holds text typed before switching.
        bundle.putString("taxpayerId", personageBtn.getSelect() ? "" : inputNumber.getText().toString());
        bundle.putString("invoiceContent", detailBtn.getSelect() ? "DETAIL" : "OFFICESUPPLIES");
        // The extras are added to the launching intent and returned with RESULT_OK; finish() then
        // closes the screen so the caller's result callback receives them.
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.monadLayout://单位
                // The guard makes a click on the already selected row do nothing, so clicking it
                // again does not deselect it.
                if (!monadBtn.getSelect()) {
                    monadBtn.setSelect(monadBtn.getIsSelect() ? false : true);
                    personageBtn.setSelect(false);
                    inputPhone.clearFocus();
                    inputName.clearFocus();
                    inputNumber.setVisibility(View.VISIBLE);
                    // The name is cleared on every switch so a personal name is not submitted as a
                    // company name; the hint changes to match.
                    inputName.setText("");
                    inputName.setHint("公司名称");
                }
                break;
            case R.id.personageLayout://个人
                if (!personageBtn.getSelect()) {
                    // personageBtn.getSelect() is false inside this branch, so the ternary always
                    // selects it.
                    personageBtn.setSelect(personageBtn.getSelect() ? false : true);
                    monadBtn.setSelect(false);
                    inputName.setHint("个人姓名");
                    inputPhone.clearFocus();
                    // The taxpayer field is hidden but not cleared; returnInvoiceResult ignores
                    // its text for a personal head.
                    inputNumber.setVisibility(View.GONE);
                    inputName.setText("");
                    inputName.clearFocus();
                }
                break;
            case R.id.detailLayout://明细
                if (!detailBtn.getSelect()) {
                    officeBtn.setSelect(false);
                    // detailBtn.getSelect() is false here, so this always selects detail after
                    // office is cleared.
                    detailBtn.setSelect(detailBtn.getSelect() ? false : true);
                }
                break;
            case R.id.officeLayout://办公用品
                if (!officeBtn.getSelect()) {
                    detailBtn.setSelect(false);
                    officeBtn.setSelect(officeBtn.getSelect() ? false : true);
                }
                break;
            case R.id.okBtn://确定
                validateAndReturnInvoice();
                break;
        }
    }

    /**
     * 填写信息
     */
    public void validateAndReturnInvoice() {
        // Checks run in a fixed order (name, then taxpayer id for a company, then phone), and each
        // failure returns after a single toast.
        if (personageBtn.getSelect()) {//个人姓名
            if (TextUtils.isEmpty(inputName.getText().toString())) {
                showToast("请填写个人姓名");
                return;
            }
        } else {//公司名称
            if (TextUtils.isEmpty(inputName.getText().toString())) {
                showToast("请填写公司名称");
                return;
            }
            if (TextUtils.isEmpty(inputNumber.getText().toString())) {
                showToast("请填写纳税人识别号");
                return;
            }
        }
        if (TextUtils.isEmpty(inputPhone.getText().toString())) {
            showToast("请填写手机号");
        } else if (!PhoneUtils.isMobile(inputPhone.getText().toString())) {
            showToast("请输入正确的手机格式！");
        } else {
            returnInvoiceResult();
        }
    }
}
