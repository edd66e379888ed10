/*
 * Shows shelf sections whose body is a nested vlayout grid of goods, a MainGoodsBottomAdapter,
 * with the "more" link hidden. Goods come in pages through appendGoods and build up in goodsList.
 * Each update passes the whole list on to the grid of the most recently bound holder, and a later
 * bind hands that holder the list as it stands. clearGoods empties both the stored list and that
 * grid.
 */
package com.galrelio.adapter.zation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.bean.MSH.MainHomeDataBean;
import com.galrelio.bean.MainGoodsInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页中间推荐商品
 */
public class MainGoodsSaleAdapter extends BaseVlayoutAdapter<MainHomeDataBean, MainGoodsSaleAdapter.GoodsSaleViewHolder> {


    public MainGoodsSaleAdapter() {
        super(R.layout.item_goods_trade_name);
        this.viewType = 8;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The top inset is converted from 15dp to pixels before it is passed on.
        return createItemDecoration(getLayoutManager(), 0, dpToPx(15.0F), 0, 0);
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public void bindItem(GoodsSaleViewHolder holder, final MainHomeDataBean shelf, int position) {
        holder.setGone(R.id.lt_MoreAndMore, false);//隐藏更多按钮
        holder.titleText.setText("" + shelf.getShelfName());
        // Remembered so that appendGoods and clearGoods can reach the grid of the last bound
        // holder.
        bottomAdapter = holder.bottomAdapter;
        if (goodsList != null) {
            // The whole accumulated list is handed to addAll, not just the latest page.
            holder.bottomAdapter.addAll(goodsList);
        }
    }

    private List<MainGoodsInfoBean.RowsBean> goodsList;
    private MainGoodsBottomAdapter bottomAdapter;


    /**
     * 新增的商品列表
     */
    public void appendGoods(int pageNum, MainGoodsInfoBean goodsInfoBean) {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        // Page 1 or lower starts over by taking the bean's own rows list as goodsList. Later pages
        // add into that same list. For example, page 1 with 10 rows and then page 2 with 10 rows
        // leaves 20, and all 20 are passed to addAll.
        if (pageNum <= 1) {
            goodsList = goodsInfoBean.getRows();
        } else {
            goodsList.addAll(goodsInfoBean.getRows());
        }
        if (bottomAdapter != null) {
            bottomAdapter.addAll(goodsList);
        }
    }

    /**
     * 清空列表
     */
    public void clearGoods() {
        // When no holder has been bound, nothing is cleared, including goodsList.
        if (bottomAdapter != null) {
            if (goodsList != null) {
                goodsList.clear();
            }
            // The grid's data list is emptied in place and then the whole grid is redrawn.
            bottomAdapter.getData().clear();
            bottomAdapter.notifyDataSetChanged();
        }
    }

    public class GoodsSaleViewHolder extends BaseViewHolder {
        LinearLayout moreLayout = getView(R.id.lt_MoreAndMore);
        TextView titleText = getView(R.id.tv_title);
        RecyclerView recyclerView = getView(R.id.recyclerView);
        /**
         * Each holder owns its own grid adapter, and bindItem copies the reference to the outer
         * field.
         */
        MainGoodsBottomAdapter bottomAdapter = new MainGoodsBottomAdapter();

        public GoodsSaleViewHolder(View itemView) {
            super(itemView);
            // The goods adapter is a vlayout section, so the inner list gets its own layout
            // manager and delegate adapter.
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(itemView.getContext());
            recyclerView.setLayoutManager(layoutManager);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            delegateAdapter.addAdapter(bottomAdapter);
            recyclerView.setAdapter(delegateAdapter);
        }
    }

}
