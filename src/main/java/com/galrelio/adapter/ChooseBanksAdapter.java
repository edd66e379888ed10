/*
 * Shows the supported bank cards as a single-choice list. Each row has the bank name, a logo
 * fetched by bank code, and a check mark shown only on the row whose layout position matches the
 * stored selection. Taps on the row content go to the adapter's child-click listener.
 */
package com.galrelio.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.MSH.SupportBanksBean;
import com.galrelio.image.ImageLoaderHolder;

public class ChooseBanksAdapter extends BaseQuickAdapter<SupportBanksBean.BankCardListBean, BaseViewHolder> {
    /**
     * -1 means no bank is selected, so no check mark is shown.
     */
    private int selectedPosition = -1;

    public ChooseBanksAdapter() {
        super(R.layout.view_radio_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportBanksBean.BankCardListBean item) {
        convertBank(helper, item);
    }

    protected void convertBank(BaseViewHolder helper, SupportBanksBean.BankCardListBean item) {
        helper.setText(R.id.tv_bankcardName, item.getBankName());
        ImageLoaderHolder.getInstance().display(((ImageView) helper.getView(R.id.iv_bank_pice)), "http://images.example/bank/imgs/" + item.getBankCode() + ".png");

        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setGone(R.id.iv_selected, true);
        } else {
            helper.setGone(R.id.iv_selected, false);
        }

        helper.addOnClickListener(R.id.lt_contents);
    }

    /**
     * Does not refresh the list; callers must notify the adapter for the check mark to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
