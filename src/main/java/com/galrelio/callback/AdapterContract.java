package com.galrelio.callback;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.vlayout.a.g;
import com.alibaba.android.vlayout.a.i;
import com.alibaba.android.vlayout.a.k;
import com.alibaba.android.vlayout.a.m;
import com.alibaba.android.vlayout.a.q;
import com.alibaba.android.vlayout.a.r;
import com.alibaba.android.vlayout.a.s;
import com.alibaba.android.vlayout.a.t;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;

import java.util.Collection;
import java.util.List;

/**
 * AdapterApi mixes data calls with vlayout and RecyclerView helpers. setData accepts null, while
 * addAll, addItem, replaceData and setItem take non-null values. Indices start at 0.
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

        m getLayoutHelperAt(int position);

        /**
         * This is keyed by view type, whereas getLayoutHelperAt takes an adapter position.
         */
        i getItemTypeHelper(int viewType);

        q createGridHelper(int columns, int spaceY);

        /**
         * The argument order is divider size then span count, the reverse of createGridHelper's
         * columns-then-spacing. Check call sites when changing either.
         */
        g createLayoutHelper(int dividerSize,  int spanCount);

        /**
         * @param leftPadding 左边填充
         * @param topPadding 顶部填充
         * @param rightPadding 右边填充
         * @param bottomPadding 底部填充
         */
        com.alibaba.android.vlayout.c createItemDecoration(com.alibaba.android.vlayout.a.b itemDecoration, int leftPadding, int topPadding, int rightPadding, int bottomPadding);

        /******************* bindItem ***********************/

        /**
         * 绑定item数据
         */
        void bindItem(V holder, T item, int position);

        /*******************recyclerView************************/

        r getLayoutManager();

        t getSpanSizeLookup();

        s getRecycler();

        k getSnapHelper();

        com.alibaba.android.vlayout.a.c getItemDecorations();
    }

    /**
     * 数据点击事件
     */
    public interface OnItemClickListener {
        /**
         * The listener receives the adapter that raised the click, so one listener can serve
         * several adapters.
         */
        void onItemClick(BaseVlayoutAdapter adapter, View view, int position);
    }
}
