/*
 * Base adapter for vlayout's DelegateAdapter: it keeps the item list, creates holders and routes
 * binding to the subclass's bindItem with the item at each position. On holder creation it stores
 * the parent's context and a LayoutInflater and inflates layoutRes. It then finds the holder class
 * by reading the subclass's generic type arguments and builds it by reflection. Subclasses supply
 * getItemCount, onCreateLayoutHelper and bindItem, and may override getItemViewType. A group of
 * methods only return new vlayout LayoutHelper objects, and createItemDecoration applies dp
 * margins to a given helper.
 */
package com.galrelio.adapter.optimization;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.application.MainApplication;
import com.galrelio.callback.AdapterContract;
import com.galrelio.util.app.DensityUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 基于vlayout的封装adapter， 扩展RecyclerView.Adapter
 *
 * @param <T> 数据bean类型  如 GoodsDetailBean
 * @param <V> BaseViewHolder的子类
 */
public abstract class BaseVlayoutAdapter<T, V extends BaseViewHolder> extends DelegateAdapter.Adapter implements AdapterContract.AdapterApi<T, V> {
    /**
     * Null until the first createHolder call, which sets it from the RecyclerView parent's
     * context.
     */
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The default view type, changed only by notifyItemChanged2.
     */
    protected int viewType = 0;
    protected int layoutRes;
    /**
     * The list passed in is kept as is, not copied, so outside changes to it show up here after a
     * notify.
     */
    protected List<T> items;
    private AdapterContract.OnItemClickListener listener;

    public BaseVlayoutAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        items = data == null ? new ArrayList<T>() : data;
        // A zero id leaves layoutRes at 0, so subclasses using the list-only constructor need to
        // set layoutRes or override createHolderForLayout before holders are created.
        if (layoutResId != 0) layoutRes = layoutResId;
    }

    public BaseVlayoutAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseVlayoutAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }


    @Override
    public void setData(@Nullable List<T> data) {
        // Null becomes a new empty list, so items stays non-null.
        items = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public void addItem(@NonNull T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * add all data
     */
    @Override
    public void replaceData(@NonNull List<T> addList) {
        // Appends addList to the current items, e.g. 3 items plus 2 gives 5; nothing is removed.
        if (items == null || addList == null) return;
        items.addAll(addList);
        notifyDataSetChanged();
    }


    /**
     * 可自定义view type
     */
    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    /***
     *可自定义viewType 2
     */
    @Override
    public int getItemCount2() {
        return this.viewType;
    }

    @Override
    public void notifyItemChanged2(int viewType) {
        // Only stores the new type. No notify is sent, so rows already shown keep their old type
        // until rebound.
        this.viewType = viewType;
    }


    @Override
    public SingleLayoutHelper getLayoutManager() {
        return new SingleLayoutHelper();
    }

    @Override
    public OnePlusNLayoutHelper getLayoutHelperAt(int index) {
        // Each of these factory methods returns a fresh helper built from the given arguments,
        // with no shared state.
        return new OnePlusNLayoutHelper(index);
    }

    @Override
    public StickyLayoutHelper getSpanSizeLookup() {
        return new StickyLayoutHelper();
    }

    @Override
    public StaggeredGridLayoutHelper getRecycler() {
        return new StaggeredGridLayoutHelper();
    }

    @Override
    public LinearLayoutHelper getSnapHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public GridLayoutHelper getItemTypeHelper(int index) {
        return new GridLayoutHelper(index);
    }

    @Override
    public FixLayoutHelper createLayoutHelper(int index, int period) {
        return new FixLayoutHelper(index, period);
    }

    @Override
    public ScrollFixLayoutHelper createGridHelper(int x, int y) {
        return new ScrollFixLayoutHelper(x, y);
    }

    @Override
    public ColumnLayoutHelper getItemDecorations() {
        return new ColumnLayoutHelper();
    }

    @Override
    public LayoutHelper createItemDecoration(BaseLayoutHelper builder, int left, int top, int right, int bottom) {
        // left, top, right and bottom are dp values; each is converted to pixels before becoming
        // the helper's margin.
        builder.setMargin(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom));
        return builder;
    }


    protected int dpToPx(float px) {

        // Before any holder exists, context is null and the application context supplies the
        // display density.
        if (context != null) {
            return DensityUtil.dp2px(context, px);
        }

        return DensityUtil.dp2px(MainApplication.getApplication(), px);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An unchecked cast; holders here come from createHolder, which returns V.
        bindHolder((V) holder, position);
    }


    @Override
    public void removeItem(int position) {
        // After the removal, notifyItemRangeChanged rebinds everything after it. For example,
        // removing position 1 from 5 items rebinds positions 1 to 3, so their bound position
        // numbers update.
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    @Override
    public void setItem(int position, @NonNull T newData) {
        items.set(position, newData);
        notifyItemChanged(position);
    }

    @Override
    public void addAll(@NonNull Collection<? extends T> newData) {

        // If newData is items itself, clearing first would empty both, so the copy is skipped and
        // only the notify runs.
        if (newData != items) {
            items.clear();
            items.addAll(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<T> getData() {
        return items;
    }

    @Override
    public T getItem(int position) {
        // Positions past the end give null, which bindItem implementations receive as the bean.
        return items == null || position >= items.size() ? null : items.get(position);
    }

    @Override
    public void setOnItemClickListener(AdapterContract.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AdapterContract.OnItemClickListener getOnItemClickListener() {
        return this.listener;
    }

    public V createHolder(ViewGroup parent, int viewType) {
        // Assigned before the holder is built, so holder constructors and later binds can use
        // context and inflater.
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        return createHolderForLayout(parent, viewType);
    }

    public void bindHolder(V holder, final int position) {
        bindItem(holder, getItem(position), position);
    }

    protected V createHolderForLayout(ViewGroup parent, int viewType) {
        // viewType is not used; every holder is inflated from layoutRes.
        return createInflatedHolder(parent, layoutRes);
    }

    protected V createInflatedHolder(ViewGroup parent, @LayoutRes int layoutID) {
        return createHolderFromView(inflateView(layoutID, parent));
    }

    protected View inflateView(@LayoutRes int layoutRes, ViewGroup parent) {
        // attachToRoot false lets RecyclerView add the view itself while the parent still supplies
        // the layout params.
        return inflater.inflate(layoutRes, parent, false);
    }

    protected V createHolderFromView(View itemView) {
        Class cls = getClass();
        Class holderClass = null;
        // 根据getClass()获取Class，循环查找符合的Class holderClass，获取T在的父类对应的泛型类（从当前累开始找
        while (holderClass == null && cls != null) {
            holderClass = findHolderClass(cls);
            cls = cls.getSuperclass();
        }
        BaseViewHolder holder;
        if (holderClass == null) {
            holder = new BaseViewHolder(itemView);
        } else {
            holder = instantiateHolder(holderClass, itemView);
        }
        // Falls back to a plain BaseViewHolder when no holder class is found or reflection
        // returned null.
        return (V) (holder == null ? new BaseViewHolder(itemView) : holder);
    }

    private V instantiateHolder(Class clzz, View itemView) {
        try {
            Constructor constructor;
            // If the holder class is not static, then the generated
            // constructor will take the adapter as a first parameter.
            if (clzz.isMemberClass() && !Modifier.isStatic(clzz.getModifiers())) {
                // Non-static member class. Has an implicit parameter of
                // the parent class.
                constructor = clzz.getDeclaredConstructor(
                        new Class[]{getClass(), View.class});
                // The lookup uses this adapter's runtime class as the hidden first parameter type,
                // and setAccessible allows non-public constructors.
                constructor.setAccessible(true);
                return (V) constructor.newInstance(this, itemView);
            } else {
                // Static nested or top-level holders need a constructor taking only a View, as
                // BaseViewHolder itself has.
                constructor = clzz.getDeclaredConstructor(new Class[]{View.class});
                constructor.setAccessible(true);
                return (V) constructor.newInstance(new Object[]{itemView});
            }
        } catch (NoSuchMethodException e) {
            // Each reflective failure is printed and the method returns null, which
            // createHolderFromView turns into a plain BaseViewHolder.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Finds the view holder class that is used by the super class.
     */
    private Class findHolderClass(Class clzz) {
        Type genericSuperclass = clzz.getGenericSuperclass();
        // Only a parameterized direct superclass is examined; type variables are not Class
        // instances and are skipped.
        if (genericSuperclass instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) genericSuperclass).getActualTypeArguments();
            for (Type type : arguments) {
                // The first argument that is BaseViewHolder or a subclass wins. ADragSecondAdapter
                // is declared with BaseViewHolder, so that class itself is chosen.
                if (type instanceof Class && BaseViewHolder.class.isAssignableFrom((Class) type)) {
                    return (Class) type;
                }
            }
        }
        return null;
    }

}
