/*
 * Renders one home-page block that combines a nested shelf-item grid with an optional flash-sale
 * activity panel. The outer adapter always reports one item. What it shows depends on two fields,
 * the activity bean and the home data, and each setter calls notifyDataSetChanged to rebind. The
 * holder builds two nested vlayout RecyclerViews, one backed by a Main3CSaleAdapter and one by a
 * GoodsActivityItemAdapter, and bindItem fills them. When an activity is set, only the last shelf
 * item is shown next to the countdown and the activity goods; otherwise all shelf items are shown.
 */
package com.galrelio.adapter.zation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.bean.MSH.MainHomeDataBean;
import com.galrelio.bean.MainActivityListBean;
import com.galrelio.callback.AdapterContract;
import com.galrelio.ui.activity.shelf.RushPurchaseListActivity;
import com.galrelio.view.countdownview.purchase.CountdownViews;

import java.util.Collections;

/**
 * 活动数码轮播
 */
public class MainActivityDigitalAdapter extends BaseVlayoutAdapter<String, MainActivityDigitalAdapter.MainActivityDigitalViewHolder> {
    /**
     * Null means no activity; bindItem then hides the activity panel and gives every shelf item to
     * the sale grid.
     */
    private MainActivityListBean activityBean = null;
    private MainHomeDataBean homeData = null;
    /**
     * Assigned in the holder constructor, so it refers to the countdown of the most recently
     * created holder and stays null until a holder exists.
     */
    private CountdownViews countdownView = null;

    public MainActivityDigitalAdapter() {
        super(R.layout.item_activity_digital);
        viewType = 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createItemDecoration(getLayoutManager(), 15, 10, 15, 0);
    }

    @Override
    public int getItemCount() {
        // Always one item, whatever the String data list holds, so the item passed to bindItem may
        // be null.
        return 1;
    }

    @Override
    public void bindItem(final MainActivityDigitalViewHolder holder, String item, int position) {
        // Here setGone's flag means visible: the activity panel shows only when activityBean is
        // set.
        holder.setGone(R.id.lt_activity, activityBean != null);
        //加载顶部轮播数据
        if (activityBean != null) {
            if (homeData != null && homeData.getShelfItemDtos() != null && homeData.getShelfItemDtos().size() > 0) {
                // Only the last shelf item is used, wrapped in a one-element list. For example,
                // with five shelf items only the fifth reaches the sale grid.
                holder.saleAdapter.addAll(Collections.singletonList(homeData.getShelfItemDtos().get(homeData.getShelfItemDtos().size() - 1)));
            }
            // Relies on the holder constructor having set countdownView before any bind; the end
            // time comes straight from the activity bean.
            countdownView.start(activityBean.getEndTime());
            //设置数据
            if (activityBean.getActiveGoodsListDtoEzPage() != null && activityBean.getActiveGoodsListDtoEzPage().getRows() != null && activityBean.getActiveGoodsListDtoEzPage().getRows().size() > 0) {
                holder.goodsAdapter.addAll(activityBean.getActiveGoodsListDtoEzPage().getRows());
            }
            holder.setText(R.id.activity_title, activityBean.getActiveName());
            (holder.getView(R.id.lt_activity)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel and every goods card open the same rush-purchase list. Both read
                    // the activity field at click time, so a later setActivityBean changes the
                    // target.
                    RushPurchaseListActivity.start(MainActivityDigitalAdapter.this.activityBean.getActiveId(), MainActivityDigitalAdapter.this.activityBean.getActiveType());
                }
            });

            holder.goodsAdapter.setOnItemClickListener(new AdapterContract.OnItemClickListener() {
                @Override
                public void onItemClick(BaseVlayoutAdapter adapter, View view, int position) {
                    RushPurchaseListActivity.start(MainActivityDigitalAdapter.this.activityBean.getActiveId(), MainActivityDigitalAdapter.this.activityBean.getActiveType());
                }
            });
        } else {
            // Without an activity, the whole shelf list goes to the sale grid.
            if (homeData != null && homeData.getShelfItemDtos() != null && homeData.getShelfItemDtos().size() > 0)
                holder.saleAdapter.addAll(homeData.getShelfItemDtos());
        }
    }

    /**
     * Stops the current countdown if one exists; the next bind with an activity starts it again
     * from the bean's end time.
     */
    public void refreshCountdown() {
        if (countdownView != null) {
            countdownView.stop();
        }

    }

    public class MainActivityDigitalViewHolder extends BaseViewHolder {
        Main3CSaleAdapter saleAdapter = null;
        //3C爆款销售
        RecyclerView digitalRecyclerView = (RecyclerView) getView(R.id.digital_recyclerview);
        //活动列表
        RecyclerView activityRecyclerView;
        //活动商品Item
        GoodsActivityItemAdapter goodsAdapter;

        public MainActivityDigitalViewHolder(View itemView) {
            super(itemView);
            // Stored on the outer adapter rather than the holder, so that bindItem and
            // refreshCountdown can reach it.
            countdownView = (CountdownViews) getView(R.id.activity_countdown);
            activityRecyclerView = (RecyclerView) getView(R.id.activity_recyclerview);
            saleAdapter = new Main3CSaleAdapter();
            VirtualLayoutManager manager2 = new VirtualLayoutManager(context);
            digitalRecyclerView.setLayoutManager(manager2);
            // Each nested list gets its own VirtualLayoutManager and DelegateAdapter wrapping a
            // single child adapter, all built once per holder.
            DelegateAdapter delegateAdapterFrist = new DelegateAdapter(manager2, true);
            delegateAdapterFrist.addAdapter(saleAdapter);
            digitalRecyclerView.setAdapter(delegateAdapterFrist);
            VirtualLayoutManager manager = new VirtualLayoutManager(context);
            activityRecyclerView.setLayoutManager(manager);
            goodsAdapter = new GoodsActivityItemAdapter();
            DelegateAdapter secondDelegateAdapter = new DelegateAdapter(manager, true);
            secondDelegateAdapter.addAdapter(goodsAdapter);
            activityRecyclerView.setAdapter(secondDelegateAdapter);


        }

    }

    public MainActivityListBean getActivityBean() {
        return activityBean;
    }

    public void setActivityBean(MainActivityListBean activityBean) {
        this.activityBean = activityBean;
        // Each setter rebinds the whole block, and every bind reads both fields, so callers may
        // set them in either order.
        this.notifyDataSetChanged();
    }

    public MainHomeDataBean getHomeData() {
        return homeData;
    }

    public void setHomeData(MainHomeDataBean homeData) {
        this.homeData = homeData;
        this.notifyDataSetChanged();
    }


}
