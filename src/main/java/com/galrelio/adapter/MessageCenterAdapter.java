/*
 * Binds message-center entries to item_message_center rows: title, logistics, waybill number,
 * content, time, an image and a state marker. Tapping a row opens OrderDetailActivity for the
 * message's order.
 */
package com.galrelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.MessageCenterBean;
import com.galrelio.ui.activity.order.OrderDetailActivity;
import com.galrelio.view.imageview.RoundNetworkImageView;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterBean.MessageCenterItemBean, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterBean.MessageCenterItemBean item) {
        bindMessage(helper, item);
    }

    public MessageCenterAdapter(Context context, @Nullable List<MessageCenterBean.MessageCenterItemBean> data) {
        // The context is kept so that row clicks can start the detail activity.
        super(R.layout.item_message_center, data);
        this.context = context;
    }

    protected void bindMessage(BaseViewHolder holder, final MessageCenterBean.MessageCenterItemBean item) {
        holder.setText(R.id.titleText, item.getMsgTitle());
        holder.setText(R.id.logisticsText, item.getLogistics());
        holder.setText(R.id.waybillText, "运单号：" + item.getLogisticsNo());
        holder.setText(R.id.messageText, item.getMsgContent());
        holder.setText(R.id.timeText, item.getCreateDate());
        // The state marker gets true only for the state "NOTREAD" and false for any other state.
        if (item.getState().equals("NOTREAD")) {
            holder.setGone(R.id.stateView, true);
        } else {
            holder.setGone(R.id.stateView, false);
        }


        RoundNetworkImageView netImage = holder.getView(R.id.netImage);
        netImage.setUrl(item.getAttaUrl());


        // The click passes the order id under the key "goodsId", along with the message id and a
        // fixed type value. The listener is set anew on each bind, so a recycled row opens the
        // item it now shows.
        holder.getView(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("goodsId", item.getOrderId());
                intent.putExtra("messageId", item.getId());
                intent.putExtra("type", 10086);
                context.startActivity(intent);
            }
        });
    }

}
