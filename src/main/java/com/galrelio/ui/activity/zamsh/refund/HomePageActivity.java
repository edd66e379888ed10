/*
 * Shows the repayment overview screen. On setup it fills a progress view with fixed labels and
 * amounts, then animates the view's percentage from 0 to 100 over 1.5 seconds. Three clickable
 * views open the refund selection list, the bills list and the settings screen. progressView must
 * already be bound when initViewAndData runs.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.ui.activity.zamsh.refund.billslist.BillsListActivity;
import com.galrelio.ui.activity.zamsh.setting.SettingActivity;
import com.galrelio.view.progress.MSHProgressView;

/**
 * 还款概览
 *
 */
public class HomePageActivity extends TitleActivity {

    @BindView(R.id.progressView)
    MSHProgressView progressView;

    @Override
    protected void initViewAndData(final Bundle savedInstanceState) {
        setTitle("马上花");
        progressView.setTopString("头部文字");
        progressView.setTopPrice("2300.00");
        progressView.setBottomString("底部文字");
        progressView.setBottomPriceString("30,0000");

        // The animator is created without values and gets its range on the next line. Each frame
        // passes the current value to setPercentage, so the bar climbs from 0 to 100 across 1500
        // ms, for example reaching 50 at the 750 ms mark.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat();
        valueAnimator.setFloatValues(0,100);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns an Object holding a Float, because the animator was
                // given float values, and the cast relies on that.
                float animationValue = (float) animation.getAnimatedValue();
                progressView.setPercentage(animationValue);
            }
        });
        valueAnimator.start();
    }

    /**
     * One handler serves all three ids in the annotation; a click from any other id falls through
     * the switch and does nothing.
     */
    @OnClick({R.id.refundButton, R.id.billsDetailText, R.id.setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.refundButton:
                startActivity(new Intent(this,SelectRefundListActivity.class));
                break;
            case R.id.billsDetailText:
                startActivity(new Intent(this,BillsListActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(this,SettingActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

}
