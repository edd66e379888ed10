/*
 * A vertical layout that scrolls itself, up to the height of its first child, before a nested
 * scrollable view gets to scroll. dispatchTouchEvent decides the direction of each gesture;
 * vertical moves go first to consumable, which decides how much of the move this layout scrolls,
 * and while it scrolls the children get a cancel, and once it stops they get a fresh down so they
 * can take over. On release this layout flings itself, and computeScroll hands the remaining
 * upward speed to the child from ScrollableHelper once the head is fully hidden. onMeasure makes
 * the layout taller than its parent by the head height, and scrollTo keeps scrollY between 0 and
 * that height.
 */
package com.galrelio.view.scrollablelayoutlib;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 纵向布局：第一个子 View 是头部，向上滑动时先把头部滑出（本布局自身 scrollY 从 0 到头部高度），
 * 之后才交给 getHelper() 提供的可滚动子 View；向下滑动时子 View 回到顶部后再拉出头部。
 * 其余子 View 按"布局高度 + 头部高度"测量，头部滑出后正好铺满。
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop, minFling, maxFling;
    private VelocityTracker tracker;
    private OnScrollListener onScrollListener;
    /**
     * The head's height including margins, which is also the largest scrollY; 0 when there is no
     * visible head.
     */
    private int maxY;
    /**
     * downX and downY stay at the press point for the slop check, while lastY follows the finger
     * to give the delta of each move.
     */
    private float downX, downY, lastY;
    /**
     * childHasGesture is true while the children are receiving this gesture's events; downOnHead
     * means the press landed on the head, in which case a downward drag may pull the head out even
     * when the child is not at its top.
     */
    private boolean decided, vertical, childHasGesture, downOnHead;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildAt(0);
        if (head != null) {
            // An unspecified height lets the head take its full natural height however tall it is.
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams lp = (LayoutParams) head.getLayoutParams();
            // A GONE head sets maxY to 0, which turns off all scrolling of this layout.
            maxY = head.getVisibility() == GONE ? 0 : head.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // The exact height is the parent's size plus maxY, e.g. a 1000px parent and a 300px head
        // give 1300px, so once the head is scrolled away the rest still fills 1000px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Brings the scroll back into range when the head has become shorter than the current
        // offset.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and the fling steps, goes through this clamp, so the
        // offset never leaves 0 to maxY and the listener always gets the clamped value.
        y = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, y);
        if (onScrollListener != null) {
            onScrollListener.onScroll(y, maxY);
        }
    }

    /** 可滚动子 View 是否已在顶部（没有子 View 时视为在顶部） */
    private boolean isChildTop() {
        View child = helper.getScrollableView();
        // The child is at its top when it cannot scroll further up, i.e. toward negative
        // direction.
        return child == null || !child.canScrollVertically(-1);
    }

    /** 供外层（如 SwipeRefreshLayout）判断：头部或子 View 还能向该方向滚动 */
    @Override
    public boolean canScrollVertically(int direction) {
        View child = helper.getScrollableView();
        if (direction < 0) {
            // Up is possible while part of the head is hidden or while the child can still move
            // toward its top.
            return getScrollY() > 0 || !isChildTop();
        }
        // Down is possible while the head is not fully hidden or while the child can still scroll
        // down.
        return getScrollY() < maxY || (child != null && child.canScrollVertically(direction));
    }

    /** 本布局对这次位移（正数=内容上移）要吃掉多少 */
    private int consumable(int delta) {
        int y = getScrollY();
        if (delta > 0) {
            // Upward moves are taken up to the remaining head height, e.g. maxY 300, scrollY 250
            // and delta 80 give 50.
            return Math.min(delta, maxY - y);
        }
        // Downward moves are taken only when the press started on the head or the child is at its
        // top, and never past scrollY 0.
        if (delta < 0 && (downOnHead || isChildTop())) {
            return Math.max(delta, -y);
        }
        return 0;
    }

    /**
     * Sends a copy with a replaced action through the normal LinearLayout dispatch, so the
     * original event's action stays unchanged; the copy is recycled right after.
     */
    private boolean passToChildren(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        boolean handled = super.dispatchTouchEvent(copy);
        copy.recycle();
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        if (tracker == null) {
            // Created at the first event of a gesture and recycled at up or cancel, so each
            // gesture measures only its own velocity.
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops any fling still running.
                scroller.abortAnimation();
                downX = x;
                downY = lastY = y;
                decided = vertical = false;
                // Each gesture starts with the children receiving events, so taps and child
                // scrolling work as usual.
                childHasGesture = true;
                // Adds scrollY to turn the touch point into content coordinates before comparing
                // it with the head's height.
                downOnHead = y + getScrollY() < maxY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!decided) {
                    float dx = Math.abs(x - downX), dy = Math.abs(y - downY);
                    if (dx > touchSlop || dy > touchSlop) {
                        decided = true;
                        // The direction is decided once per gesture, from the first axis to pass
                        // the touch slop; a horizontal gesture is never taken by this layout.
                        vertical = dy > dx;
                    }
                }
                if (vertical) {
                    // Positive when the finger moves up, which matches a positive scroll offset.
                    int delta = (int) (lastY - y);
                    lastY = y;
                    int own = consumable(delta);
                    if (own != 0) {
                        scrollBy(0, own);
                        if (childHasGesture) {
                            childHasGesture = false;
                            // Cancels the children once when this layout takes over, so they do
                            // not react to a gesture they will no longer see.
                            passToChildren(ev, MotionEvent.ACTION_CANCEL);
                        }
                        // The move is consumed and never reaches the children, even when only part
                        // of it was used.
                        return true;
                    }
                    if (!childHasGesture) {
                        childHasGesture = true;
                        // When this layout can take no more, the children get a synthetic down at
                        // the current point so they start a gesture of their own from here.
                        passToChildren(ev, MotionEvent.ACTION_DOWN);
                    }
                } else {
                    // Keeps lastY current during a non-vertical gesture.
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean mine = !childHasGesture;
                if (mine && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    tracker.computeCurrentVelocity(1000, maxFling);
                    // Negated so that a finger moving up, which has a negative Y velocity, gives a
                    // positive fling toward hiding the head.
                    int velocity = (int) -tracker.getYVelocity();
                    if (Math.abs(velocity) > minFling) {
                        // The Y range is unbounded because scrollTo clamps each step and
                        // computeScroll stops at 0 or maxY.
                        scroller.fling(0, getScrollY(), 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                        postInvalidate();
                    }
                }
                tracker.recycle();
                tracker = null;
                if (mine) {
                    // A gesture this layout owned does not send up or cancel to the children,
                    // which were already cancelled.
                    return true;
                }
                break;
        }
        if (!childHasGesture) {
            // While this layout owns the gesture, events stop here.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // The direction comes from the fling's end point, because the scroll position is
            // clamped while the scroller's own value is not.
            boolean up = scroller.getFinalY() > scroller.getStartY();
            scrollTo(0, y);
            // The fling stops as soon as the clamped offset reaches the edge it was heading to.
            if (up ? y >= maxY : y <= 0) {
                if (up) {
                    // 头部已滑出，剩余速度交给可滚动子 View
                    flingChild((int) scroller.getCurrVelocity());
                }
                scroller.abortAnimation();
            } else {
                postInvalidate();
            }
        }
    }

    /**
     * Only RecyclerView, ScrollView and, from API 21, AbsListView can be flung; for any other
     * child or no child, the speed is dropped.
     */
    private void flingChild(int velocity) {
        View child = helper.getScrollableView();
        // The velocity passed here is positive, which scrolls each of these views toward its end,
        // in line with the upward fling that led here.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).fling(0, velocity);
        } else if (child instanceof ScrollView) {
            ((ScrollView) child).fling(velocity);
        } else if (child instanceof AbsListView && Build.VERSION.SDK_INT >= 21) {
            ((AbsListView) child).fling(velocity);
        }
    }
}
