/*
 * Lays out the price breakdown of one order as a vertical stack of label/value rows, chosen by
 * payment type and order state. A caller sets the type and the order bean, then calls refreshView,
 * which clears every child and rebuilds the rows from the bean, so it can be called again after
 * either changes. Amounts go through PriceFormatter with a currency sign, and discount rows get a
 * leading minus.
 */
package com.galrelio.ui.activity.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galrelio.R;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.ui.activity.order.OrderStatus;
import com.galrelio.util.format.PriceFormatter;

public class OrderInfoView extends LinearLayout implements OrderStatus {
    /**
     * These select which breakdown populateItems builds; any other type value produces no rows.
     */
    public static int TYPE_INSTALMENT = 0x3E9;
    public static int TYPE_FULL_PAYMENT = 0x3EA;

    private Context context;
    private int type;
    private OrderDatailBean bean;

    /**
     * Compared against the bean's VIP flag; only a match switches the freight row to the
     * free-shipping text.
     */
    private static String YES_FLAG = "Y";
    private static String NO_FLAG = "N";

    public OrderInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public OrderInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @SuppressLint("WrongConstant")
    public void initView() {
        setOrientation(VERTICAL);
    }

    public Context getmContext() {
        return context;
    }

    public OrderInfoView setContext(Context context) {
        this.context = context;
        return this;
    }

    public int getType() {
        return type;
    }

    public OrderInfoView setType(int type) {
        this.type = type;
        return this;
    }

    public OrderDatailBean getBean() {
        return bean;
    }

    public void setBean(OrderDatailBean bean) {
        this.bean = bean;
    }

    /**
     * Removing the children first keeps repeated calls from stacking a second copy of the rows.
     */
    public void refreshView() {
        removeAllViews();
        populateItems();
    }

    /**
     * Needs setBean and setType to have been called first; the order of addView calls here is the
     * order on screen.
     */
    public void populateItems() {
        if (type == OrderInfoView.TYPE_FULL_PAYMENT) {
            // Orders in the UNPAY state get no payment-method row; every other state shows it
            // first.
            if (!"UNPAY".equals(bean.getState())) {
                addView(new OrderInfoItemView(context, "支付方式",
                        bean.getPayTypeName()));
            }

            addView(new OrderInfoItemView(context,
                    "商品总计", "¥" +PriceFormatter.format(Long.valueOf(bean.getAmount()))));
            addView(new OrderInfoItemView(context, "商品优惠券", "-¥" +PriceFormatter.format(Long.valueOf(bean.getCouponAmount()))));
            if (YES_FLAG.equals(bean.getIsVip())) {
                addView(new OrderInfoItemView(context, "运费", "花卡会员免运费"));
            } else {
                addView(new OrderInfoItemView(context, "运费", "¥" +PriceFormatter.format(Long.valueOf(bean.getFreight()))));
            }
            // Each discount row appears only for a positive amount, so a zero or negative discount
            // adds no row; titles here take one color resource, and the instalment branch uses a
            // different one.
            if (0 < bean.getDepositDiscount()) {
                addView(new OrderInfoItemView(context, "可提现金额", "-¥" +PriceFormatter.format(Long.valueOf(bean.getDepositDiscount()))).setTitleColor(R.color.color_909090));
            }
            if (0 < bean.getConsumeDiscount()) {
                addView(new OrderInfoItemView(context, "可提消费金额", "-¥" +PriceFormatter.format(Long.valueOf(bean.getConsumeDiscount()))).setTitleColor(R.color.color_909090));
            }
            addView(new OrderInfoItemView(context, "总计", "¥" +PriceFormatter.format(Long.valueOf(bean.getPayAmount()))));
        } else if (type == OrderInfoView.TYPE_INSTALMENT) {
            addView(new OrderInfoItemView(context,
                    "商品总计", "¥" +PriceFormatter.format(Long.valueOf(bean.getAmount()))));
            addView(new OrderInfoItemView(context, "商品优惠券", "-¥" +PriceFormatter.format(Long.valueOf(bean.getCouponAmount()))));

            // The down-payment block is skipped for UNPAY; otherwise it shows the difference
            // amount with the coupon badge visible, a separator line, the difference payment
            // method and the instalment amount.
            if (!"UNPAY".equals(bean.getState())) {
                // UNDOWNPAY labels the difference as still to pay; PAY and any state not listed
                // label it as already paid.
                if ("UNDOWNPAY".equals(bean.getState())) {
                    addView(new OrderInfoItemView(context, "待支付差额金额", "¥" +PriceFormatter.format(Long.valueOf(bean.getDownPayAmount())), true));
                    addView(new OrderInfoItemlineView(context));
                    addView(new OrderInfoItemView(context, "差额支付方式", bean.getDownPayType()));
                    addView(new OrderInfoItemView(context, "分期金额", "¥" +PriceFormatter.format(Long.valueOf(bean.getInstalmentAmount()))));
                } else if ("PAY".equals(bean.getState())) {
                    addView(new OrderInfoItemView(context, "已支付差额金额", "¥" +PriceFormatter.format(Long.valueOf(bean.getDownPayAmount())), true));
                    addView(new OrderInfoItemlineView(context));
                    addView(new OrderInfoItemView(context, "差额支付方式", bean.getDownPayType()));
                    addView(new OrderInfoItemView(context, "分期金额", "¥" +PriceFormatter.format(Long.valueOf(bean.getInstalmentAmount()))));
                } else if ("CLOSE".equals(bean.getState())) {
                    // For CLOSE, a down-pay type that is neither empty nor the literal "无" counts
                    // as paid and is shown; otherwise the amount is labelled unpaid and the method
                    // row shows fixed unpaid text. Either way the instalment row follows.
                    if (!"无".equals(bean.getDownPayType()) && !TextUtils.isEmpty(bean.getDownPayType())) {
                        addView(new OrderInfoItemView(context, "已支付差额金额", "¥" +PriceFormatter.format(Long.valueOf(bean.getDownPayAmount())), true));
                        addView(new OrderInfoItemlineView(context));
                        addView(new OrderInfoItemView(context, "差额支付方式", bean.getDownPayType()));
                    } else {
                        addView(new OrderInfoItemView(context, "待支付差额金额", "¥" +PriceFormatter.format(Long.valueOf(bean.getDownPayAmount())), true));
                        addView(new OrderInfoItemlineView(context));
                        addView(new OrderInfoItemView(context, "差额支付方式", "未支付"));
                    }
                    addView(new OrderInfoItemView(context, "分期金额", "¥" +PriceFormatter.format(Long.valueOf(bean.getInstalmentAmount()))));
                } else {
                    addView(new OrderInfoItemView(context, "已支付差额金额", "¥" +PriceFormatter.format(Long.valueOf(bean.getDownPayAmount())), true));
                    addView(new OrderInfoItemlineView(context));
                    addView(new OrderInfoItemView(context, "差额支付方式", bean.getDownPayType()));
                    addView(new OrderInfoItemView(context, "分期金额", "¥" +PriceFormatter.format(Long.valueOf(bean.getInstalmentAmount()))));
                }
            }


            // Freight, discounts and the final total close the instalment breakdown in the same
            // order as full payment.
            if (YES_FLAG.equals(bean.getIsVip())) {
                addView(new OrderInfoItemView(context, "运费", "花卡会员免运费"));
            } else {
                addView(new OrderInfoItemView(context, "运费", "¥" +PriceFormatter.format(Long.valueOf(bean.getFreight()))));
            }
            if (0 < bean.getDepositDiscount()) {
                addView(new OrderInfoItemView(context, "可提现金额", "-¥" +PriceFormatter.format(Long.valueOf(bean.getDepositDiscount()))).setTitleColor(R.color.color_FBC200));
            }
            if (0 < bean.getConsumeDiscount()) {
                addView(new OrderInfoItemView(context, "可提消费金额", "-¥" +PriceFormatter.format(Long.valueOf(bean.getConsumeDiscount()))).setTitleColor(R.color.color_FBC200));
            }
            // The closing total always comes from the bean's pay amount, not from summing the rows
            // above.
            addView(new OrderInfoItemView(context, "总计", "¥" +PriceFormatter.format(Long.valueOf(bean.getPayAmount()))));
        }
    }
}
