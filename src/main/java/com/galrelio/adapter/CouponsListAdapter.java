/*
 * Draws each coupon row with a CouponItemView. Its use button opens either the detail page of the
 * coupon's product or a product search for the id the view reports.
 */
package com.galrelio.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.ui.activity.pay.GoodsDetailsActivity;
import com.galrelio.view.CouponItemView;

import java.util.List;

public class CouponsListAdapter extends BaseQuickAdapter<CouponsListBean.CouponsBean, BaseViewHolder> {
    private Activity activity;

    public CouponsListAdapter(Activity activity, @Nullable List<CouponsListBean.CouponsBean> data) {
        super(R.layout.item_coupon_view, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsListBean.CouponsBean item) {
        convertCoupon(helper, item);
    }

    protected void convertCoupon(BaseViewHolder helper, final CouponsListBean.CouponsBean item) {
        CouponItemView couponItemView = helper.getView(R.id.couponItem);
        couponItemView.setData(item);
        // Replaced on every bind so the listener captures the item the recycled view currently
        // shows.
        couponItemView.setOnUseBtnListener(new CouponItemView.UseBtnListener() {
            @Override
            public void onUse(long vid) {
                // Product-specific coupons go straight to that product; other coupons open a
                // search using the value passed from the view.
                if(item.isItem()) {
                    activity.startActivity(GoodsDetailsActivity.newIntent(item.getGoodsId()));
                }else {
                    MerchandiseSearchActivity.start(activity, vid);
                }
            }
        });
    }
}
