/*
 * Shows one home section per shelf: a title, a "more" link, a cover image and a horizontal strip
 * of goods held in a nested MainGoodsInfoAdapter. The goods arrive separately from the shelves,
 * through updateGoodsInfo. They are kept in infoBean for later binds and also pushed straight into
 * the nested adapter of the most recently bound holder. The goodsAdapter and coverImage fields
 * always point at that last holder's views, so an update reaches only that one. The cover stays
 * visible only while the strip is empty.
 */
package com.galrelio.adapter.zation;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.bean.MSH.MainHomeDataBean;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.util.app.GoodsTrackUtil;

/**
 * 首页--特惠
 */
public class MainGoodsPreferentialAdapter extends BaseVlayoutAdapter<MainHomeDataBean, MainGoodsPreferentialAdapter.GoodsPreferentialViewHolder> {


    public MainGoodsPreferentialAdapter() {
        super(R.layout.item_goods_trade_name);
        this.viewType = 7;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createItemDecoration(getLayoutManager(), 0, 25, 0, 0);
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public void bindItem(GoodsPreferentialViewHolder holder, final MainHomeDataBean shelf, int position) {
        // "More" opens the shelf's second item, index 1, and does nothing when the shelf has fewer
        // than two items.
        holder.moreLayout.setOnClickListener(view -> {
            if (shelf != null && shelf.getShelfItemDtos() != null && shelf.getShelfItemDtos().size() > 1) {
                GoodsTrackUtil.navigateToShelfItem(shelf.getShelfItemDtos().get(1));
            }
        });
        // String concatenation turns a null shelf name into the text "null" rather than throwing.
        holder.titleText.setText("" + shelf.getShelfName());
        // Remembered so that goods arriving later through updateGoodsInfo land in this holder's
        // strip.
        goodsAdapter = holder.goodsAdapter;
        if (infoBean != null) {
            holder.goodsAdapter.replaceData(infoBean.getRows());
        }
        // setGone shows the view when its flag is true, so the cover appears only when the strip
        // has no goods.
        holder.setGone(R.id.iv_image, goodsAdapter.getData() == null || goodsAdapter.getData().size() == 0);
        coverImage = holder.coverImage;
    }

    private MainGoodsInfoBean infoBean;
    private MainGoodsInfoAdapter goodsAdapter;
    private ImageView coverImage;

    public class GoodsPreferentialViewHolder extends BaseViewHolder {

        /**
         * These initializers run after super(view) has set itemView, which is why getView works
         * here before the constructor body.
         */
        LinearLayout moreLayout = getView(R.id.lt_MoreAndMore);
        ImageView coverImage = getView(R.id.iv_image);
        TextView titleText = getView(R.id.tv_title);
        RecyclerView recyclerView = getView(R.id.recyclerView);
        MainGoodsInfoAdapter goodsAdapter = new MainGoodsInfoAdapter();

        public GoodsPreferentialViewHolder(View view) {
            super(view);
            recyclerView.setLayoutManager(createLayoutManager(view.getContext()));
            recyclerView.setAdapter(goodsAdapter);
            // The cover starts with the placeholder image as its background.
            coverImage.setBackground(view.getContext().getResources().getDrawable(R.mipmap.ic_fullscreen_figure));
        }

        public LinearLayoutManager createLayoutManager(Context iContext) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(iContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            return linearLayoutManager;
        }

    }

    /**
     * If no holder has been bound yet, the goods are only stored, and bindItem applies them later
     * from infoBean.
     */
    public void updateGoodsInfo(MainGoodsInfoBean goodsInfoBean) {
        infoBean = goodsInfoBean;
        if (goodsAdapter != null) {
            goodsAdapter.replaceData(goodsInfoBean.getRows());
        }
        if (coverImage != null) {
            // Uses the same rule as bindItem: cover visible when the strip is empty, gone
            // otherwise.
            coverImage.setVisibility(goodsAdapter.getData() == null || goodsAdapter.getData().size() <= 0 ? View.VISIBLE : View.GONE);
        }
    }

}
