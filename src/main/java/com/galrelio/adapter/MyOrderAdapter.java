/*
 * Binds a user's orders to item_my_order_list rows and sets up each row's action buttons.
 * bindOrder fills the shared fields, then canShare and the state decide between a share button, a
 * pay/cancel pair for unpaid orders, or no buttons. Cancel asks for confirmation through BaseAlert
 * before the activity's OrderPresenter cancels the order. Pay asks that presenter for the order
 * status, and share is handed to an OnShareListener set by the caller.
 */
package com.galrelio.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.base.BaseAlert;
import com.galrelio.bean.MyOrderBean;
import com.galrelio.mvp.presenter.OrderPresenter;
import com.galrelio.ui.activity.order.MyOrderActivity;
import com.galrelio.ui.activity.order.OrderDetailActivity;
import com.galrelio.ui.activity.order.OrderSaleType;
import com.galrelio.ui.activity.order.OrderStatus;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.view.imageview.RoundNetworkImageView;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> implements OrderStatus, OrderSaleType {
    private MyOrderActivity activity;
    /**
     * When false, canShare never allows sharing, whatever the order's state.
     */
    private boolean groupPurchaseEnabled;

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean item) {
        bindOrder(helper, item);
    }

    public MyOrderAdapter(MyOrderActivity context, @Nullable List<MyOrderBean> data, boolean groupPurchaseEnabled) {
        super(R.layout.item_my_order_list, data);
        this.activity = context;
        this.groupPurchaseEnabled = groupPurchaseEnabled;
    }

    protected void bindOrder(BaseViewHolder holder, final MyOrderBean item) {

        holder.setText(R.id.state, item.getStateEnum());
        RoundNetworkImageView netImage = holder.getView(R.id.netImage);
        netImage.setUrl(item.getAttaUrl());
        holder.setText(R.id.title, item.getGoodsName());
        holder.setText(R.id.number, item.getCounts() + "件");
        // The price value goes through Long.valueOf before formatting and is shown as a per-piece
        // price.
        holder.setText(R.id.price, "¥" + PriceFormatter.format(Long.valueOf(item.getPrice())) + "/件");

        holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("goodsId", item.getId());
                mContext.startActivity(intent);
            }
        });

        // The group marker gets true only when the active type is "GROUP_PURCHASE".
        holder.setGone(R.id.groupImage, "GROUP_PURCHASE".equals(item.getActiveType()));
        // Every case falls into the default branch, so each state runs the same block and the if
        // chain below makes the decision.
        switch (item.getState()) {
            case "UNPAY":    //待支付
            case "UNDOWNPAY":
            default:
                View.OnClickListener cancelOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new BaseAlert(activity, "提示", "确定取消订单", "确定", "取消", new BaseAlert.Callback2() {
                            @Override
                            public void onConfirm(BaseAlert dialog) {
                                ((OrderPresenter) activity.getPresenter()).cancelOrder(activity, item.getId() + "");
                            }
                        }, null).show();
                    }
                };
                View.OnClickListener payListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity != null) {
                            ((OrderPresenter) activity.getPresenter()).queryOrderStatus(activity, item.getId() + "");
                        }
                    }
                };
                // Sharing is checked first: the pay button is relabelled as share and cancel is
                // hidden. For an unpaid order canShare is false, so the next branch shows cancel
                // and pay.
                if (canShare(item)) {
                    holder.setGone(R.id.btnLayout, true);
                    holder.setGone(R.id.cancelOrder, false);
                    holder.setText(R.id.goToPay, "立即分享");
                    holder.getView(R.id.goToPay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Nothing happens when no listener was set.
                            if (listener != null) {
                                listener.onShare(item);
                            }
                        }
                    });
                } else if (item.getState().equals("UNPAY") || item.getState().equals("UNDOWNPAY")) {
                    holder.setGone(R.id.btnLayout, true);
                    holder.setGone(R.id.cancelOrder, true);
                    holder.setText(R.id.goToPay, "去支付");
                    holder.getView(R.id.cancelOrder).setOnClickListener(cancelOnClickListener);
                    holder.getView(R.id.goToPay).setOnClickListener(payListener);
                } else {
                    // Any other state, or a group order while sharing is off, hides the whole
                    // button layout.
                    holder.setGone(R.id.btnLayout, false);
                }
                break;
        }

    }

    /**
     * Set through setListener; it stays null until the caller supplies one.
     */
    private OnShareListener listener;

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    public interface OnShareListener {
        void onShare(MyOrderBean myOrderBean);
    }

    /**
     * Returns true only when the state is none of UNPAY, UNDOWNPAY or CLOSE, sharing is enabled,
     * and the active type is GROUP_PURCHASE. For example, a CLOSE group order returns false at the
     * third check.
     */
    public boolean canShare(MyOrderBean bean) {

        if ("UNPAY".equals(bean.getState())) {
            return false;
        }
        if ("UNDOWNPAY".equals(bean.getState())) {
            return false;
        }
        if ("CLOSE".equals(bean.getState())) {
            return false;
        }
        if (groupPurchaseEnabled) {
            return "GROUP_PURCHASE".equals(bean.getActiveType());
        }
        return false;
    }
}
