/*
 * Shows the outcome of paying one order in one of three states taken from the launching intent,
 * and sets up the text, buttons, title-bar back and hardware back for that state. In the
 * installment state a six-second countdown, or the left button, asks the presenter for an Alipay
 * payment of the order. The result comes back through showAliPay, and a successful payment moves
 * the screen into the success state. In the success state a VIP group-purchase payment asks the
 * presenter for inviter info, which arrives in showInviter and is turned into a shared web page.
 * The countdown timer is shared by the buttons, back handling and onDestroy, and each of them
 * cancels it before leaving or paying.
 */
package com.galrelio.ui.activity.cashierdesk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.flags.RequestCode;
import com.galrelio.mvp.presenter.InviterPresenter;
import com.galrelio.mvp.view.AliPayView;
import com.galrelio.pay.alipay.AlipayUtil;
import com.galrelio.share.ShareUtil;
import com.galrelio.ui.activity.order.OrderDetailActivity;
import com.galrelio.util.app.CountDownHelper;
import com.galrelio.util.app.IntentUtils;
import com.galrelio.view.BtnTextView;

/**
 * Presenter results reach this screen through the AliPayView callbacks showAliPay and showInviter.
 */
public class PayResultActivity extends TitleActivity<InviterPresenter> implements AliPayView {
    /**
     * Sent as the "state" extra. Any other value, including the default 0 when the extra is
     * absent, matches no case, so no state view is set up and no event is posted.
     */
    public static final int STATE_SUCCESS = 1001;
    public static final int STATE_FAILED = 1002;
    public static final int STATE_INSTALLMENT = 1003;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.secondLayout)
    LinearLayout secondLayout;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.serviceLayout)
    LinearLayout serviceLayout;
    @BindView(R.id.servicePhone)
    TextView servicePhone;
    @BindView(R.id.leftBtn)
    BtnTextView leftBtn;
    @BindView(R.id.rightBtn)
    BtnTextView rightBtn;
    /**
     * Read from the intent and set to STATE_SUCCESS after a successful Alipay payment; the back
     * handlers branch on it.
     */
    private int state;
    /**
     * Is -1 when the extra is missing. It is sent as a string to payByAli and as the "goodsId"
     * extra to the order detail screen.
     */
    private long orderId;
    /**
     * Set only by startWithPayInfo and null otherwise, which sends the success left button down
     * its MainActivity branch.
     */
    private PayInfoBean payInfo;
    /**
     * Stays null unless the installment state started a countdown, hence the null checks before
     * every cancel.
     */
    private CountDownHelper countdownTimer;

    public static void start(Activity activity, int state, long orderId) {
        startWithFinish(activity, state, orderId, false);
    }

    /**
     * The caller is finished only after the new activity has been started, so it leaves once the
     * result screen is under way.
     */
    public static void startWithFinish(Activity activity, int state, long orderId, boolean finish) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * The bean is read back with getSerializableExtra, so it must be Serializable.
     */
    public static void startWithPayInfo(Activity activity, int state, long orderId, boolean finish, PayInfoBean payInfo) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payInfoBean", payInfo);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * The keys and defaults here must match those written by the start methods.
     */
    public void readIntentExtras() {
        state = getIntent().getIntExtra("state", 0);
        orderId = getIntent().getLongExtra("orderId", -1);
        payInfo = (PayInfoBean) getIntent().getSerializableExtra("payInfoBean");
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        readIntentExtras();
        // EventMessage 23 is posted for successful and installment payments but never for a
        // failure.
        if (state == STATE_SUCCESS || state == STATE_INSTALLMENT) {
            postEvent(new EventMessage(23));
        }
        switch (state) {
            case STATE_SUCCESS:
                showSuccessState();
                break;
            case STATE_FAILED:
                showFailedState();
                break;
            case STATE_INSTALLMENT:
                showInstallmentState();
                startCountdown();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    /**
     * Runs on launch and again from Alipay onSuccess. It therefore makes rightBtn visible and
     * replaces every listener the installment state had set.
     */
    public void showSuccessState() {
        subTitle.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        serviceLayout.setVisibility(View.GONE);
        if (payInfo != null && payInfo.isVip() && "GROUP_PURCHASE".equals(payInfo.getGoodsActiveType())) {
            leftBtn.setText("");
        } else {
            leftBtn.setText("");
        }
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("");
        title.setText("");
        setTitle("");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing route: loading is shown and the inviter info lands in showInviter.
                // Otherwise event 688 is posted and the app returns to MainActivity.
                if (payInfo != null && payInfo.isVip() && "GROUP_PURCHASE".equals(payInfo.getGoodsActiveType())) {
                    showLoading();
                    getPresenter().loadInviterInfo(PayResultActivity.this);
                } else {
                    postEvent(new EventMessage(688, 688));
                    startActivity(new Intent(PayResultActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToOrderDetail();
            }
        });
        // In the success state the title-bar back only closes the screen, replacing the
        // installment handler that opened the dialog.
        getTitleBar().setLeftOnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The service phone row stays visible here, unlike the other states, and the left button just
     * closes the screen.
     */
    public void showFailedState() {
        subTitle.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
        title.setText("");
        setTitle("");
        leftBtn.setText("");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The number is read from the TextView at click time, and only the confirm button dials
        // it.
        servicePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BaseAlert(getActivity2(), "",
                        "" + servicePhone.getText().toString(), "", "", new BaseAlert.Callback2() {
                    @Override
                    public void onConfirm(BaseAlert dialog) {
                        callPhone(servicePhone.getText().toString());
                    }
                }, null).show();

            }
        });
    }

    /**
     * secondLayout is left visible so the countdown seconds can be shown.
     */
    public void showInstallmentState() {
        subTitle.setText("\u5206\u671f\u652f\u4ed8\u6210\u529f");
        title.setText("");
        serviceLayout.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
        leftBtn.setText("");
        setTitle("");
        // The timer is cancelled first so its onFinish cannot issue a second payByAli after this
        // one.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                secondLayout.setVisibility(View.INVISIBLE);
                // The order id becomes a string by concatenation, so a missing id is sent as "-1".
                getPresenter().payByAli(PayResultActivity.this,PayTypes.PAY_TYPE_ALIPAY,"" + orderId);
            }
        });
        getTitleBar().setLeftOnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                if (state == STATE_SUCCESS) {
                    finish();
                } else if (state == STATE_INSTALLMENT) {
                    showOrderDetailDialog();
                }
            }
        });
    }

    // Starts the Alipay payment on its own once the countdown runs out
    public void startCountdown() {
        // 6000 ms in total with 1000 ms ticks. The text shows whole seconds by truncating
        // division, so 4200 ms remaining displays "4".
        countdownTimer = new CountDownHelper(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                second.setText((millisUntilFinished / 1000) + "");
            }

            @Override
            public void onFinish() {
                // The countdown row is hidden before the payment request so a stale number is not
                // left on screen.
                secondLayout.setVisibility(View.INVISIBLE);
                getPresenter().payByAli(PayResultActivity.this,PayTypes.PAY_TYPE_ALIPAY,"" + orderId);
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In the success state finish() runs and the key still goes on to super.onKeyDown; the
            // failed state gets only the default handling.
            if (state == STATE_SUCCESS) {
                finish();
            } else if (state == STATE_INSTALLMENT) {
                // As the title bar's back: the countdown stops, and the key is kept from closing
                // the screen under the dialog.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                showOrderDetailDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise start the Alipay payment after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Hides the countdown row, which callers have already stopped. Confirming opens the order
     * detail with the order id under "goodsId" and closes this screen.
     */
    public void showOrderDetailDialog() {
        secondLayout.setVisibility(View.INVISIBLE);
        new BaseAlert(getActivity2(), "",
                "", "", "", new BaseAlert.Callback2() {
            @Override
            public void onConfirm(BaseAlert dialog) {
                Intent intent = new Intent(getActivity2(), OrderDetailActivity.class);
                intent.putExtra("goodsId", orderId);
                startActivity(intent);
                finish();
            }
        }
                , null).show();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void showAliPay(AliPayBean data) {
        // The nonceStr from the presenter's result is handed to AlipayUtil as the payment string.
        AlipayUtil.pay(getActivity2(), data.getNonceStr(), new AlipayUtil.AlipayCallback() {
            @Override
            public void onSuccess() {
                // state is set before redrawing because onKeyDown reads it to decide how back
                // behaves.
                state = STATE_SUCCESS;
                showSuccessState();
            }

            @Override
            public void onCancel(String msg) {
                // On cancel only a toast is shown, so the screen stays in the installment state
                // with its countdown already stopped.
                showToast(msg);
            }

            @Override
            public void onFailure(String msg) {
                // On failure the user is sent to the order detail, which also finishes this
                // screen, and then RequestCode 454432 is posted.
                goToOrderDetail();
                postEvent(new RequestCode(454432));
            }
        });
    }

    /**
     * Reached only from the success left button's branch, which has already checked that payInfo
     * is non-null.
     */
    @Override
    public void showInviter(InviterInfoBean data) {
        String goodsId = "" + payInfo.getGoodsid();
        String activeId = "" + payInfo.getActivityid();
        String normId = "" + payInfo.getGoodsNormId();
        // For example, goods 12, activity 3 and norm 7 give
        // "12&activeId=3&normId=7&phone=…&groupUserId=…". Concatenating with "" turns any null
        // value into "null".
        String url = "" + goodsId + "&activeId=" + activeId + "&normId=" + normId + "&phone=" + data.getPhone() + "&groupUserId=" + data.getEnt();
        String imgUrl = payInfo.getGoodsImgUrl();
        ShareUtil.shareWebPage(getActivity2(), "", imgUrl, url, new ShareUtil.ShareCallback() {
            @Override
            public void onSuccess() {
                showToast("");
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * The order id is passed under the "goodsId" key, and finishing means back from the detail
     * screen does not return here.
     */
    public void goToOrderDetail() {
        Intent intent = new Intent(getActivity2(), OrderDetailActivity.class);
        intent.putExtra("goodsId", orderId);
        startActivity(intent);
        finish();
    }

    public void callPhone(String phone) {
        startActivity(IntentUtils.getCallIntent(phone));
    }
}
