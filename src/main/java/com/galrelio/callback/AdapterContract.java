/*
 * Declares the contract for list adapters built on vlayout: setting, adding, replacing and
 * removing data, lookup by index, one item click callback, per-item binding, and accessor and
 * factory methods typed to vlayout layout helpers. OnItemClickListener passes back the
 * BaseVlayoutAdapter that raised the click along with the view and position, so one listener can
 * serve several adapters.
 */
package com.galrelio.callback;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;

import java.util.Collection;
import java.util.List;

/**
 * Serves only as a namespace for the two interfaces and holds no state.
 */
public class AdapterContract {

    /**
     * 适配器提供api
     */
    public interface AdapterApi<T,V> {

        /**
         * 设置数据
         */
        void setData(@Nullable List<T> data);

        /**
         * 追加集合数据
         */
        void addAll(@NonNull Collection<? extends T> data);

        /**
         * 追加数据
         */
        void addItem(@NonNull T item);

        /**
         * 移除数据
         * @param position 数据集合索引
         */
        void removeItem(@IntRange(from = 0) int position);

        /**
         * 替换数据
         * @param data 新的数据
         */
        void replaceData(@NonNull List<T> data);

        /**
         * 替换单个数据
         * @param position 数据索引
         * @param data 新的数据
         */
        void setItem(@IntRange(from = 0) int position, @NonNull T data);

        /**
         * 获取某项数据
         * @param position 数据集合索引
         */
        T getItem(@IntRange(from = 0) int position);

        /**
         * 获取全部数据
         */
        List<T> getData();

        /**
         * 设置监听回调
         */
        void setOnItemClickListener(OnItemClickListener l);

        /**
         * 获得设置的监听回调
         */
        OnItemClickListener getOnItemClickListener();

        /**
         * adapter数据更新通知
         */
        void notifyItemChanged2(int position);

        /**
         * 集合内容数量
         */
        int getItemCount2();

        /****************** vlayout ****************/

        OnePlusNLayoutHelper getLayoutHelperAt(int position);

        /**
         * Each helper method returns a concrete vlayout helper class, so callers get that helper's
         * own setters without a cast; the numeric arguments are handed to the implementation
         * unchanged.
         */
        GridLayoutHelper getItemTypeHelper(int viewType);

        /**
         * columns and spaceY are plain ints with no range given here, so any checking is left to
         * the implementation.
         */
        ScrollFixLayoutHelper createGridHelper(int columns, int spaceY);

        FixLayoutHelper createLayoutHelper(int dividerSize,  int spanCount);

        /**
         * @param leftPadding 左边填充
         * @param topPadding 顶部填充
         * @param rightPadding 右边填充
         * @param bottomPadding 底部填充
         */
        com.alibaba.android.vlayout.LayoutHelper createItemDecoration(com.alibaba.android.vlayout.layout.BaseLayoutHelper itemDecoration, int leftPadding, int topPadding, int rightPadding, int bottomPadding);

        /******************* bindItem ***********************/

        /**
         * 绑定item数据
         */
        void bindItem(V holder, T item, int position);

        /*******************recyclerView************************/

        SingleLayoutHelper getLayoutManager();

        /**
         * These accessors take no arguments; whether they build a new helper or return a kept one
         * is left to the implementation.
         */
        StickyLayoutHelper getSpanSizeLookup();

        StaggeredGridLayoutHelper getRecycler();

        LinearLayoutHelper getSnapHelper();

        com.alibaba.android.vlayout.layout.ColumnLayoutHelper getItemDecorations();
    }

    /**
     * 数据点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter as BaseVlayoutAdapter, so a listener can tell which adapter the
         * click came from.
         */
        void onItemClick(BaseVlayoutAdapter adapter, View view, int position);
    }
}
