/*
 * Wraps ADragSecondAdapter in one full-width, 160dp-high nested RecyclerView row with its own
 * VirtualLayoutManager and DelegateAdapter. The outer item is a JSON string; on bind it is parsed
 * into AllGoodsPositinBean objects and handed to the inner adapter, which replaces its list and
 * redraws. An optional shared RecycledViewPool is read when each holder is built, so
 * setSharedViewPool must run before holders are created to take effect.
 */
package com.galrelio.adapter.optimization;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.AllGoodsPositinBean;
import com.galrelio.comm.GsonUtil;
import com.galrelio.util.app.DensityUtil;

public class ADragSecondSingleAdapter extends BaseVlayoutAdapter<String, ADragSecondSingleAdapter.ADragSecondSingleViewHolder> {
    private final int viewType3 = 5;
    private RecyclerView.RecycledViewPool sharedViewPool;

    public ADragSecondSingleAdapter() {
        super(R.layout.activity_list);
    }

    @Override
    public int getItemCount() {
        // Always one row. Its data is getItem(0), which is null while no string has been supplied,
        // and bindItem then does nothing.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType3;
    }

    @Override
    public int getItemCount2() {
        return viewType3;
    }

    public void setSharedViewPool(RecyclerView.RecycledViewPool pool) {
        this.sharedViewPool = pool;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // A 10dp top margin separates this row from the block above.
        layoutHelper.setMargin(0, DensityUtil.dp2px(context, 10f), 0, 0);
        return layoutHelper;
    }

    @Override
    public void bindItem(final ADragSecondSingleViewHolder holder, String jsonStr, final int position) {
        // Empty or null JSON leaves the inner adapter holding whatever it showed before.
        if (!TextUtils.isEmpty(jsonStr)) {
            holder.adapter.addAll(GsonUtil.jsonToList(jsonStr, AllGoodsPositinBean.class));
        }
    }

    /**
     * A non-static inner class, so the base adapter's reflection builds it with this adapter as
     * the hidden first constructor argument; it also reads context and sharedViewPool from the
     * outer instance.
     */
    public class ADragSecondSingleViewHolder extends BaseViewHolder {
        RecyclerView recyclerView;
        ADragSecondAdapter adapter;

        public ADragSecondSingleViewHolder(View itemView) {
            super(itemView);
            // The activity_list layout's root is cast straight to RecyclerView, so that root must
            // be one.
            recyclerView = (RecyclerView) itemView;
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 160f));
            recyclerView.setLayoutParams(layoutParams);
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
            if (sharedViewPool != null) {
                recyclerView.setRecycledViewPool(sharedViewPool);
            }
            // Each holder owns its own ADragSecondAdapter, and bindItem feeds data into this
            // instance.
            adapter = new ADragSecondAdapter();
            delegateAdapter.addAdapter(adapter);
            recyclerView.setAdapter(delegateAdapter);
        }
    }
}
