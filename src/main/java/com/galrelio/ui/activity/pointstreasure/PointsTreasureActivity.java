/*
 * Shows the user's balance with two tabs of bill lists and a withdrawal button, acting as the
 * BalanceView for a BalancePresenter. The balance is requested for the current user id on setup,
 * on every resume and on a tap of the error layout; the presenter answers through showBalance or
 * showApiError, which switch between the content views and the error layout. A withdrawal click
 * asks the presenter to createModel, and its showVerificationCode answer opens WithdrawalActivity
 * with the last balance received. The balance field is the state that links the balance reply to
 * the withdrawal step.
 */
package com.galrelio.ui.activity.pointstreasure;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.BaseFragment;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.BalanceBean;
import com.galrelio.bean.WithdrawaVerificationCodeBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.BalancePresenter;
import com.galrelio.mvp.view.BalanceView;
import com.galrelio.ui.fragment.BillFragmentFragment;
import com.galrelio.util.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 返利金余额页面
 */
public class PointsTreasureActivity extends TitleActivity<BalancePresenter> implements BalanceView {

    @BindView(R.id.balanceText)
    TextView balanceText;
    @BindView(R.id.withdrawalBtn)
    TextView withdrawalBtn;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    /**
     * Last balance from showBalance; null until the first reply, and showVerificationCode opens
     * nothing while it is null.
     */
    private BalanceBean balance;
    private static JoinPoint.StaticPart clickPointcut = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds only the static trace part for onClick(View).
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PointsTreasureActivity.java", PointsTreasureActivity.class);
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.galrelio.ui.activity.pointstreasure.PointsTreasureActivity", "android.view.View", "view", "", "void"), 92);
    }


    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("返利金");
        // Page i shows fragment i under title i, so the titles list fixes both the number of tabs
        // and their order; each fragment gets its index as its tag, 0 for the first tab and 1 for
        // the second.
        List<String> titles = new ArrayList<>();
        titles.add("待入账");
        titles.add("已入账");
        List<BaseFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            BillFragmentFragment fragment = new BillFragmentFragment();
            fragment.setTag(i);
            fragmentList.add(fragment);
        }
        TreasurePagerAdapter pagerAdapter = new TreasurePagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the tabs are built from the adapter's two page titles.
        tabLayout.setupWithViewPager(viewPager);
        ViseLog.d(Integer.valueOf(MainApplication.getApplication().getUser_2().getUser().getId()));
        getPresenter().loadBalance(MainApplication.getApplication().getUser_2().getUser().getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the balance after returning from another screen such
        // as WithdrawalActivity.
        getPresenter().loadBalance(MainApplication.getApplication().getUser_2().getUser().getId());
    }

    @OnClick({R.id.withdrawalBtn})
    public void onClick(View view) {
        try {
            // The clicked view is passed to the join point as the call's argument; the click
            // aspect is notified in finally after the switch.
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
            try {
                switch (view.getId()) {
                    case R.id.withdrawalBtn:
                        // The withdrawal page is opened later from showVerificationCode, not here.
                        getPresenter().createModel();
                        break;
                    default:
                        break;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_treasure;
    }

    @Override
    public void showBalance(BalanceBean balanceBean) {
        // A balance reply restores the content views that showErrorLayout hid after an error.
        hideErrorLayout();
        this.balance = balanceBean;
        // Withdrawal is gated at a converted balance of 100: a balance converting to 99 dims the
        // button to half alpha and gives it a listener that only shows a toast, while 100 or more
        // sets full alpha.
        if (PriceFormatter.convert((balanceBean.getBalance())) < 100) {
            withdrawalBtn.setAlpha(0.5F);
            // This listener replaces the one set by the view binding, so taps at a low balance
            // never reach onClick or createModel.
            withdrawalBtn.setOnClickListener(new View.OnClickListener() {
                // Each anonymous listener holds its own trace part, set in its own initializer block.
                private JoinPoint.StaticPart clickPointcut = null;

                @Override
                public void onClick(View view) {
                    try {
                        JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
                        try {
                            showToast("满100才可以提现哦～");
                        } finally {
                            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }

                {
                    initTracePoints();
                }

                private void initTracePoints() {
                    Factory factory = new Factory("PointsTreasureActivity.java", PointsTreasureActivity.class);
                    clickPointcut = factory.makeSJP("method-execution",
                            factory.makeMethodSig("1", "onClick", "com.galrelio.ui.activity.pointstreasure.PointsTreasureActivity$1", "android.view.View", "view", "", "void"), 118);
                }

                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } else {
            withdrawalBtn.setAlpha(1);
        }
        // The displayed text goes through the Long overload of convert rather than the one used
        // for the threshold check.
        balanceText.setText(PriceFormatter.convert(Long.valueOf(balanceBean.getBalance())));
    }


    @Override
    public void showApiError(ApiException e) {
        // Any failed balance load swaps the content for the error layout, whose tap handler
        // retries.
        showErrorLayout();
    }

    @Override
    public void showVerificationCode(WithdrawaVerificationCodeBean codeBean) {
        if (balance != null) {
            Intent intent = new Intent(this, WithdrawalActivity.class);
            // The amount passed as "withdrawaNumber" is the raw balance from the last reply, not
            // the converted value.
            intent.putExtra("withdrawaNumber", balance.getBalance());
            startActivity(intent);
        }
    }

    @Override
    public void showSecondError(ApiException e) {
        // Errors from this path are only logged; the user sees nothing.
        ViseLog.d((Object) ("Err:" + e.toString()));
    }

    @Override
    public void showMessage(String msg) {
        // Single-button alert; confirming only dismisses it.
        new BaseAlert(this, "提示", msg, "确定", new BaseAlert.Callback2() {
            @Override
            public void onConfirm(BaseAlert baseAlert) {
                baseAlert.dismiss();
            }
        }).show();
    }


    /**
     * Pairs fragments and titles by position; getCount follows the fragment list, so titles needs
     * at least as many entries or getPageTitle throws IndexOutOfBoundsException.
     */
    class TreasurePagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;
        private List<String> titles;

        public TreasurePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Tapping the error layout reloads the balance. A good reply then goes through showBalance
     * back to hideErrorLayout.
     */
    public void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        // Each error sets a fresh listener on the layout; a tap requests the balance again without
        // hiding the error layout first.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            private JoinPoint.StaticPart clickPointcut = null;

            @Override
            public void onClick(View view) {
                try {
                    JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
                    try {
                        getPresenter().loadBalance(MainApplication.getApplication().getUser_2().getUser().getId());
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
            {
                initTracePoints();
            }

            private void initTracePoints() {
                Factory factory = new Factory("PointsTreasureActivity.java", PointsTreasureActivity.class);
                clickPointcut = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.galrelio.ui.activity.pointstreasure.PointsTreasureActivity$3", "android.view.View", "view", "", "void"), 193);
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Reverses showErrorLayout and runs on every balance reply.
     */
    public void hideErrorLayout() {
        errorLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * Rethrows any Throwable from onClick unchanged, checked ones included, through an unchecked
     * generic cast.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
