/*
 * Collects bank card details to bind a new card or to verify an already bound one, and recolours
 * the submit button from a set of per-field flags. The page type in the launch intent decides
 * which rows are shown, when submit looks enabled and what submitting does. Text watchers and the
 * two checkboxes update the flags, and each change calls updateSubmitState. The BankCardView
 * callbacks carry results back into the page: showUserInfo fills in masked holder details,
 * showBankCard and the bank picker result compare bank codes, onCodeSent starts a 60-second resend
 * countdown, and showPair moves on and closes the page.
 */
package com.galrelio.ui.activity.installment.credit;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.MSH.BankCardBean;
import com.galrelio.bean.MSH.BindCardListBean;
import com.galrelio.bean.MSH.BindCardListBean.BankCardListBeans;
import com.galrelio.bean.MSH.SupportBanksBean;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.mvp.presenter.BankCardBindPresenter;
import com.galrelio.mvp.view.BankCardView;
import com.galrelio.ui.activity.installment.SelectionBankActivity;
import com.galrelio.ui.activity.zamsh.password.ResetPasswordActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.DialogHelper;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.common.PhoneUtils;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.view.EditTextViewPlus;
import com.galrelio.view.edittext.SimpleTextWatcher;

import io.reactivex.disposables.Disposable;

public class BindBankActivity extends TitleActivity<BankCardBindPresenter> implements CompoundButton.OnCheckedChangeListener, BankCardView {
    public static final int TYPE_BIND = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_VERIFY = 3;
    public static final int TYPE_RESET = 4;//重设
    public static final int TYPE_FIFTH = 5;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_name)
    EditTextViewPlus tvName;
    @BindView(R.id.et_cardName)
    EditTextViewPlus tvCardName;
    @BindView(R.id.tv_bankcardName)
    TextView bankcardName;
    @BindView(R.id.et_phone)
    EditTextViewPlus etPhone;
    @BindView(R.id.et_bank_mark)
    EditTextViewPlus etBankMark;
    @BindView(R.id.et_code)
    EditTextViewPlus etCode;
    @BindView(R.id.tv_btnCode)
    TextView tvBtnCode;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox01)
    CheckBox checkbox1;
    /**
     * Bank returned by the picker in onActivityResult; its bank code is compared with bankCard and
     * boundCard.
     */
    SupportBanksBean.BankCardListBean selectedBank;
    /**
     * Card found from the typed number and delivered through showBankCard; it stays null until
     * then, and the code comparisons skip it while it is null.
     */
    BankCardBean bankCard;
    private long countdownMillis;
    private final long intervalMillis = 1000;
    private Disposable countdownTimer;
    /**
     * Stays -1 until a bank is picked, then is passed back to the picker so it can reopen on the
     * same row.
     */
    private int selectedPosition = -1;
    private String holderName, cardNumber;
    private boolean codeSent = false;
    private boolean bankSelected = false;
    private boolean markFilled = false;
    private boolean phoneFilled = false;
    private boolean codeFilled = false;
    /**
     * Starts true, and both checkboxes write to it, so the box toggled last decides its value.
     */
    private boolean agreed = true;
    private int pageType = TYPE_BIND;
    private int extensionType = 0;
    UserInfo userInfo; // 用户信息
    BankCardListBeans boundCard; // 已绑定银行卡

    public static void launchForPage(int pageType) {
        launchWithBeans(pageType, (BankCardListBeans) null);
    }

    public static void launchWithBeans(int pageType, BankCardListBeans bpi) {
        launchWithExtensionAndBeans(pageType, 0, bpi);
    }

    public static void launchWithExtension(int pageType, int extensionType) {
        launchWithExtensionAndBeans(pageType, extensionType, null);
    }

    /**
     * The extension type is added only when it is non-zero, and the card only when it is non-null;
     * initViewAndData reads a missing extension as 0, so leaving it out gives the same result. The
     * intent is started from the application's current activity.
     */
    public static void launchWithExtensionAndBeans(int pageType, int extensionType, BankCardListBeans bpi) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), BindBankActivity.class);
        intent.putExtra("pageType", pageType);
        if (extensionType != 0) {
            intent.putExtra("extensionType", extensionType);
        }
        if (bpi != null) {
            intent.putExtra("bankCardListBeans", bpi);
        }
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bindbank;
    }

    /**
     * 页面初始化
     */
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Painted grey first so the button looks disabled until the flags say otherwise.
        updateSubmitButton(false);
        pageType = getIntent().getIntExtra("pageType", TYPE_BIND);
        extensionType = getIntent().getIntExtra("extensionType", 0);
        if (pageType == TYPE_VERIFY) {
            setTitle("验证银行卡");
        } else {
            setTitle("绑定银行卡");
        }
        // Only verify mode reads the bound card. Its bank counts as already selected, so the user
        // does not have to pick one.
        if (pageType == TYPE_VERIFY) {
            boundCard = (BindCardListBean.BankCardListBeans) getIntent().getSerializableExtra("bankCardListBeans");
            if (null != boundCard) {
                bankcardName.setText(boundCard.getBankName());
                bankSelected = true;
                updateSubmitState();
            }
        }
        initViews();
        checkbox.setOnCheckedChangeListener(this);
        checkbox1.setOnCheckedChangeListener(this);
        setupTextWatchers();
        ((TextView) findView(R.id.tv_Customer_service)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    // --- View Creation ---
    private void initViews() {
        // Verify mode hides the code row and lets the user type name and ID. Other modes lock
        // these fields because showUserInfo writes masked values into them.
        if (pageType == TYPE_VERIFY) {
            setViewVisible(R.id.tip_view, false);
            setViewVisible(R.id.tv_clues, true);
            setViewVisible(R.id.lt_terms, false);
            setViewVisible(R.id.lt_terms1, true);
            setViewVisible(R.id.lt_code, false);
            tvName.setEnabled(true);
            tvCardName.setEnabled(true);
        } else {
            tvName.setEnabled(false);
            tvCardName.setEnabled(false);
            getPresenter().createModel();
        }
    }

    // --- Input Handling ---
    private void setupTextWatchers() {
        etBankMark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onInputTextChanged(etBankMark, s);
            }
        });
        etBankMark.setOnFocusChangeListeners(new EditTextViewPlus.FocusChangeListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                // The card is queried only when focus leaves the field and the number is longer
                // than 8 characters, so "123456789" is queried but "12345678" is not.
                if (!hasFocus) {
                    String bankCardNumber = etBankMark.getText().toString();
                    if (!TextUtils.isEmpty(bankCardNumber) && bankCardNumber.length() > 8) {
                        getPresenter().queryBankCard(bankCardNumber);
                        markFilled = true;
                    }
                }
            }
        });
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onInputTextChanged(etPhone, s);
            }
        });
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onInputTextChanged(etCode, s);
            }
        });
    }

    /**
     * Each flag only records whether its field is non-empty. Clearing the phone field sets
     * phoneFilled to false, and updateSubmitState then greys the button.
     */
    private void onInputTextChanged(View view, Editable s) {
        switch (view.getId()) {
            case R.id.et_bank_mark:
                markFilled = !TextUtils.isEmpty(s.toString());
                break;
            case R.id.et_phone:
                phoneFilled = !TextUtils.isEmpty(s.toString());
                break;
            case R.id.et_code:
                codeFilled = !TextUtils.isEmpty(s.toString());
                break;
        }
        updateSubmitState();
    }

    /**
     * 根据各个控件的选中状态，判断提交按钮是否可以用
     */
    private void updateSubmitState() {
        // Non-verify pages also need the SMS code. Verify mode has no code row, so it needs
        // non-empty name and ID text instead.
        if (pageType != TYPE_VERIFY) {
            if (bankSelected && markFilled && phoneFilled && codeFilled && agreed) {
                updateSubmitButton(true);
            } else {
                updateSubmitButton(false);
            }
        } else {
            // Name and ID have no flag or text watcher, so their text is read straight from the
            // fields each time.
            if (!TextUtils.isEmpty(tvName.getText().toString()) &&
                    !TextUtils.isEmpty(tvCardName.getText().toString()) && bankSelected &&
                    markFilled &&
                    phoneFilled && agreed) {
                updateSubmitButton(true);
            } else {
                updateSubmitButton(false);
            }
        }

    }

    @OnClick(value = {R.id.tv_Customer_service, R.id.ft_bankcardName, R.id.iv_phone_hint})
    public void btnOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Customer_service:
                AppUtils.callPhone(getActivity2(), "12345678-0-0", false);//客服电话
                break;
            case R.id.iv_phone_hint:
                // 弹窗：手机号说明
                DialogHelper.showDialog(getActivity2(), "手机号说明",
                        "银行预留的手机号码是办理该银行卡时所填写的手机号码。没有预留手机号码忘记或者已停用，请联系银行客服更新处理。大陆手机号为11位数字，非大陆手机号为“国家代码-手机号码”形式",
                        "知道了");
                break;
            case R.id.ft_bankcardName:
                chooseBank();
                break;
        }
    }

    /**
     * 查看授权委托书
     */
    @OnClick(value = {R.id.login_AgreedProtocolName, R.id.login_AgreedProtocolName01})
    public void serviceIntent(View view) {//授权委托书
        startActivity(BrowserActivity.createIntent("https://www.shop.example/letterOfAuthorization.html"));
    }

    /**
     * 提交动作
     */
    @OnClick(value = {R.id.tv_submit, R.id.tv_btnCode})
    public void submitOnClick(View view) {
        String tel = etPhone.getText().toString();
        String bankMark = etBankMark.getText().toString();
        String code = etCode.getText().toString();
        switch (view.getId()) {
            case R.id.tv_submit:
                // updateSubmitState only recolours the button and never disables it, so agreement
                // is the only condition checked here. The other values are passed on exactly as
                // typed.
                if (!agreed) {
                    break;
                }
                holderName = tvName.getText().toString();
                cardNumber = tvCardName.getText().toString();
                // Binding sends phone, card number and code. Verify mode opens the password reset
                // with the typed details and closes this page only when checkBindParams returns
                // true.
                if (pageType != TYPE_VERIFY) {
                    getPresenter().bindCard(tel, bankMark, code);
                } else {
                    if (getPresenter().checkBindParams(holderName, cardNumber, tel, bankMark)) {
                        ResetPasswordActivity.openResetPassword(getActivity2(), bankMark, holderName, cardNumber, tel, false, extensionType);
                        finish();
                    }
                }
                break;
            case R.id.tv_btnCode:
                // The code button shares this handler. It sends phone and card number, and the
                // countdown starts only once onCodeSent is called.
                getPresenter().sendOtp(tel, bankMark);
                break;
        }
    }

    /**
     * 开始验证码倒计时
     */
    public void startCodeCountdown() {
        tvBtnCode.setClickable(false);
        codeSent = true;
        // Counts down from 60000 ms, so the first label reads "(60)s".
        countdownMillis = 60 * 1000;
        tvBtnCode.setText("(" + (int) (countdownMillis / 1000) + ")s后获取");
        tvBtnCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.button__noresponse_redio));
        // Disposes any running timer so that two timers never decrement the same counter.
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
        }
        countdownTimer = CountDownUtil.interval(intervalMillis, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long aLong) {
                // Each tick takes 1000 ms off. After the first tick the label shows 59, and after
                // 60 ticks it reaches 0, which restores the button and stops the timer.
                countdownMillis -= intervalMillis;
                if (countdownMillis <= 0) {
                    tvBtnCode.setClickable(true);
                    tvBtnCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_there_redio));
                    tvBtnCode.setText("重新获取");
                    countdownTimer.dispose();
                } else {
                    tvBtnCode.setText("(" + (int) (countdownMillis / 1000) + ")s后获取");
                }
            }
        });
    }

    /**
     * 银行选择
     */
    public void chooseBank() {
        SelectionBankActivity.startFromActivity(this, selectedPosition);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with these request and result codes and non-null data is handled. Any
        // other result is ignored.
        if (requestCode == 807 && resultCode == 808 && data != null) {
            selectedPosition = data.getIntExtra("currentPosition", -1);
            selectedBank = (SupportBanksBean.BankCardListBean) data.getSerializableExtra("bankPosition");
            if (null != selectedBank) {
                bankcardName.setText(selectedBank.getBankName());
                bankSelected = true;
                updateSubmitState();
                // In verify mode the typed card's bank is checked against the selection first, and
                // the bound card's bank code is compared only if that passes. A mismatch therefore
                // shows at most one dialog.
                if (pageType == TYPE_VERIFY) {
                    if (isBankCodeMatched() && null != boundCard) {
                        if (!boundCard.getBankCode().equals(selectedBank.getBankCode())) {
                            DialogHelper.showDialog(getActivity2(), "提示", "选择的银行与待验证的银行卡信息不匹配", "确定");
                        }
                    }
                } else {
                    isBankCodeMatched();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they do not update views after the activity is destroyed.
        if (null != countdownTimer && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
        }
        super.onDestroy();
    }

    /**
     * 更新提交按钮的背景色
     */
    private void updateSubmitButton(boolean value) {
        // Only the background colour changes, between the active colour and grey, with a 3 dp
        // corner radius.
        if (value) {
            tvSubmit.setBackground(ShapeUtil.createRoundRect(getColorRes(R.color.color_there), DensityUtil.dp2px(getActivity2(), 3.0F)));
        } else {
            tvSubmit.setBackground(ShapeUtil.createRoundRect(getColorRes(R.color.color_CCCCCC), DensityUtil.dp2px(getActivity2(), 3.0F)));
        }

    }

    public void hideLoading4() {
        hideLoading();
    }

    @Override
    public void cancel() {
        showLoadingDialog(null);
    }

    @Override
    public void onCodeSent() {
        startCodeCountdown();
    }

    @Override
    public void showPair(String tel, String bankMark) {
        // TYPE_BIND opens SelectionBankCardActivity. TYPE_RESET opens the password reset using
        // userInfo, so showUserInfo must already have stored it. Every other page type just
        // closes.
        if (pageType == TYPE_BIND) {
            SelectionBankCardActivity.start(pageType);
        } else if (pageType == TYPE_RESET) {
            ResetPasswordActivity.openResetPassword(getActivity2(), bankMark, userInfo.getName(), userInfo.getCardNo(), tel, true, extensionType);
            postEvent(new EventMessage(886, 886));
        }
        finish();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (null != userInfo) {
            ViseLog.d(userInfo);
            this.userInfo = userInfo;
            if (!TextUtils.isEmpty(userInfo.getName()))
                tvName.setText(PhoneUtils.mask(userInfo.getName(), 1, userInfo.getName().length() > 2 ? 1 : 0));
            if (!TextUtils.isEmpty(userInfo.getCertiNo()))
                tvCardName.setText(PhoneUtils.mask(userInfo.getCertiNo(), 4, 4));
        }
    }

    @Override
    public void showBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
        // In verify mode a typed card whose bank matches is then compared by card number with the
        // bound card.
        if (pageType == TYPE_VERIFY) {
            if (isBankCodeMatched() && null != boundCard) {
                if (!boundCard.getCardNo().equals(bankCard.getCardNo())) {
                    DialogHelper.showDialog(getActivity2(), "提示", "输入的银行信息与待验证的银行卡信息不匹配", "确定");
                }
            }

        } else {
            isBankCodeMatched();
        }
    }

    /**
     * 选择的银行卡与手动绑定的银行编码是否匹配
     */
    private boolean isBankCodeMatched() {
        // Returns true when either card or bank is still missing, because there is nothing to
        // compare yet. On a mismatch it shows the dialog itself, so non-verify callers ignore the
        // return value.
        if (null != bankCard && null != selectedBank) {
            if (!bankCard.getBankCode().equals(selectedBank.getBankCode())) {
                DialogHelper.showDialog(getActivity2(), "提示", "选择的银行与输入的银行卡信息不匹配", "确定");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A change on either checkbox overwrites the shared flag and re-evaluates the submit
        // state.
        agreed = b;
        updateSubmitState();
    }
}
