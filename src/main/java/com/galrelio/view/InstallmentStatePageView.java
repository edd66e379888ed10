/*
 * Shows one result page of an installment purchase flow (credit application, granted amount,
 * payment, repayment) by swapping the icon, the texts and which of two content blocks is visible.
 * Callers pick a page with setStatePage or showCouponState, may fill in the amount with
 * setAmountInsured, and register an OnItemClickListener. Button taps are then reported back with a
 * button index and the current state. The state field links the two halves: each page setter
 * stores it and onClick forwards it. All text goes through setTextById, which hides a view whose
 * text is empty, so a blank string is how a page removes a button or a hint.
 */
package com.galrelio.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;

/**
 * 分期购状态页面
 */
public class InstallmentStatePageView extends LinearLayout implements View.OnClickListener {
    /**
     * Page identifiers accepted by setStatePage and passed back through onItemClick; any other
     * value stores the state and hides the coupon block but leaves the rest of the layout as it
     * was.
     */
    public static final int STATE_NETWORK_ERROR = 1;//网络异常
    public static final int STATE_AUDIT_TIMEOUT = 2;//审核超时
    public static final int STATE_AUDITING = 3;//审核中
    public static final int STATE_APPLY_FAILED = 4;//申请失败
    public static final int STATE_EDU = 5;//额度展示
    public static final int STATE_TRANSACTION_ERROR = 6;//交易异常
    public static final int STATE_SUCCESS = 7;//交易成功
    public static final int STATE_REPAYING = 8;//还款中
    public static final int STATE_REPAY_FAILED = 9;//还款失败
    public static final int STATE_REPAY_SUCCESS = 10;//还款成功
    private View rootView;
    private Context context;
    /**
     * Last page chosen by setStatePage or showCouponState, reported by onClick for the next-step
     * and query buttons; it stays 0 until one of them is called.
     */
    private int state;
    private LinearLayout applyLayout;
    private LinearLayout otherLayout;
    private ImageView priceImage;
    private TextView nextStepView;
    private TextView queryReimbursementView;
    /**
     * Null until setOnItemClickListener is called, and taps are silently dropped while it is null.
     */
    private InstallmentStatePageView.OnItemClickListener onItemClickListener;

    public InstallmentStatePageView(Context context) {
        this(context, null);
    }

    public InstallmentStatePageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InstallmentStatePageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so layout params on the XML root are dropped; the explicit
        // MATCH_PARENT params below make the content fill this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_installment_state_page, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        addView(rootView);

        // These lookups must come after addView, because findViewById only searches views already
        // attached under this layout.
        priceImage = (ImageView) findViewWithId(R.id.iv_pice_logo);
        applyLayout = (LinearLayout) findViewWithId(R.id.lt_apply);
        otherLayout = (LinearLayout) findViewWithId(R.id.lt_other);
        nextStepView = (TextView) findViewWithId(R.id.tv_next_step);
        // This view is the shared click handler for both buttons, and onClick tells them apart by
        // view ID.
        nextStepView.setOnClickListener(this);
        queryReimbursementView = (TextView) findViewWithId(R.id.tv_query_reimbursement);
        queryReimbursementView.setOnClickListener(this);
        queryReimbursementView.setBackground(ShapeUtil.createStrokeDrawable(context.getResources().getColor(R.color.white), DensityUtil.dp2px(context, 3.0F), DensityUtil.dp2px(context, 1.0F), context.getResources().getColor(R.color.color_f2f2f2)));
        TextView textView = (TextView) findViewWithId(R.id.tv_Customer_service);
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.callPhone(context, "10100000-0-0", false);//打电话
            }
        });
    }

    public void setStatePage(int state) {
        // Only showCouponState makes the coupon block visible, so every page switch hides it first
        // to keep it from carrying over from that page.
        findViewWithId(R.id.lt_coupons).setVisibility(GONE);
        this.state = state;
        ViseLog.d(this.state);
        switch (state) {
            case STATE_NETWORK_ERROR://网络异常
                setAccordingContents(false);
                setImagesPice(R.mipmap.ic_install_fail);
                setTextById(R.id.tv_other_name, "网络异常");
                setTextById(R.id.tv_other_hine, "网络出现异常，请重试···");
                setTextById(R.id.tv_next_step, "刷新");
                break;
            case STATE_AUDIT_TIMEOUT://审核超时
                setAccordingContents(false);
                setImagesPice(R.mipmap.ic_install_fail);
                setTextById(R.id.tv_other_name, "审核超时");
                setTextById(R.id.tv_other_hine, "你的审核已超时，请重试···");
                setTextById(R.id.tv_next_step, "刷新");
                break;
            case STATE_AUDITING://审核中
                setAccordingContents(false);
                setImagesPice(R.mipmap.ic_shenhe);
                setTextById(R.id.tv_other_name, "审核中");
                setTextById(R.id.tv_other_hine, "正在审核您的额度，请稍后···");
                // Empty text makes setTextById hide the button, so the auditing page has no action
                // button.
                setTextById(R.id.tv_next_step, "");
                break;
            case STATE_APPLY_FAILED://申请失败
                setAccordingContents(false);
                setImagesPice(R.mipmap.ic_install_fail);
                setTextById(R.id.tv_other_name, "很抱歉额度申请失败");
                setTextById(R.id.tv_other_hine, "期待下一次遇见更好的自己\n30天后可重试");
                setTextById(R.id.tv_next_step, "返回");
                break;
            case STATE_EDU://额度展示
                setAccordingContents(true);
                setImagesPice(R.mipmap.ic_edu);
                setTextById(R.id.tv_next_step, "逛一逛");
                // The query button text is set only here and for STATE_SUCCESS; other states keep
                // whatever text and visibility it last had.
                setTextById(R.id.tv_query_reimbursement, "返回");
                break;
            case STATE_TRANSACTION_ERROR://交易异常
                setAccordingContents(false);
                setImagesPice(R.mipmap.ic_install_fail);
                setTextById(R.id.tv_other_name, "对不起");
                setTextById(R.id.tv_other_hine, "您的交易异常，请重试");
                setTextById(R.id.tv_next_step, "确定");
                break;
            case STATE_SUCCESS://交易成功
                setAccordingContents(false);
                setImagesPice(R.mipmap.ic_install_success);
                setTextById(R.id.tv_other_name, "恭喜您");
                setTextById(R.id.tv_other_hine, "您已完成订单交易");
                setTextById(R.id.tv_next_step, "确定");
                setTextById(R.id.tv_query_reimbursement, "查询还款");
                break;
            case STATE_REPAYING://还款中
                setAccordingContents(false);
                setImagesPice(R.mipmap.ic_install_jinxingzhong);
                setTextById(R.id.tv_other_name, "还款中");
                setTextById(R.id.tv_other_hine, "请稍候刷新账单列表查看还款情况");
                setTextById(R.id.tv_next_step, "账单信息");
                break;
            case STATE_REPAY_FAILED://还款失败
                setAccordingContents(false);
                setImagesPice(R.mipmap.ic_install_huankuan_fail);
                setTextById(R.id.tv_other_name, "还款失败");
                setTextById(R.id.tv_other_hine, "请确认您的可用额度后重新支付");
                setTextById(R.id.tv_next_step, "返回");
                break;
            case STATE_REPAY_SUCCESS://还款成功
                setAccordingContents(false);
                setImagesPice(R.mipmap.ic_install_huankuan_sull);
                setTextById(R.id.tv_other_name, "还款成功");
                // An empty hint hides the hint line, so this page shows only the title.
                setTextById(R.id.tv_other_hine, "");
                setTextById(R.id.tv_next_step, "返回");
                break;
        }
    }

    public void showCouponState(String amount, String title, String descColor, boolean isReceive, boolean isShowCoupon) {
        // Recorded as the apply-failed page so a next-step tap reports STATE_APPLY_FAILED,
        // matching the page drawn here.
        state = STATE_APPLY_FAILED;
        setAccordingContents(false);
        setImagesPice(R.mipmap.ic_install_fail);
        setTextById(R.id.tv_other_name, "很抱歉额度申请失败");
        if (isShowCoupon) {
            setTextById(R.id.tv_other_hine, "当然您也可以通过全额支付的方式购买商品，\n送您一张特别优惠券，购物愉快！");
            findViewWithId(R.id.lt_coupons).setVisibility(VISIBLE);
            // Each argument is shown as plain text, and an empty or null one hides its view
            // through setTextById.
            setTextById(R.id.tv_amount, amount);
            setTextById(R.id.tv_name, title);
            setTextById(R.id.tv_meet, descColor);
            //领取
            TextView tv_receive = findViewWithId(R.id.tv_receive);
            // A coupon already received gets a grey background and is made unclickable, so a
            // listener attached by an earlier call no longer fires. Otherwise it gets the red
            // background and routes taps to onClick.
            if (isReceive) {
                tv_receive.setBackground(ShapeUtil.createRoundDrawable(context.getResources().getColor(R.color.color_bcbcbc), 3.0F));
                setTextById(R.id.tv_receive, "已领取");
                tv_receive.setClickable(false);
            } else {
                tv_receive.setBackground(ShapeUtil.createRoundDrawable(context.getResources().getColor(R.color.color_FF4C5D), 3.0F));
                setTextById(R.id.tv_receive, "立即领取");
                tv_receive.setClickable(true);
                tv_receive.setOnClickListener(this);
            }
        } else {
            setTextById(R.id.tv_other_hine, "当然您也可以通过全额支付的方式购买商品。");
        }
        setTextById(R.id.tv_next_step, "返回");
    }

    /**
     * 设置审批额度
     */
    public void setAmountInsured(String amount) {
        // Empty or null input is ignored rather than passed on, because setTextById would hide the
        // amount view; the previously shown amount stays.
        if (!TextUtils.isEmpty(amount)) {
            setTextById(R.id.tv_approved, amount);
        }
    }

    /**
     * true shows the amount block, used only by STATE_EDU, and hides the message block; false does
     * the reverse, so exactly one of the two is visible.
     */
    private void setAccordingContents(boolean isYes) {
        if (isYes) {
            applyLayout.setVisibility(VISIBLE);
            otherLayout.setVisibility(GONE);
        } else {
            applyLayout.setVisibility(GONE);
            otherLayout.setVisibility(VISIBLE);
        }
    }

    private void setImagesPice(int value) {
        // The icon is set as the background rather than the image content, and it is made visible
        // again on every page switch.
        priceImage.setBackground(context.getResources().getDrawable(value));
        priceImage.setVisibility(VISIBLE);
    }

    /**
     * Null or empty text hides the view (GONE, so it takes no space). Other text makes it visible
     * and shows it; for example, an empty next-step label removes that button.
     */
    protected void setTextById(@IdRes int id, CharSequence text) {
        TextView tv = (TextView) findViewWithId(id);
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

    protected void setVisibleById(@IdRes int id, boolean visible) {
        View tv = findViewWithId(id);

        tv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unchecked cast: the ID must name a view of the caller's expected type, or a
     * ClassCastException is thrown at the assignment.
     */
    protected <T extends View> T findViewWithId(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View view) {
        // Index 0 is the next-step button, 1 the query button and 2 the coupon receive button.
        switch (view.getId()) {
            case R.id.tv_next_step:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(0, state, view);
                }
                break;
            case R.id.tv_query_reimbursement:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(1, state, view);
                }
                break;
            case R.id.tv_receive:
                if (onItemClickListener != null) {
                    // Always reports STATE_APPLY_FAILED, since only showCouponState, which draws
                    // that page, attaches this click handler.
                    onItemClickListener.onItemClick(2, STATE_APPLY_FAILED, view);
                }
                break;
        }
    }

    public interface OnItemClickListener {
        /**
         * i is the button index chosen in onClick, and state is the page identifier in effect when
         * the tap happened.
         */
        void onItemClick(int i, int state, View view);
    }

    public void setOnItemClickListener(InstallmentStatePageView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
