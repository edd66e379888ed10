/*
 * Renders one coupon card. It inflates the row layout into itself, writes a coupon bean's amount,
 * threshold, title, date range and description into the child views, and restyles the card to
 * match the coupon's state. Both constructors call initView first, so the child views exist before
 * setData or setCouponState touch them. setData ends by calling setCouponState, so colours always
 * follow the newly bound text. The view handles its own clicks: the use button passes the stored
 * template id to the registered UseBtnListener, and the detail row shows or hides the description
 * panel.
 */
package com.galrelio.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.view.layout.RoundWaveLayout;

/**
 * title：优惠券控件
 */

public class CouponItemView extends RoundWaveLayout implements View.OnClickListener {

    private RoundWaveLayout rootLayout;
    private CardView cardView;
    private RelativeLayout topRootLayout;
    private CoupTypeTextView priceText;//优惠券金额
    private TextView subTitleText;//优惠券金额描述
    private TextView timeText;//优惠券时间
    private BtnTextView useBtn;//使用按钮
    private ImageView couponImage;
    private TextView checkDetailText;
    private ImageView arrowsImage;
    private LinearLayout contentLayout;
    private TextView contentText;
    private TextView couponTitleText;
    private LinearLayout checkDetailLayout;
    /**
     * Kept from the constructor for inflation and for resolving colour resources in
     * setCouponState.
     */
    private Context context;
    /**
     * Optional; while it is null, taps on the use button do nothing.
     */
    private UseBtnListener useListener;
    /**
     * Captured by setData so onClick can report which coupon was tapped; stays 0 until setData
     * receives a non-null bean.
     */
    private long couponTemplateId;

    public CouponItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        // Passing this as the root attaches the layout's views as children, so the findViewById
        // lookups below search this card; each cast assumes the matching id in item_coupons_list
        // has that view type.
        LayoutInflater.from(context).inflate(R.layout.item_coupons_list,this);
        rootLayout = (RoundWaveLayout) findViewById(R.id.rootView);
        cardView = (CardView) findViewById(R.id.cartView);
        //卡片中间按钮布局
        topRootLayout = (RelativeLayout) findViewById(R.id.topRootView);
        priceText = (CoupTypeTextView) findViewById(R.id.priceText);//优惠券金额
        subTitleText = (TextView) findViewById(R.id.subTitle);//优惠券金额描述
        timeText = (TextView) findViewById(R.id.timeText);//优惠券时间
        useBtn = (BtnTextView) findViewById(R.id.useBtn);//使用按钮
        couponImage = (ImageView) findViewById(R.id.couponImage);
        checkDetailText = (TextView) findViewById(R.id.checkDetail);
        arrowsImage = (ImageView) findViewById(R.id.arrowsImage);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        contentText = (TextView) findViewById(R.id.contentText);
        couponTitleText = (TextView) findViewById(R.id.couponTitle);
        checkDetailLayout = (LinearLayout) findViewById(R.id.checkDetailLayout);
        // Only these two views get this class as their click listener, which is why onClick
        // handles just these two ids.
        checkDetailLayout.setOnClickListener(this);
        useBtn.setOnClickListener(this);
    }

    /**
     * 设置数据
     *
     * @param couponsBean
     */
    public void setData(CouponsListBean.CouponsBean couponsBean) {
        // A null bean leaves the previous text, id and state in place.
        if (couponsBean != null) {
            couponTemplateId = couponsBean.getCouponTemplateId();
            priceText.setMainText("" + PriceFormatter.formatPrice(couponsBean.getCouponAmount()));
            // The threshold goes through Long.valueOf before PriceFormatter and is wrapped as "满¥"
            // + value + "可用".
            subTitleText.setText("满¥" + PriceFormatter.formatPrice(Long.valueOf(couponsBean.getCouponOff())) + "可用");
            couponTitleText.setText(couponsBean.getCouponTitle());
            // Start and end are formatted separately and joined with a bare "-".
            String timeString = DateFormatter.formatDate(couponsBean.getStartTime()) + "-" + DateFormatter.formatDate(couponsBean.getEndTime());
            timeText.setText(timeString);
            contentText.setText(couponsBean.getCouponDesc());
            // State is applied last, after all texts are set.
            setCouponState(couponsBean.getState());
        }
    }

    /**
     * 设置优惠券状态
     *
     * @param couponState
     *                 UNUSED(未使用，已领取)
     *                 USED(已使用)
     *                 DISABLED(禁用)
     *                 FREEZE (领取成功后，异步处理期间的优惠券状态)
     *                 EXPIRED(过期)
     */
    public void setCouponState(String couponState) {
        // The string constant is the receiver of equals, so a null state simply matches no branch.
        // Null or any state not listed below changes nothing and keeps the previous styling. The
        // price view is given the colour resource id itself, while the TextViews get colours
        // resolved through ContextCompat.
        if ("UNUSED".equals(couponState)) {
            useBtn.setVisibility(VISIBLE);
            couponImage.setVisibility(GONE);
            priceText.setAllColor(R.color.color_FF4C5D);
            subTitleText.setTextColor(ContextCompat.getColor(context, R.color.color_464646));
            timeText.setTextColor(ContextCompat.getColor(context, R.color.color_464646));
            couponTitleText.setTextColor(ContextCompat.getColor(context, R.color.color_909090));
            rootLayout.setAlpha(1.0f);
        } else if ("USED".equals(couponState) || "DISABLED".equals(couponState) || "FREEZE".equals(couponState)) {
            useBtn.setVisibility(GONE);
            couponImage.setVisibility(VISIBLE);
            couponImage.setImageResource(R.mipmap.ic_have_been_used);
            priceText.setAllColor(R.color.color_BCBCBC);
            subTitleText.setTextColor(ContextCompat.getColor(context, R.color.color_BCBCBC));
            timeText.setTextColor(ContextCompat.getColor(context, R.color.color_BCBCBC));
            couponTitleText.setTextColor(ContextCompat.getColor(context, R.color.color_BCBCBC));
            rootLayout.setAlpha(0.9f);
        } else if ("EXPIRED".equals(couponState)) {
            useBtn.setVisibility(GONE);
            couponImage.setVisibility(VISIBLE);
            couponImage.setImageResource(R.mipmap.ic_past_due);
            priceText.setAllColor(R.color.color_BCBCBC);
            subTitleText.setTextColor(ContextCompat.getColor(context, R.color.color_BCBCBC));
            timeText.setTextColor(ContextCompat.getColor(context, R.color.color_BCBCBC));
            couponTitleText.setTextColor(ContextCompat.getColor(context, R.color.color_BCBCBC));
            rootLayout.setAlpha(0.9f);
        }
    }

    /**
     * True maps to UNUSED and false to USED, so the expired stamp cannot be reached through this
     * overload.
     */
    public void setCouponState(boolean canUse) {
        if (canUse) {
            setCouponState("UNUSED");
        } else {
            setCouponState("USED");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.useBtn:
                // The id sent is the one from the most recent setData call.
                if (useListener != null) {
                    useListener.onUse(couponTemplateId);
                }
                break;
            case R.id.checkDetailLayout:
                // Toggles the panel and turns the arrow to 90 when it opens and -90 when it
                // closes. A panel that is INVISIBLE matches neither branch and is left as it is.
                if (contentLayout.getVisibility() == GONE) {
                    arrowsImage.setRotation(90);
                    contentLayout.setVisibility(VISIBLE);
                } else if (contentLayout.getVisibility() == VISIBLE) {
                    arrowsImage.setRotation(-90);
                    contentLayout.setVisibility(GONE);
                }
                break;
        }
    }

    //使用按钮监听
    public interface UseBtnListener {
        /**
         * Receives the couponTemplateId stored by setData.
         */
        void onUse(long couponTemplateId);
    }

    //使用监听者
    public void setOnUseBtnListener(UseBtnListener listener) {
        // Replaces any earlier listener; passing null stops use taps from being reported.
        useListener = listener;
    }
}
