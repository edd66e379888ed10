/*
 * Shows the user's credit line on a ProgressView. When MainApplication holds a user, onResume asks
 * the presenter for the line; otherwise it shows an apply prompt animated to a fixed 30000. The
 * presenter answers through onLines, onLinesMessage or onLinesFailed, and each of them hides the
 * loading dialog that loadLines opened. Every answer except a positive credit amount falls back to
 * showApplyPrompt. The refund button's click listener is replaced by whichever of showApplyPrompt
 * or onLines ran last, so its action follows the latest state.
 */
package com.galrelio.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.LinesBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.LinesPresenter;
import com.galrelio.mvp.view.LinesView;
import com.galrelio.statistics.EventTracker;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.ui.activity.zamsh.manage.ActivityActions;
import com.galrelio.ui.activity.zamsh.manage.CreditFlowManager;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.view.progress.ProgressView;

import java.math.BigDecimal;

public class MineActivity extends
                TitleActivity<LinesPresenter> implements LinesView,
        SensorsEventNames, ActivityActions {

    @BindView(R.id.progressView)
    ProgressView progressView;

    @BindView(R.id.refund)
    TextView refund;

    /**
     * Duration in milliseconds shared by the percentage and price animations, so the bar and the
     * amount reach their end values together.
     */
    private int animationDuration = 1500;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("我的");
    }

    //初始化动画
    public void showApplyPrompt() {
        // Used both for a logged-out user and as the fallback after an empty, zero or failed lines
        // result, so it resets the button text, top label and bottom area that onLines fills.
        refund.setText("我要开通");

        progressView.setTopText("最高可申请额度(元)");
        this.animatePrice(0, 30000);
        this.animatePercentage(0, 100);
        progressView.setBottomContntHide(true);


        // This replaces the listener ButterKnife attached, so taps no longer reach onClick. The
        // login state is checked at tap time rather than when the prompt was shown.
        refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onEvent("openned_immediately_msh");

                if(MainApplication.getApplication().getUser_2() == null){
                    startActivity(new Intent(MineActivity.this, LoginActivity.class));
                }else{
                    CreditFlowManager.openApplyMain(MineActivity.this);
                }
            }
        });
    }

    /**
     * Requires getUser_2() to be non-null; onResume only calls this after that check. The
     * loading dialog is hidden in onLines, onLinesMessage and onLinesFailed.
     */
    public void loadLines() {
        long userId = MainApplication.getApplication().getUser_2().getUser().getId();
        String rn = MainApplication.getApplication().getUser_2().getUser().getAccountName();
        showLoadingDialog("正在查询，请稍后");
        getPresenter().loadLines(userId, rn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so coming back from LoginActivity after signing
        // in loads the line instead of keeping the prompt.
        if(MainApplication.getApplication().getUser_2() != null){
            loadLines();
        }else{
            showApplyPrompt();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    /**
     * Only browse is handled; refund clicks go to listeners set in showApplyPrompt and onLines.
     */
    @OnClick({R.id.browse, R.id.refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.browse:
                SensorsTracker.track2("ClickStroll", new EventParams());
                postEvent(new EventMessage(688, 688));
                finish();
                return;
        }
    }

    @Override
    public void onLines(LinesBean bean) {
        hideLoading();
        // A null bean or a credit amount of zero or less counts as having no line, so a user with
        // creditAmount 0 sees the same prompt as a logged-out user.
        if (bean == null || bean.getCreditAmount() <= 0) {
            showApplyPrompt();
        } else {
            this.refund.setText("我要还款");


            if (bean.getCreditAmount() > 0) {
                progressView.setTopText("当前可用额度(元)");
                progressView.setBottomPriceText(PriceFormatter.formatAmount((float) bean.getCreditAmount()));
                progressView.setBottomText("总承保额度(元)");
                // The bar is filled to the available amount as a share of the whole credit amount,
                // times 100. The creditAmount > 0 check keeps this from dividing by zero.
                animatePercentage(0, (float) (bean.getAvailableAmount() / bean.getCreditAmount() * 100));
                animatePrice(0, (float) bean.getAvailableAmount());
            }

            this.refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SensorsTracker.track2("ClickRepayment", new EventParams());

                    // Passes an action string, not an activity class, to CreditFlowManager.jump,
                    // and this listener now replaces the apply listener from showApplyPrompt.
                    CreditFlowManager.jump(getActivity2(), "android.intent.action.ACTIVITYSELECTREFUNDLIST");
                }
            });
        }

    }

    @Override
    public void onLinesMessage(String errorMsg) {
        hideLoading();
        // A server message still leaves a usable screen: the apply prompt is shown before the
        // message appears as a toast.
        showApplyPrompt();
        showToast(errorMsg);
    }

    @Override
    public void onLinesFailed(ApiException e) {
        hideLoading();
        showApplyPrompt();
        showToast("网络错误");
    }

    public void animatePercentage(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the bar to the value interpolated between from and to.
                float value = (float) animation.getAnimatedValue();
                progressView.setPercentage(value);
            }
        });
        animator.start();
    }

    public void animatePrice(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                // new BigDecimal on a float keeps its exact binary value, so 0.1f becomes
                // 0.100000001490116119384765625; that long string is handed to formatDecimal with
                // 2 before display.
                String formatValue = PriceFormatter.formatDecimal(new BigDecimal(value).toString(), 2);
                progressView.setPriceText(formatValue);
            }
        });
        animator.start();
    }
}
