/*
 * Shows one time-limited activity card: title, subtitle, background image, a countdown to the
 * activity's end time and a horizontal strip of its goods. The adapter always reports one row, and
 * bindItem passes the QueryActiveGoodsBean at position 0 to the holder. The holder fills the views
 * and sets a child-click listener on the goods strip. A click on a good logs a ClickModel event
 * and opens that good's detail screen. The holder uses the adapter's context, which the base class
 * assigns in createHolder just before the holder is constructed.
 */
package com.galrelio.adapter.optimization;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.PreferredGridViewadapter;
import com.galrelio.bean.QueryActiveGoodsBean;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.ui.activity.pay.GoodsDetailsActivity;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.countdownview.CountdownView;
import com.galrelio.view.countdown.util.TextSplitter;

public class ActivityAdapter extends BaseVlayoutAdapter<QueryActiveGoodsBean, ActivityAdapter.PreferentialViewHolder> {


    /**
     * The value 6 serves as both the view type and the getItemCount2 result.
     */
    private final int viewType4 = 6;

    public ActivityAdapter() {
        super(R.layout.item_time_specials);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // A 10dp top margin, converted to pixels with the adapter's context.
        layoutHelper.setMargin(0, DensityUtil.dp2px(context, 10f), 0, 0);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Exactly one card; when no bean has been set, getItem(0) yields null and bindItem skips
        // it.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType4;
    }

    @Override
    public int getItemCount2() {
        return viewType4;
    }


    @Override
    public void bindItem(PreferentialViewHolder holder, QueryActiveGoodsBean bean, int position) {
        if (bean != null) {
            holder.bindData(bean);
        }
    }

    public LinearLayoutManager createLinearLayoutManager(Context context) {
        // Horizontal orientation makes the goods strip scroll sideways inside the vertical page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }


    /**
     * A non-static inner class built by reflection through the base adapter, so its constructor
     * can call createLinearLayoutManager and use context.
     */
    public class PreferentialViewHolder extends BaseViewHolder {
        TextView titleView;
        TextView subtitleView;
        FrameLayout flashContainer;
        ImageView bgImage;
        LinearLayout timeContainer;
        RecyclerView recyclerView;
        private PreferredGridViewadapter gridAdapter;
        private CountdownView countdownView;

        public PreferentialViewHolder(View view) {
            super(view);
            // The views are looked up once here by id inside item_time_specials and reused on
            // every bind.
            if (view != null) {

                flashContainer = (FrameLayout) getView(R.id.fl_flash);
                bgImage = (ImageView) getView(R.id.iv_bgImage);
                timeContainer = (LinearLayout) getView(R.id.lt_time_special);
                recyclerView = (RecyclerView) getView(R.id.recyclerViews);
                countdownView = (CountdownView) getView(R.id.cv_countdownView);
                titleView=(TextView) getView(R.id.tv_title);
                subtitleView = (TextView) getView(R.id.tv_subtitle);
                // The grid starts with no data; bindData fills it on each bind.
                gridAdapter = new PreferredGridViewadapter(null);
                recyclerView.setLayoutManager(createLinearLayoutManager(context));
                recyclerView.setAdapter(gridAdapter);
            }
        }


        public void bindCountdown(long time) {
            int p = DensityUtil.dp2px(context, 6f);
            int p2 = DensityUtil.dp2px(context, 8f);
            TextView textView = TextSplitter.create(1, context, time, "HH时mm分ss秒S", R.drawable.timer_shape2)
                    .setPadding(p, p2, p, p2).setBackgroundColor(0xff000000).setTextSize(40).setTextColor(0xffffffff).build();

            timeContainer.addView(textView);
            timeContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) timeContainer.getLayoutParams();
            layoutParams.setMargins(20, 20, 20, 20);
            timeContainer.setLayoutParams(layoutParams);

        }

        public void bindData(final QueryActiveGoodsBean bean) {
            if (bean != null) {
                titleView.setText(bean.getActiveName());
                subtitleView.setText(bean.getActiveSubName());
                ImageLoaderHolder.getInstance().display(bgImage,bean.getBannerImageUrl());
                // The countdown is started from bean.getEndTime() on every bind, so a rebound card
                // restarts from the new bean's value.
                countdownView.start(bean.getEndTime());
                gridAdapter.replaceData(bean.getActiveGoodsInfos());
                // The listener is set again on each bind so its captured bean is the one currently
                // shown; otherwise a recycled holder would report the old card's goods.
                gridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                        // Guards against a null or empty goods list. The position comes from the
                        // grid adapter and indexes into the same list that replaceData received
                        // above.
                        if(bean.getActiveGoodsInfos()!=null&&bean.getActiveGoodsInfos().size()>0){
                            EventParams eventParams = new EventParams();
                            eventParams.add("ModelType","货架2");
                            // The seat appends the tapped index, e.g. the third good gives
                            // "货架2-2".
                            eventParams.add("ModelDetailSeat","货架2-" + position);
                            eventParams.add("ModelContent",bean.getActiveGoodsInfos().get(position).getGoodsName());
                            SensorsTracker.track2("ClickModel",eventParams);
                            // Opens details with the good's id and activity id, passing true and
                            // "货架2" with the goods name as tracking data. The event is logged
                            // before the screen starts.
                            context.startActivity(GoodsDetailsActivity.newIntentWithTracking(context, bean.getActiveGoodsInfos().get(position).getGoodsId(),
                                    bean.getActiveGoodsInfos().get(position).getActiveId(), true
                                    , "货架2", bean.getActiveGoodsInfos().get(position).getGoodsName(), ""));
                        }
                    }
                });
            }

        }
    }


}
