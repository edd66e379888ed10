/*
 * Builds a vertical list of repayment-plan rows, one BillsItemView per plan, and passes row taps
 * outward. setRepayPlans fills each row with an installment label, a summed amount due, the
 * description, the formatted agreed repayment date and the trade number. A tap on a row reaches
 * the row's own listener with its trade number. The outer layout's listener then receives that
 * number together with the row's total as a string. setOnItemClickLisenter can be called before or
 * after setRepayPlans, because each row's callback reads the field only at tap time.
 */
package com.galrelio.ui.activity.zamsh.refund.billsdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.bean.BillsDetailListBean;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.view.EmptyView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 账单详情列表
 */
public class BillsDetailListLayout extends LinearLayout {

    /**
     * Kept so that rows and the empty view can be created later, outside the constructor.
     */
    private Context context;

    public BillsDetailListLayout(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    public BillsDetailListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    /**
     * Both constructors call this, so rows always stack top to bottom.
     */
    public void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Replaces all rows with one row per plan, in list order. A null or empty list returns at once
     * and leaves the existing rows on screen.
     */
    public void setRepayPlans(List<BillsDetailListBean.RepayPlansBean> data) {
        if (data != null && data.size() > 0) {
            removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                BillsDetailListBean.RepayPlansBean bean = data.get(i);
                BillsItemView view = new BillsItemView(context);
                // For example, installment 3 of 12 gives "[3/12期]".
                view.setAgingText("[" + bean.getInstallmentNo() + "/" + bean.getTotalInstallmentNo() + "期]");
                // Adds the six due components with BigDecimal and converts to double only at the
                // end. For example, principal 100 plus interest 1.5, with the rest 0, gives 101.5.
                // The variable is final so that the click callback below captures this row's own
                // total.
                final double total = new BigDecimal(bean.getDuePrincipal()).add(new BigDecimal(bean.getDuePenalty()))
                        .add(new BigDecimal(bean.getDueBreachOverdue())).add(new BigDecimal(bean.getDueBreachEarlySettle()))
                        .add(new BigDecimal(bean.getDueInterest())).add(new BigDecimal(bean.getDueCharge())).doubleValue();
                // The double is turned into a string (101.5 becomes "101.5") and passed with 2 as
                // the decimal count.
                view.setPriceText(PriceFormatter.formatDecimal(total + "", 2));
                view.setTitleText(bean.getRepayDescription());
                view.setTimeText(DateFormatter.formatDate(bean.getAgreedRepayDate(), "."));
                view.setTradeNo(bean.getTradeNo());

                view.setOnItemViewClickListener(new BillsItemView.OnItemViewClickListener() {
                    @Override
                    public void onItemClick(String tradeNo) {
                        // Checked at tap time, so a listener set after the rows were built still
                        // receives taps.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(tradeNo, total + "");
                        }
                    }

                });
                addView(view);
            }
            if (getChildCount() <= 0) {
                addView(new EmptyView(context, "暂无数据"));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String tradeNo,String billAmount);
    }

    /**
     * A single outer listener shared by every row; while it is null, taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickLisenter(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * One row. It inflates its layout into itself and reports taps with the trade number stored on
     * it.
     */
    public static class BillsItemView extends RelativeLayout {

        /**
         * Starts empty, so a tap on a row whose trade number was never set reports an empty string
         * rather than null.
         */
        private String tradeNo = "";

        public BillsItemView(Context context) {
            super(context);
            initView(context);
        }

        public BillsItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
        }

        public void initView(Context context) {
            LayoutInflater.from(context).inflate(R.layout.item_bills_list_no, this);
            titleView = (TextView) findViewById(R.id.titleText);
            agingView = (TextView) findViewById(R.id.agingText);
            timeView = (TextView) findViewById(R.id.timeText);
            priceView = (TextView) findViewById(R.id.priceText);

            // The whole row is clickable. The stored trade number is read when the row is tapped,
            // so setTradeNo may be called after this.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(tradeNo);
                    }
                }
            });
        }


        private TextView titleView, agingView, timeView, priceView;

        /**
         * Null or empty text is ignored, leaving whatever the inflated layout shows, and a view
         * missing from the layout is skipped. The other three text setters follow the same rule.
         */
        public void setTitleText(String title) {
            if (!TextUtils.isEmpty(title) && titleView != null) {
                titleView.setText(title);
            }
        }

        public void setAgingText(String title) {
            if (!TextUtils.isEmpty(title) && agingView != null) {
                agingView.setText(title);
            }
        }

        public void setTimeText(String title) {
            if (!TextUtils.isEmpty(title) && timeView != null) {
                timeView.setText(title);
            }
        }

        public void setPriceText(String title) {
            if (!TextUtils.isEmpty(title) && priceView != null) {
                priceView.setText(title);
            }
        }

        private String billsId = "";

        public void setBillsId(String id) {
            this.billsId = id;
        }

        public String getBillsId() {
            return this.billsId;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        private OnItemViewClickListener clickListener;

        public OnItemViewClickListener getOnItemViewClickListener() {
            return this.clickListener;
        }

        public void setOnItemViewClickListener(OnItemViewClickListener listener) {
            this.clickListener = listener;
        }

        public interface OnItemViewClickListener {

            void onItemClick(String tradeNo);
        }


    }

}
