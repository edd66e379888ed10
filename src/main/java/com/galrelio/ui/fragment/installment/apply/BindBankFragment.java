/*
 * Runs a bank-card binding form that collects a card number, the phone number held by the bank and
 * an OTP code. It tracks a fill flag for each field, whether a bank was chosen, and the agreement
 * checkbox state, and repaints the submit button from those flags. The fragment calls the
 * presenter's queryBankCard when the card field loses focus, sendOtp from the code button and
 * bindCard from submit. The presenter answers through the BankCardView callbacks: onCodeSent
 * starts a 60-second countdown, and showBankCard compares the looked-up card with the bank picked
 * in SelectionBankActivity. Each click and check handler builds an AspectJ join point and passes
 * it to an analytics aspect in a finally block.
 */
package com.galrelio.ui.fragment.installment.apply;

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

import com.sensorsdata.analytics.android.runtime.CheckBoxOnCheckedChangedAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.bean.MSH.BankCardBean;
import com.galrelio.bean.MSH.SupportBanksBean;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.mvp.presenter.BankCardBindPresenter;
import com.galrelio.mvp.view.BankCardView;
import com.galrelio.ui.activity.installment.SelectionBankActivity;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.DialogHelper;
import com.galrelio.view.EditTextViewPlus;
import com.galrelio.view.edittext.SimpleTextWatcher;

import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import minofen.com.idbankcard.idcard.model.VerifyResult;

public class BindBankFragment extends BasicFragment<BankCardBindPresenter> implements CompoundButton.OnCheckedChangeListener, BankCardView {
    /**
     * These static join-point descriptors are filled once by the static initializer and reused by
     * Factory.makeJP on every handler call.
     */
    private static JoinPoint.StaticPart btnOnClickJoinPoint = null;
    private static JoinPoint.StaticPart serviceIntentJoinPoint = null;
    private static JoinPoint.StaticPart submitOnClickJoinPoint = null;
    private static JoinPoint.StaticPart onCheckedChangedJoinPoint = null;

    static {
        initJoinPoints();
    }

    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_cardName)
    TextView tvCardName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Holds the list index of the chosen bank, with -1 meaning none. It is passed to the selection
     * screen and replaced from its result.
     */
    private int bankPosition = -1;
     @BindView(R.id.tv_btnCode)
    TextView tvBtnCode;
    /**
     * Holds the active tick subscription. It is disposed when a new countdown starts, when the
     * countdown reaches zero, and in onDestroyView.
     */
    private Disposable countdownDisposable;
    private boolean countingDown;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.checkbox01)
    CheckBox checkbox1;
     @BindView(R.id.tv_bankcardName)
    TextView bankcardName;
    @BindView(R.id.et_phone)
    EditTextViewPlus etPhone;
    @BindView(R.id.et_bank_mark)
    EditTextViewPlus etBankMark;
    @BindView(R.id.et_code)
    EditTextViewPlus etCode;
    private int pageIndex = 1;
    /**
     * Puts the type into the arguments bundle under "pageType", so it is carried with the
     * fragment's arguments.
     */
    public static BindBankFragment newInstance(int type) {
        BindBankFragment fragment = new BindBankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Identity data read from the arguments in initVerifyResult. It stays null when the arguments
     * lack a "VerifyResult" entry.
     */
    private VerifyResult verifyResult;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Submit starts grey because bankSelected and all three fill flags start false.
        updateSubmitBackground(false);
        showTip("绑定银行卡");
        // Both checkboxes feed the single agreed flag, so the most recently toggled box decides
        // it.
        checkbox.setOnCheckedChangeListener(this);
        checkbox1.setOnCheckedChangeListener(this);
        initVerifyResult();
        setupListeners();
        TextView tvCustomerService = (TextView) findView(R.id.tv_Customer_service);
        // Paint.setFlags replaces the whole flag set, leaving only the underline flag on this
        // text.
        tvCustomerService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initData() {
    }

    private void setupListeners() {
        etBankMark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onEditChanged(etBankMark, s);
            }
        });
        // The card lookup fires only on focus loss with more than 8 characters. For example,
        // "123456789" (9 characters) queries the presenter and "12345678" does not. bankMarkFilled
        // is already true from the text watcher at that point, and no submit refresh happens here.
        etBankMark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String bankMark = etBankMark.getText().toString();
                    if (!TextUtils.isEmpty(bankMark) && bankMark.length() > 8) {
                        getPresenter().queryBankCard(bankMark);
                        bankMarkFilled = true;
                    }
                }
            }
        });
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onEditChanged(etPhone, s);
            }
        });
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onEditChanged(etCode, s);
            }
        });
    }

    private boolean bankSelected;
    private boolean bankMarkFilled;
    private boolean phoneFilled;
    private boolean codeFilled;

    /**
     * Starts true, so the agreement condition counts as met until a checkbox reports unchecked.
     */
    private boolean agreed = true;

    /**
     * Picks the fill flag by the edited view's id; a single character counts as filled. Every call
     * refreshes the submit state, even for an id outside the three cases.
     */
    private void onEditChanged(View v, Editable s) {
        switch (v.getId()) {
            case R.id.et_phone:
                phoneFilled = !TextUtils.isEmpty(s.toString());
                break;
            case R.id.et_code:
                codeFilled = !TextUtils.isEmpty(s.toString());
                break;
            case R.id.et_bank_mark:
                bankMarkFilled = !TextUtils.isEmpty(s.toString());
                break;
        }
        updateSubmitState();
    }

    /**
     * Submit is highlighted only when all five flags are true. Only the background changes:
     * tvSubmit stays clickable, and submitOnClick checks only agreed before binding.
     */
    private void updateSubmitState() {
        if (bankSelected
                && bankMarkFilled
                && phoneFilled
                && codeFilled
                && agreed) {
            updateSubmitBackground(true);
        } else {
            updateSubmitBackground(false);
        }
    }

    /**
     * Reads the serialized "VerifyResult" from the arguments and hands the name and ID number to
     * setTextIfNotEmpty. When there are no arguments or no entry, the text views are left as they
     * are.
     */
    public void initVerifyResult() {
        if (getArgs() != null) {
            verifyResult = (VerifyResult) getArgs().getSerializable("VerifyResult");
            if (verifyResult != null) {
                setTextIfNotEmpty(R.id.tv_Name, verifyResult.getCertiName());
                setTextIfNotEmpty(R.id.tv_cardName, verifyResult.getCertiNo());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bindbank;
    }
    /**
     * The join point is created before the switch and reported in finally, so the aspect is
     * notified even if the handler throws.
     */
    @OnClick({R.id.tv_Customer_service, R.id.ft_bankcardName, R.id.iv_phone_hint})
    public void btnOnClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(btnOnClickJoinPoint, this, this, view);
            try {
                switch (view.getId()) {
                    case R.id.tv_Customer_service:
                        AppUtils.callPhone(getActivity2(), "10000000-0-0", false);
                        break;
                    case R.id.ft_bankcardName:
                        openBankSelection();
                        break;
                    case R.id.iv_phone_hint:
                        DialogHelper.showDialog(getActivity2(), "手机号说明", "银行预留的手机号码是办理该银行卡时所填写的手机号码。" +
                                                                                       "没有预留手机号码忘记或者已停用，请联系银行客服更新处理。" +
                                                                                       "大陆手机号为11位数字，非大陆手机号为“国家代码-手机号码”形式", "知道了");
                        break;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    @OnClick({R.id.login_AgreedProtocolName,R.id.login_AgreedProtocolName01})
    public void serviceIntent(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(serviceIntentJoinPoint, this, this, view);
            try {
                // Only shows a toast; no screen is opened.
                showToast11("请设置服务条款路径");
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    @OnClick({R.id.tv_submit, R.id.tv_btnCode})
    public void submitOnClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(submitOnClickJoinPoint, this, this, view);
            try {
                // All three fields are read up front, though the code button uses only the phone
                // and card number.
                String phone = etPhone.getText().toString();
                String Bankmark = etBankMark.getText().toString();
                String code = etCode.getText().toString();
                switch (view.getId()) {
                    case R.id.tv_btnCode:
                        // The countdown does not start here; it starts when onCodeSent is called.
                        getPresenter().sendOtp(phone,Bankmark);
                        break;
                    case R.id.tv_submit:
                        // Only agreement is checked here, not the fill flags, before bindCard is
                        // called.
                        if (!agreed) {
                            break;
                        }
                        getPresenter().bindCard(phone,Bankmark,code);
                        break;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    /**
     * The tick length in milliseconds. Each tick takes this amount off the remaining time.
     */
    final private long countdownInterval = 1000;
    private long remainingCountdown;

    /**
     * Disables the code button and shows 60. Each 1000 ms tick subtracts 1000: the first tick
     * shows 59, and the 60th reaches 0 and restores the button. Any earlier subscription is
     * disposed first, so two tickers never decrement the same counter.
     */
    public void startCountdown() {
        tvBtnCode.setClickable(false);
        countingDown = true;
        remainingCountdown = 60000;
        tvBtnCode.setText("(" + (int) (remainingCountdown / 1000) + ")s后获取");
        tvBtnCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.button__noresponse_redio));
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = CountDownUtil.interval(countdownInterval, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long number) {
                remainingCountdown -= countdownInterval;
                if (remainingCountdown <= 0) {
                    tvBtnCode.setClickable(true);
                    tvBtnCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_there_redio));
                    tvBtnCode.setText("重新获取");
                    // Stops further ticks. The button stays clickable until the next onCodeSent.
                    countdownDisposable.dispose();
                } else {
                    tvBtnCode.setText("(" + (int) (remainingCountdown / 1000) + ")s后获取");
                }
            }
        });
    }

    public void openBankSelection() {
        SelectionBankActivity.startFromFragment(this, bankPosition);
    }
    SupportBanksBean.BankCardListBean selectedBank;
    BankCardBean bankCard;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts only request code 807 with result code 808 and non-null data. The index comes
        // from "currentPosition" and the bank object from the "bankPosition" extra.
        if (requestCode == 807
                    && resultCode == 808
                    && data != null) {
            bankPosition = data.getIntExtra("currentPosition", -1);
            selectedBank = (SupportBanksBean.BankCardListBean) data.getSerializableExtra("bankPosition");
            if (selectedBank != null) {
                bankcardName.setText(selectedBank.getBankName());
                bankSelected = true;
                updateSubmitState();
                // The match is checked here and also in showBankCard, so the result is the same
                // whichever of the two arrives first.
                checkBankMatch();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Disposed before the views go away, so later ticks do not update a torn-down tvBtnCode.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Both states use a 3 dp corner radius converted to pixels. color_there is used when enabled
     * and color_CCCCCC otherwise.
     */
    private void updateSubmitBackground(boolean enabled) {
        if (enabled) {
            tvSubmit.setBackground(ShapeUtil.createRoundRect(getColorValue(R.color.color_there),
                                                             (float)DensityUtil.dp2px(getActivity2(), 3.0F)));
        } else {
            tvSubmit.setBackground(ShapeUtil.createRoundRect(getColorValue(R.color.color_CCCCCC),
                                                             (float)DensityUtil.dp2px(getActivity2(), 3.0F)));
        }
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.id.ft_contents;
    }

    @Override
    protected void onArgsUpdated(Bundle args) {
        showTip("绑定银行卡");
    }

    @Override
    public void hideLoading() {
        dismissLoading2();
    }

    @Override
    public void cancel() {
        showLoadingDialog(null);
    }

    @Override
    public void onCodeSent() {
         // The countdown starts only once the presenter reports the code as sent, so a failed send
         // leaves the button usable.
         startCountdown();
    }

    @Override
    public void showPair(String otp, String encryptMobile) {

    }

    @Override
    public void showUserInfo(UserInfo userInfo) {

    }

    @Override
    public void showBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
        checkBankMatch();
    }

    /**
     * Needs both the looked-up card and a chosen bank. On a code mismatch it only shows a dialog;
     * the selection and flags are kept.
     */
    private void checkBankMatch() {
        if (bankCard != null && selectedBank != null) {
            if (!bankCard.getBankCode().equals(selectedBank.getBankCode())) {
               DialogHelper.showDialog(getActivity2(), "提示",
                                       "选择的银行与输入的银行卡信息不匹配",
                                       "确定");
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        try {
            // The boolean is boxed because join-point arguments are passed as objects.
            JoinPoint joinPoint = Factory.makeJP(onCheckedChangedJoinPoint, this, this, compoundButton, Conversions.booleanObject(b));
            try {
                // The state is copied from whichever checkbox changed, replacing the value set by
                // the other one.
                agreed = b;
                updateSubmitState();
            } finally {
                CheckBoxOnCheckedChangedAspectj.aspectOf().onCheckedChangedAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    private static void initJoinPoints() {
        Factory factory = new Factory("BindBankFragment.java", BindBankFragment.class);
        // Each signature string must match its handler's name and parameter types, because that is
        // what the aspect sees for the join point.
        btnOnClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "btnOnClick", "com.galrelio.ui.fragment.installment.apply.BindBankFragment", "android.view.View", "view", "", "void"), 212);
        serviceIntentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "serviceIntent", "com.galrelio.ui.fragment.installment.apply.BindBankFragment", "android.view.View", "view", "", "void"), 229);
        submitOnClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "submitOnClick", "com.galrelio.ui.fragment.installment.apply.BindBankFragment", "android.view.View", "view", "", "void"), 234);
        onCheckedChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCheckedChanged", "com.galrelio.ui.fragment.installment.apply.BindBankFragment", "android.widget.CompoundButton:boolean", "compoundButton:b", "", "void"), 362);
    }

    // Rethrows any throwable unchecked so the aspect callbacks need no throws clause here
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is erased, so the cast checks nothing and the original throwable, checked or not,
        // propagates. The RuntimeException return is never produced; it only lets callers write
        // throw rethrow(...).
        throw (T) throwable;
    }

}
