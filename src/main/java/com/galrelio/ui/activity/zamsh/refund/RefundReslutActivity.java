/*
 * Shows the result of a repayment in one of three states passed by start: succeeded, failed with a
 * message, or in progress. initViewAndData reads the extras and calls the matching
 * SimpleStatusView method directly, so the same methods render both the first state and any later
 * call a presenter makes. The in-progress state schedules a status query after 5 seconds. Each
 * state swaps the single bottom button's listener between closing the page, opening the bills
 * list, and querying again.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.RefundStatusPresenter;
import com.galrelio.mvp.view.SimpleStatusView;
import com.galrelio.ui.activity.zamsh.refund.billslist.BillsListActivity;

/**
 * 马上花 还款结果页
 */
public class RefundReslutActivity extends TitleActivity<RefundStatusPresenter> implements SimpleStatusView {
    /**
     * initViewAndData acts only on these strings; any other state value leaves the layout as
     * inflated, so start and the reader must use these constants exactly.
     */
    public static final String STATE_SUCCEED = "succeed";
    public static final String STATE_FAILURE = "failure";
    public static final String STATE_UNDERWAY = "ubderway";

    @BindView(R.id.stateImage)
    ImageView stateImage;
    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.stateText)
    TextView stateText;
    @BindView(R.id.buttonText)
    TextView buttonText;
    private String refundState;
    private String statementNo;
    private String repayNo;
    /**
     * The initial "" is overwritten in readIntentExtras and becomes null if the extra is missing;
     * showMessage treats null and empty the same way.
     */
    private String errorMsg = "";


    /**
     * The shorter overloads fill the missing arguments with "", so all four extras are always
     * present.
     */
    public static void start(Activity mContext, String refundState) {
        RefundReslutActivity.start(mContext, refundState, "", "", "");
    }

    public static void start(Activity mContext, String refundState, String errorMsg) {
        RefundReslutActivity.start(mContext, refundState, "", "", errorMsg);
    }

    public static void start(Activity mContext, String refundState, String statementNo, String repayNo) {
        RefundReslutActivity.start(mContext, refundState, statementNo, repayNo, "");
    }

    /**
     * refundState must be non-null, since equals is called on it. For the succeeded and
     * in-progress states the calling activity finishes after the launch; on failure it stays open
     * underneath.
     */
    public static void start(Activity activity, String refundState, String statementNo, String repayNo, String errorMsg) {
        Intent intent = new Intent(activity, RefundReslutActivity.class);
        intent.putExtra("statementNo", statementNo);
        intent.putExtra("refundState", refundState);
        intent.putExtra("repayNo", repayNo);
        intent.putExtra("errorMsg", errorMsg);
        activity.startActivity(intent);
        if (refundState.equals(STATE_SUCCEED) || refundState.equals(STATE_UNDERWAY)) {//finish两种情况
            activity.finish();
        }
    }


    public void readIntentExtras() {
        statementNo = getIntent().getStringExtra("statementNo");//账单号
        refundState = getIntent().getStringExtra("refundState");//还款状态(succeed,failure,ubderway)
        repayNo = getIntent().getStringExtra("repayNo");//还款单号
        errorMsg = getIntent().getStringExtra("errorMsg");//错误信息
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        readIntentExtras();
        // The constant comes first in each comparison, so a null state falls through every branch.
        if (STATE_SUCCEED.equals(refundState)) {
            refresh();
        } else if (STATE_FAILURE.equals(refundState)) {
            showMessage(errorMsg);
        } else if (STATE_UNDERWAY.equals(refundState)) {
            showLoading();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_reslut;
    }


    /**
     * 还款成功
     */
    @Override
    public void refresh() {
        setTitle("还款成功");
        // Only the success state hides the tips; the other state methods set them visible.
        tipsText.setVisibility(View.GONE);
        stateText.setText("还款成功");
        buttonText.setText("返回");
        stateImage.setImageResource(R.mipmap.ic_install_huankuan_sull);

        buttonText.setOnClickListener(backClickListener);
    }

    /**
     * @param error 还款失败
     */
    @Override
    public void showMessage(String error) {
        setTitle("还款失败");

        stateText.setText("还款失败");
        tipsText.setVisibility(View.VISIBLE);
        // A null or empty error falls back to the default hint.
        if (TextUtils.isEmpty(error)) {
            tipsText.setText("请确认您的可用额度后重新支付");
        } else {
            tipsText.setText(error);//显示服务器返回的错误信息
        }
        buttonText.setText("返回");
        stateImage.setImageResource(R.mipmap.ic_install_huankuan_fail);

        buttonText.setOnClickListener(backClickListener);
    }

    /**
     * 还款进行中
     */
    @Override
    public void showLoading() {
        setTitle("还款中");
        stateText.setText("还款中");
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setText("请稍候刷新账单列表查看还款情况");
        buttonText.setText("账单详情");
        stateImage.setImageResource(R.mipmap.ic_install_jinxingzhong);

        buttonText.setOnClickListener(billsClickListener);

        // Each call schedules one query, so every further showLoading call queues another one 5
        // seconds later, which gives a polling loop.
        queryRepayStatusDelayed();
    }

    @Override
    public void showApiError(ApiException e) {
        // The visibility of tipsText is left as the previous state set it.
        setTitle("网络异常");
        stateText.setText("网络异常");
        buttonText.setText("点击尝试刷新");
        buttonText.setOnClickListener(retryClickListener);
        stateImage.setImageResource(R.mipmap.ic_install_fail);
    }

    /**
     * 无数据
     */
    @Override
    public void showEmpty() {
        setTitle("数据异常");

        stateText.setText("暂未查询到数据，请稍候刷新账单列表查看还款情况");
        buttonText.setText("账单详情");
        buttonText.setOnClickListener(retryClickListener);
        stateImage.setImageResource(R.mipmap.ic_install_fail);

        // A view holds one click listener, so this replaces the retry listener set above, and the
        // button opens the bills list.
        buttonText.setOnClickListener(billsClickListener);//账单详情
    }

    /**
     * The listeners are fields so that each state method can attach one of them to the same
     * button.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RefundReslutActivity.this.finish();
        }
    };

    View.OnClickListener billsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opening the bills list also closes this page.
            startActivity(new Intent(RefundReslutActivity.this, BillsListActivity.class));
            RefundReslutActivity.this.finish();
        }
    };
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Queries again with the statement and repayment numbers received in the extras.
            getPresenter().loadRepayStatus(statementNo, repayNo);
        }
    };

    /**
     * 5秒后重新查询还款状态
     */
    public void queryRepayStatusDelayed() {
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread; the query then runs on that thread after 5000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().loadRepayStatus(statementNo, repayNo);
            }
        }, 5000);
    }
}
