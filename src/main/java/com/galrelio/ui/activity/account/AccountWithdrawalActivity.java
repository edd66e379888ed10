/*
 * Runs the withdrawal screen, where a logged-in user moves their extractable balance to the
 * account typed into alipayAccount after confirming an SMS code. launch passes the UserAccount and
 * the minimum through the Intent, and initViews reads them back before the input listeners are
 * built. The three text watchers cache each field's text and recolor the apply button. Every click
 * goes through OnClickEvent. A successful code request starts a 60-second countdown, and a valid
 * apply sends the amount in hundredths to the server. onDestroy stops the countdown and cancels
 * this screen's pending requests.
 */
package com.galrelio.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.useraccount.UserAccount;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.common.DecimalInputFilter;
import com.galrelio.util.common.PhoneUtils;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.edittext.ClearEditText;
import com.galrelio.view.edittext.SimpleTextWatcher;

import io.reactivex.disposables.Disposable;

public class AccountWithdrawalActivity extends TitleActivity {

    @BindView(R.id.alipay_account)
    ClearEditText alipayAccount;
    @BindView(R.id.withdrawalPrice)
    ClearEditText withdrawalPrice;
    @BindView(R.id.verification_code)
    ClearEditText verificationCode;
    @BindView(R.id.tv_btnCode)
    TextView tvBtnCode;
    @BindView(R.id.apply)
    TextView apply;

    /**
     * Compared against the typed amount times 100, so it shares that hundredths unit. The default
     * of 0 is replaced by the Intent extra in initViews.
     */
    private  long minWithdrawal =  0l;
    private long maxWithdrawal = 5000L;
    private UserAccount userAccount;
    String withdrawalAmount; //提现金额
    String verificationCodeText; //验证码
    String alipayAccountText; //支付宝账号
    /**
     * Remaining countdown time. It starts at 60000 and drops by tickInterval on each tick.
     */
    private long countdownMillis; //倒计时时间
    private final long tickInterval = 1000;
    /**
     * Kept so the tick handler can stop the timer at zero and onDestroy can stop it early.
     */
    private Disposable countdownDisposable;

    /**
     * Uses G.getActivity() both as the Intent context and to start the screen. initViews reads
     * userAccount back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void launch(UserAccount userAccount, long minWithdrawalAmount) {
        Intent intent = new Intent(G.getActivity(), AccountWithdrawalActivity.class);
        intent.putExtra("userAccount", userAccount);
        intent.putExtra("minWithdrawal", minWithdrawalAmount);
        G.getActivity().startActivity(intent);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("");
        initViews();
        // Order matters: initInputListeners reads userAccount's balance for the input cap, and
        // userAccount is only set inside initViews.
        initInputListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_withdrawal;
    }

    private void initViews() {
        minWithdrawal = getIntent().getLongExtra("minWithdrawal",0l);
        userAccount = (UserAccount) (getIntent().getSerializableExtra("userAccount"));
        // Shows the logged-in account name after passing it through PhoneUtils.mask with the
        // arguments 3 and 4.
        setTextIfNotEmpty(R.id.phone, PhoneUtils.mask(G.getUser().getAccountName(), 3, 4));
        setTextIfNotEmpty(R.id.account_warning, "单次提现不得低于" + PriceFormatter.format(minWithdrawal) + "");
        withdrawalPrice.setHint(PriceFormatter.format(userAccount.getExtractBalance())+"");
        // The button starts grey with 3dp corners. updateApplyButton only changes its color and
        // never disables it, so taps still reach validateInput.
        apply.setBackground(ShapeUtil.createRoundRect(ContextCompat.getColor(getActivity2(), R.color.color_bcbcbc),DensityUtil.dp2px(getActivity2(),3.0F)));
    }

    private void initInputListeners() {
        DecimalInputFilter decimalInputFilter = new DecimalInputFilter();
        // Caps typed input at the balance, formatted to two decimals and parsed back to a Double.
        decimalInputFilter.setMaxValue(Double.valueOf(PriceFormatter.formatDecimal(userAccount.getExtractBalance()+"", "", 2)));
        // Brings up a numeric keyboard that allows a decimal point.
        withdrawalPrice.setInputType( InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
        withdrawalPrice.setFilters(new InputFilter[]{decimalInputFilter});

        // Each watcher caches its field's text, so updateApplyButton and validateInput work from
        // these strings instead of reading the views.
        alipayAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                alipayAccountText = s.toString();
                updateApplyButton();
            }
        });

        withdrawalPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                withdrawalAmount = s.toString();
                updateApplyButton();
            }
        });

        verificationCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                verificationCodeText = s.toString();
                updateApplyButton();
            }
        });
    }

    /**
     * ButterKnife wires these three ids to this method through the generated binding class.
     */
    @OnClick({R.id.tv_btnCode, R.id.apply,R.id.tv_Roll_out})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_btnCode:
                // 验证码按钮
                verificationCodeButton();
                break;
            case R.id.apply:
                // 提现
                applyButton();
                break;
            case R.id.tv_Roll_out:
                /**
                 * 全部提现
                 */
                withdrawalPrice.setText(PriceFormatter.formatDecimal(userAccount.getExtractBalance()+"","",2));
                break;
            default:
                break;
        }
    }

    private void updateApplyButton() {
        // All three cached strings must be non-empty for the color_there background. Otherwise it
        // goes back to grey.
        if (!TextUtils.isEmpty(withdrawalAmount) && !TextUtils.isEmpty(verificationCodeText) && !TextUtils.isEmpty(alipayAccountText)) {
            apply.setBackground(ShapeUtil.createRoundRect(ContextCompat.getColor(getActivity2(), R.color.color_there),DensityUtil.dp2px(getActivity2(),3.0F)));
        } else {
            apply.setBackground(ShapeUtil.createRoundRect(ContextCompat.getColor(getActivity2(), R.color.color_bcbcbc),DensityUtil.dp2px(getActivity2(),3.0F)));
        }
    }

    /**
     * 获得验证码
     */
    private void verificationCodeButton() {
        if(G.isLogin()){
            requestVerificationCode();
        }else {
            LoginActivity.open();
        }
    }

    /**
     * 提现申请
     */
    private void applyButton() {
        // Apply checks login first, so a logged-out user is sent to LoginActivity before any
        // validation toast appears.
        if(!G.isLogin()){
            LoginActivity.open();
            return;
        }
        if(!validateInput()){
            return;
        }
            // Converts the amount to hundredths and rounds it. "12.34" times 100 may give
            // 1233.9999…, and Math.round turns that into 1234. Parsing here is safe from empty
            // input because validateInput rejected it.
            submitWithdrawal(Math.round(Double.valueOf(withdrawalAmount) * 100), verificationCodeText, alipayAccountText);

    }

    /**
     * Checks run in a fixed order: account, amount, minimum, then code. The first failure shows a
     * toast and returns false.
     */
    public boolean validateInput() {

        if (TextUtils.isEmpty(alipayAccountText)) {
            showToast("" );
            return false;
        }

        if (TextUtils.isEmpty(withdrawalAmount)) {
            showToast("" );
            return false;
        }

        // Uses the unrounded product. With minWithdrawal 1000, "9.5" gives 950 and fails, while
        // "10" gives 1000.0 and passes.
        if (Double.valueOf(withdrawalAmount) * 100 < minWithdrawal) {
            showToast("单次提现不得低于" + PriceFormatter.format(minWithdrawal) + "");
            return false;
        }

        if (TextUtils.isEmpty(verificationCodeText)) {
            showToast("" );
            return false;
        }

        return true;
    }

    /**
     * 启动验证码定时器
     */
    private void startCountdown() {
        // Blocks new code requests while the countdown runs. The label shows whole seconds,
        // starting at "60".
        tvBtnCode.setClickable(false);
        countdownMillis = 60 * 1000L;
        tvBtnCode.setText(((int) (countdownMillis / 1000l)) + "");
        tvBtnCode.setBackgroundDrawable(getDrawableRes(R.drawable.button__noresponse_redio));
        // Each tick takes tickInterval from the remaining time. The first tick shows "59", and the
        // sixtieth reaches 0, which restores the button's clickability and background.
        countdownDisposable = CountDownUtil.interval(tickInterval, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long mSecond) {
                countdownMillis = countdownMillis - tickInterval;
                if (countdownMillis <= 0) {
                    tvBtnCode.setClickable(true);
                    tvBtnCode.setBackgroundDrawable(getDrawableRes(R.drawable.button_vice_there_redio));
                    tvBtnCode.setText("");
                    // Stops the interval so ticks stop once the button has been restored.
                    countdownDisposable.dispose();
                } else {
                    tvBtnCode.setText(((int) (countdownMillis / 1000l)) + "");
                }
            }
        });
    }

    /**
     * 请求验证码
     */
    private void requestVerificationCode() {
        showLoading();
        // Sends the logged-in account name as the phone. Passing this as the request owner lets
        // cancel(this) in onDestroy drop it.
        HttpClient.getInstance().request(this, "/account/getAuthCode",
                new JsonParams()
                        .put("phone", G.getUser().getAccountName())
                        .toJson2(),
                new DataMessageCallback<DataMessage<String>>() {

            @Override
            public void onData(DataMessage<String> data) {
                hideLoading();
                // Only code 200 counts as success. The countdown starts only after the server
                // accepts, so a failed send leaves the button usable at once.
                if (data.getCode() == 200) {
                    showToast("发送成功，请注意查收！");
                    startCountdown();
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                hideLoading();
                // Chooses between the two error toasts by whether the device has a network
                // connection.
                if(AppUtils.isNetworkConnected(getActivity2())){
                    showToast("");
                }else{
                    showToast("");
                }
            }
        });
    }

    /**
     * 提现提交
     *
     */
    private void submitWithdrawal(long withdrawalPrice, String verificationCodeText, String alipayAccountText) {
        showLoading();
        JsonParams params = new JsonParams();
        // cashAmount is the hundredths value from applyButton. The phone is again the logged-in
        // account name.
        params.put("cashAmount",withdrawalPrice);
        params.put("phone",G.getUser().getAccountName());
        params.put("securityCode",verificationCodeText);
        params.put("zfbAccount",alipayAccountText);
        HttpClient.getInstance().request(this, "/account/confirm",
               params.toJson2(),
                new DataMessageCallback<DataMessage<String>>() {
                    @Override
                    public void onData(DataMessage<String> data) {
                        hideLoading();
                        if (data.getCode() == 200) {
                            showToast(data.getMessage());
                            // On success a dialog is shown. Confirming it dismisses the dialog and
                            // starts MainActivity.
                            final BaseAlert baseAlert = new BaseAlert(AccountWithdrawalActivity.this, "恭喜你提现成功",
                                    "", "", R.mipmap.ic_succeed, new BaseAlert.Callback2() {
                                @Override
                                public void onConfirm(BaseAlert alert) {
                                    alert.dismiss();
                                    getActivity2().startActivity(new Intent(getActivity2(),MainActivity.class));
                                }

                            }, true);
                            // Hides the message line, since the message passed in is empty.
                            baseAlert.setMessageVisible(false);
                            baseAlert.show();
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                    @Override
                    public void onApiError(com.galrelio.http.ApiException e) {
                        hideLoading();
                        if (AppUtils.isNetworkConnected(getActivity2())) {
                            showToast("");
                        } else {
                            showToast("");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposes a running countdown so no tick touches views after destruction. Pending
        // requests are cancelled before the superclass teardown.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        HttpClient.getInstance().cancel(this);
        super.onDestroy();
    }
}
