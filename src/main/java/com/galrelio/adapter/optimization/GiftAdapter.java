/*
 * Renders one 送好礼 (send gifts) section for a vlayout page: a title row that holds a nested
 * RecyclerView of goods positions. The section's data item is a JSON string, which bindItem parses
 * into AllGoodsPositinBean objects, stores on the view holder and hands to the nested
 * SendGiftsGridViewAdapter. The holder builds the nested list once, in its constructor. Its click
 * handler reads the holder's goods field when the tap happens, so bindItem must have run before
 * any inner tap is handled. Taps are tracked as ClickModel events under 货柜3 and then routed
 * through LinkRouter.
 */
package com.galrelio.adapter.optimization;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.SendGiftsGridViewAdapter;
import com.galrelio.bean.AllGoodsPositinBean;
import com.galrelio.callback.AdapterContract;
import com.galrelio.callback.LinkRouter;
import com.galrelio.comm.GsonUtil;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.util.app.DensityUtil;

import java.util.List;

/**
 * @说明: {@link GiftAdapter 送好礼的Adapter}
 */
public class GiftAdapter extends BaseVlayoutAdapter<String, GiftAdapter.GiftViewHolders> implements SensorsEventNames {

    public GiftAdapter() {
        super(R.layout.view_title_list);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item helper with a 10dp top margin separates this section from the one above
        // it.
        SingleLayoutHelper gap = new SingleLayoutHelper();
        gap.setMargin(0, DensityUtil.dp2px(context, 10.0F), 0, 0);
        return gap;
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the data holds, because the whole gift list lives inside that
        // row's nested RecyclerView.
        return 1;
    }

    /**
     * The constant 7 is reported both as the view type and from getItemCount2.
     */
    private final int viewType6 = 7;

    @Override
    public int getItemViewType(int position) {
        return viewType6;
    }

    @Override
    public int getItemCount2() {
        return viewType6;
    }

    @Override
    public void bindItem(GiftViewHolders giftViewHolders, String giftBeanList, int position) {
        giftViewHolders.setText(R.id.tv_title, "送好礼");
        // A null or empty JSON string leaves the holder's goods and the inner adapter untouched,
        // so only the title is set.
        if (!TextUtils.isEmpty(giftBeanList)) {
            giftViewHolders.goods = GsonUtil.jsonToList(giftBeanList, AllGoodsPositinBean.class);
            giftViewHolders.giftsAdapter.addAll(giftViewHolders.goods);
        }
    }

    /**
     * This is a non-static inner class so that the constructor and the click handler can use the
     * enclosing adapter's context.
     */
    public class GiftViewHolders extends BaseViewHolder {

        RecyclerView recyclerView;
        List<AllGoodsPositinBean> goods;
        SendGiftsGridViewAdapter giftsAdapter;

        public GiftViewHolders(View itemView) {
            super(itemView);
            recyclerView = getView(R.id.recyclerView);
            // The nested list is given full width, a fixed 117dp height and a 25dp bottom margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 117.0F));
            layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(context, 25.0F));
            recyclerView.setLayoutParams(layoutParams);
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            // goods is still null at this point; the list reaches this adapter later, through
            // addAll in bindItem.
            giftsAdapter = new SendGiftsGridViewAdapter(goods);
            giftsAdapter.setOnItemClickListener(new AdapterContract.OnItemClickListener() {
                @Override
                public void onItemClick(BaseVlayoutAdapter adapter, View view, int position) {
                    // Example: a tap at position 2 records ModelDetailSeat 货柜3-2. ModelContent is
                    // that bean's banner description, or an empty string when the entry is null.
                    SensorsTracker.track2("ClickModel",
                            new EventParams().add("ModelType", "货柜3")
                                    .add("ModelDetailSeat", "货柜3-" + position)
                                    .add("ModelContent", goods.get(position) == null ? "" : goods.get(position).getBannerDesc()));

                    // A non-empty banner URL opens as a "good:" link carrying 货柜3 and the
                    // description; otherwise the position id opens as a "zy_shelves:" link.
                    if (!TextUtils.isEmpty(goods.get(position).getBannerUrl())) {
                        LinkRouter.openLinkWithParams(context, "good:" + goods.get(position).getBannerUrl(),
                                "货柜3",
                                TextUtils.isEmpty(goods.get(position).getBannerDesc()) ? "" : goods.get(position).getBannerDesc(),
                                "");
                    } else {
                        LinkRouter.openLink(context, "zy_shelves:" + goods.get(position).getPositionId());
                    }
                }
            });
            delegateAdapter.addAdapter(giftsAdapter);
            recyclerView.setAdapter(delegateAdapter);
        }
    }
}
