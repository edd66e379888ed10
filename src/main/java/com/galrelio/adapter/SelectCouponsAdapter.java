/*
 * Shows coupons grouped under section headers for selection. The adapter picks header rows from
 * each section's isHeader flag and overrides view type, holder creation and binding to do so.
 * Header rows are bound through bindHeader and coupon rows through convert and bindCoupon.
 * Pressing a coupon's use button returns it to the hosting Activity with result code 808 under the
 * extra "CouponsBean" and finishes that Activity, so the adapter's context must be an Activity.
 */
package com.galrelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.section.SelectCouponsSection;
import com.galrelio.view.CouponItemView;

import java.util.List;

/**
 * 说明： 选择优惠券列表适配器
 */
public class SelectCouponsAdapter extends BaseSectionQuickAdapter<SelectCouponsSection, BaseViewHolder> {

    public SelectCouponsAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCouponsSection item) {
        bindCoupon(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SelectCouponsSection item) {
        bindHeader(helper, item);
    }

    /**
     * 绑定头部
     *
     * @param holder base
     * @param item   头部信息
     */
    protected void bindHeader(BaseViewHolder holder, final SelectCouponsSection item) {
        holder.setText(R.id.title, item.header);
    }

    /**
     * 绑定优惠券
     *
     * @param holder base
     * @param item   优惠券
     */
    protected void bindCoupon(BaseViewHolder holder, final SelectCouponsSection item) {
        CouponItemView couponItemView = holder.getView(R.id.couponItem);

        couponItemView.setData(item.getCouponsBean());
        // The state is only set for coupons whose getCouponState is false; other coupons keep
        // whatever state setData gives them.
        if(!item.getCouponsBean().getCouponState()){
            couponItemView.setCouponState(false);
        }
        couponItemView.setOnUseBtnListener(new CouponItemView.UseBtnListener() {

            @Override
            public void onUse(long couponVouId) {
                Intent intent = new Intent();
                // The whole coupon bean is returned, not the id passed to onUse.
                intent.putExtra("CouponsBean", item.getCouponsBean());
                ((Activity) mContext).setResult(808, intent);
                ((Activity) mContext).finish();
            }
        });
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Non-header rows get type 0, which the default holder creation inflates with the item
        // layout.
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Header rows are inflated from the section header layout; all other types use the base
        // item layout.
        return viewType == SECTION_HEADER_VIEW ? createBaseViewHolder(getItemView(mSectionHeadResId, parent)) : super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case SECTION_HEADER_VIEW:
                // Full span lets a header stretch across every column when a staggered grid lays
                // out the list.
                setFullSpan(holder);
                // Subtracting the header view count turns the layout position into an index into
                // mData.
                bindHeader(holder, mData.get(holder.getLayoutPosition() - getHeaderLayoutCount()));
                break;
            default:
                // Coupon rows go through the base binding, which ends in convert.
                super.onBindViewHolder(holder, position);
                break;
        }
    }
}
