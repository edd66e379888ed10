/*
 * Pull-to-refresh header for the SmartRefresh layout that shows a looping Lottie animation loaded
 * from the assets. During a drag, onMoving forwards every move to an optional ScrollStateListener
 * and scrubs the animation forward in step with the largest drag percent reached. When the layout
 * enters Refreshing, onStateChanged plays the animation from that point, and onFinish rewinds it
 * to 0 and stops it. The drag-tracking fields are shared across these callbacks, so onFinish has
 * to run between pulls for the next pull to scrub again.
 */
package com.galrelio.view.headers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vise.log.ViseLog;
import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.galrelio.R;
import com.galrelio.callback.ScrollStateListener;

/**
 * 头部下拉刷新自定义视图
 */
public class FlowersHeader extends LinearLayout implements RefreshHeader {
    /**
     * maxOffset is the largest drag percent seen since the last reset, and progress is the last
     * value pushed to the animation. onFinish(...) resets both to 0.
     */
    private Context context;
    /**
     * Looked up in the constructor and then used by onMoving, onStateChanged and onFinish.
     */
    private LottieAnimationView animationView;
    private float maxOffset = 0.0f;
    private float progress = 0.0f;
    /** 滚动状态监听*/
    private ScrollStateListener listener;

    public FlowersHeader(Context context) {
        this(context, null);
    }

    public FlowersHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowersHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as root has to come before findViewById, because lav_show lives
        // in the inflated layout.
        inflate(context, R.layout.widget_custom_refresh_header, this);

        animationView = (LottieAnimationView) findViewById(R.id.lav_show);
        // Image assets that the animation file refers to are resolved under this folder, and
        // looping keeps the animation running until onFinish cancels it.
        animationView.setImageAssetsFolder("img/");
        animationView.setAnimation("loading.json");
        animationView.loop(true);
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding, since onMoving checks for
     * null.
     */
    public void setOnEventRefreshMoving(ScrollStateListener listener){
        this.listener = listener;
    }

    /**
     * @return 返回本view
     */
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * 获取样式Style 原则上和SpinnerStyle这个枚举相对应。
     */
    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {

        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel layout, int oldHeight, int extendHeight) {

    }

    /**
     * 正在拖动，按拖动比例推进动画进度（最多到一半）
     *
     * @param isDragging 是否被拖动
     * @param offset     拖动高度
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int MaxHeaderHeight, int MaxFooterHeightOffset) {
        // The listener sees every movement, including shrinking drags, before the max-percent
        // filter below.
        if(listener != null){
            listener.onScrollChanged(isDragging, percent, offset, MaxHeaderHeight, MaxFooterHeightOffset);
        }
        // Only a new maximum advances the animation, so dragging back up leaves it where it is
        // instead of rewinding it.
        if(percent > maxOffset){
            maxOffset = percent;
            // Progress is 0.15 of the drag percent and is applied only while it stays at or under
            // half the animation. Percent 2.0 gives 0.3, while percent 4.0 gives 0.6, which is
            // skipped and leaves the last applied value.
            if((float) (percent * 0.15) <= 0.5){
                progress = (float) (percent * 0.15);
                animationView.setProgress(progress);
                ViseLog.d(progress);
            }
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        ViseLog.d((Object) (maxDragHeight + "++++++++"));
    }

    /**
     * 当状态发生改变的时候
     *
     * @param layout   该刷新控件
     * @param oldState 之前状态
     * @param newState 当前状态
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                break;
            case PullDownCanceled:
                break;
            case ReleaseToRefresh:
                break;
            case Refreshing:
                ViseLog.d((Object) (progress + "======="));
                // Playback starts from the progress reached while dragging rather than from the
                // start, and because the animation loops it keeps playing until onFinish.
                animationView.setProgress(progress);
                animationView.playAnimation();
                break;
            case RefreshFinish:
                break;
            case ReleaseToLoad:
                break;
            case Loading:
                break;
            case LoadFinish:
                break;

            default:
                break;
        }
    }

    /**
     * 刷新结束，重置动画进度
     *
     * @param layout     该刷新控件
     * @param successful 刷新是否成功
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean successful) {
        // Without this reset, the next pull would advance the animation only after passing the
        // previous pull's maximum percent.
        maxOffset = 0.0f;
        progress = 0.0f;
        animationView.setProgress(progress);
        animationView.cancelAnimation();
        return 0;
    }

    @Override
    public void onHorizontalDrag(float thumb, int headerHeight, int MaxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }
}
