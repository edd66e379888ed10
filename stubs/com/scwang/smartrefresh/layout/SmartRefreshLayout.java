// Stand-in for SmartRefreshLayout 1.1.x (not served): a ViewGroup around one content view. With load-more
// enabled, scrolling a RecyclerView content to its end shows the footer below the content and calls
// onLoadMore; the finish methods hide the footer again. Pull-to-refresh is not offered (the app turns it off).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View content;
    private RefreshFooter footer;
    private boolean footerInitialized;
    private OnRefreshLoadMoreListener listener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean disableContentWhenLoading;
    private boolean noMoreData;

    private final RefreshKernel kernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (footer == null || getChildAt(i) != footer.getView()) setContent(getChildAt(i));
        }
    }

    private void setContent(View view) {
        content = view;
        // Only RecyclerView content gets the scroll listener, so other content never starts a
        // load-more. The library also handles other scrollable views and loads when the user drags
        // up past the footer.
        if (view instanceof RecyclerView) ((RecyclerView) view).addOnScrollListener(scrollListener);
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None || listener == null) return;
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.getView().setVisibility(VISIBLE);
            footer.onStartAnimator(this, footer.getView().getMeasuredHeight(), 0);
            post(new Runnable() {
                @Override
                public void run() { // keep the end of the list in sight above the footer
                    if (content != null && footer != null) content.scrollBy(0, footer.getView().getHeight());
                }
            });
        }
        listener.onLoadMore(this);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (footer != null && old != newState) footer.onStateChanged(this, old, newState);
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        footerInitialized = false;
        View view = newFooter.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        // The flag is stored but never read. No header is added and onRefresh is never called,
        // unlike the library's pull-to-refresh.
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            // The delay that onFinish returns is ignored and the footer hides at once, unlike the
            // library, which waits that long before finishing.
            if (footer != null) footer.onFinish(this, success);
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
            if (footer != null) footer.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return state;
    }

    // ---- ViewGroup ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (disableContentWhenLoading && state == RefreshState.Loading) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (disableContentWhenLoading && state == RefreshState.Loading) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View footerView = footer == null ? null : footer.getView();
        int footerHeight = 0;
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (!footerInitialized) {
                footer.onInitialized(kernel, footerView.getMeasuredHeight(), footerView.getMeasuredHeight() * 2);
                footerInitialized = true;
            }
            if (footerView.getVisibility() != GONE) footerHeight = footerView.getMeasuredHeight();
        }
        int padH = getPaddingLeft() + getPaddingRight(), padV = getPaddingTop() + getPaddingBottom();
        if (content != null) measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content == null ? padH : content.getMeasuredWidth() + padH, widthMeasureSpec);
        int height = resolveSize(content == null ? padV : content.getMeasuredHeight() + padV, heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - padV - footerHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            top += content.getMeasuredHeight();
        }
        View footerView = footer == null ? null : footer.getView();
        if (footerView != null && footerView.getVisibility() != GONE) {
            footerView.layout(left, top, left + footerView.getMeasuredWidth(), top + footerView.getMeasuredHeight());
        }
    }
}
