package com.galrelio.view.baseRecyclerView;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galrelio.view.baseRecyclerView.adapter.BaseRecyclerViewItem;
import com.galrelio.view.baseRecyclerView.state.StateFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * 纵向列表，条目是 BaseRecyclerViewItem：按条目的 getLayoutId() 用 data binding 填充布局并调用
 * bind()，条目得到所属列表；最后一个条目带 STATE_LAST 状态。
 */
public class BaseRecyclerView extends RecyclerView {

    private final List<BaseRecyclerViewItem> items = new ArrayList<>();

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ItemAdapter());
    }

    public void setItems(List<? extends BaseRecyclerViewItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        for (int i = 0; i < items.size(); i++) {
            BaseRecyclerViewItem item = items.get(i);
            item.setRecyclerView(this);
            item.setState(StateFlags.STATE_LAST, i == items.size() - 1);
        }
        getAdapter().notifyDataSetChanged();
    }

    private static class BindingHolder extends ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class ItemAdapter extends Adapter<BindingHolder> {
        @Override
        public int getItemViewType(int position) {
            return items.get(position).getLayoutId();
        }

        @Override
        public BindingHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
            return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(BindingHolder holder, int position) {
            items.get(position).bind(holder.binding);
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
