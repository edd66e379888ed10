/*
 * Lists bound bank cards, each labeled as a savings card with the bank name, a masked card number
 * and a bank logo chosen by bank code. The default card shows the currently selected marker. The
 * last row also shows the add-card entry. Clicks on the choose and add areas are registered as
 * child clicks for the base adapter's child click listener.
 */
package com.galrelio.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.MSH.BindCardListBean;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.common.PhoneUtils;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.DensityUtil;

public class SelectionBankCardAdapter extends BaseQuickAdapter<BindCardListBean.BankCardListBeans, BaseViewHolder> {

    public SelectionBankCardAdapter() {
        super(R.layout.view_bankcard_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindCardListBean.BankCardListBeans item) {
        bindBankCard(helper, item);
    }

    /**
     * 绑定银行卡
     *
     * @param holder base
     * @param item   银行卡信息
     */
    protected void bindBankCard(BaseViewHolder holder, final BindCardListBean.BankCardListBeans item) {
        holder.setText(R.id.tv_bankcardName, item.getBankName())
                .setText(R.id.tv_bankcardType, "储蓄卡")
                .setText(R.id.tv_bankcardAccount, PhoneUtils.mask(item.getCardNo(), 4, 4));

        ImageLoaderHolder.getInstance().display(((ImageView) holder.getView(R.id.iv_bank_pice)), "http://images.shop.example/imgs/" + item.getBankCode() + ".png");
        // The logo gets a white rounded background with a 25dp corner radius.
        holder.getView(R.id.iv_bank_pice).setBackground(ShapeUtil.createRoundRect(Color.WHITE, DensityUtil.dp2px(mContext, 25.0F)));
        // Each row sets the marker explicitly, so a recycled holder does not keep the previous
        // card's marker.
        holder.setGone(R.id.tv_currently_selected, item.isDefaultCard());
        holder.addOnClickListener(R.id.lt_choose_bankcard);

        // 最后一项额外显示“添加银行卡”入口
        if (holder.getLayoutPosition() == getData().size() - 1) {
            holder.setGone(R.id.lt_add_bankcard, true);
            holder.addOnClickListener(R.id.lt_add_bankcard);
        } else {
            // Hiding the entry on every other row is needed because a recycled holder may have
            // shown it.
            holder.setGone(R.id.lt_add_bankcard, false);
        }
    }
}
