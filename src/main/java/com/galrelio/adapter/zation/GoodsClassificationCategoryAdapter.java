/*
 * Shows a list of goods categories in which each row has a title and a nested three-column
 * staggered grid of its second-level categories. Items are held as Object and cast to
 * GoodsCategoryBean in convert, so every item in the data must be that type. Each view holder
 * builds its nested RecyclerView and GoodsSecondCategoryAdapter once, and binding only swaps the
 * title and the nested data. Child clicks inside a nested grid are passed on to the optional
 * ItemEventListener.
 */
package com.galrelio.adapter.zation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.GoodsSecondCategoryAdapter;
import com.galrelio.bean.GoodsCategoryBean;
import com.galrelio.callback.ItemEventListener;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.decoration.SpacesItemDecoration;
import com.galrelio.view.layoutmanager.GridSpacingItemDecoration;

public class GoodsClassificationCategoryAdapter extends BaseQuickAdapter<Object, GoodsClassificationCategoryAdapter.GoodsClassificationCategoryViewHolder> {
    /**
     * This field is read when a nested child is clicked, not when the holder is built, so setting
     * it after rows exist still takes effect.
     */
    private ItemEventListener listener;

    public GoodsClassificationCategoryAdapter() {
        super(R.layout.item_goods_trade_classification);
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(GoodsClassificationCategoryViewHolder helper, Object item) {
        // The item cast throws ClassCastException if anything other than a GoodsCategoryBean was
        // added to the data.
        bindCategory((GoodsClassificationCategoryViewHolder) helper, (GoodsCategoryBean) item);
    }

    /**
     * 产品分类icon view holder
     */
    public class GoodsClassificationCategoryViewHolder extends BaseViewHolder {
        /**
         * These views and the nested adapter are created once per holder and reused for every row
         * that the holder later shows.
         */
        TextView titleView;
        RecyclerView recyclerView;
        GoodsSecondCategoryAdapter secondCategoryAdapter;

        public GoodsClassificationCategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) getView(R.id.tv_title);
            // The 14sp size is set in code, so it holds whatever size the layout declares.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            recyclerView = (RecyclerView) getView(R.id.recyclerView);
            secondCategoryAdapter = new GoodsSecondCategoryAdapter();
            secondCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        // Both index arguments receive the same child position inside the nested
                        // grid; the outer row's own position is not passed.
                        listener.onItemEvent(position, position, secondCategoryAdapter.getData().get(position));
                    }
                }
            });
            // Three vertical columns, the same count given to GridSpacingItemDecoration below, so
            // the spacing matches the columns.
            StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            RecyclerView.ItemDecoration itemDecoration = new SpacesItemDecoration(0, toPx(itemView.getContext(), 10));
            RecyclerView.ItemDecoration gridd = new GridSpacingItemDecoration(itemView.getContext(), 3, 10);
            // Decorations accumulate on a RecyclerView. Adding this one in the constructor, which
            // runs once per holder, keeps a single instance.
            recyclerView.addItemDecoration(gridd);
            recyclerView.setLayoutManager(layoutmanager);
            recyclerView.setAdapter(secondCategoryAdapter);
            // With nested scrolling off, the inner grid does not scroll on its own and the outer
            // list handles scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            // The cast requires the RecyclerView's parent in the item layout to be a LinearLayout;
            // otherwise it throws ClassCastException. The margins add 15dp on the left and right
            // only.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.setMargins(toPx(itemView.getContext(), 15), 0, toPx(itemView.getContext(), 15), 0);
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 绑定热门类目列表icon
     */
    public void bindCategory(GoodsClassificationCategoryViewHolder viewHolder, GoodsCategoryBean item) {
        viewHolder.titleView.setText(item.getName());
        // replaceData swaps in this category's second-level list, so a recycled holder shows only
        // the new row's children.
        viewHolder.secondCategoryAdapter.replaceData(item.getJdCategroyDtos());
    }

    public int toPx(Context context, int dp) {
        // Conversion is delegated to DensityUtil.dp2px using the given context.
        return DensityUtil.dp2px(context, dp);
    }
}
