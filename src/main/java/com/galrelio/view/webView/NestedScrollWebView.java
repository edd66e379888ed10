/*
 * A WebView that acts as a nested-scrolling child: it tracks vertical drags itself and offers each
 * drag delta, and each fling, to its nested-scrolling parent before and after the page's share.
 * onInterceptTouchEvent decides when a vertical drag has started. onTouchEvent then runs the
 * pre-scroll and scroll dispatch, keeps mNestedYOffset to correct event coordinates for how far
 * the view moved in the window, and on release either flings or springs back. The active pointer,
 * last Y, drag flag and velocity tracker are shared by both handlers; a gesture starts the nested
 * scroll on down and stops it on up or cancel. onTouchEvent passes every event on to WebView's own
 * handler, so the page sees it too.
 */
package com.galrelio.view.webView;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * 通过实现嵌套滑动原则处理webView的滑动
 */

 public class NestedScrollWebView extends WebView implements NestedScrollingChild , NestedScrollingParent  {
 	private static final String TAG = "NestedWebView" ;
 	//嵌套滚动子 辅助类
 	private NestedScrollingChildHelper mChildHelper ;

 	/**
 	 * Filled by the helper with how far this view moved in its window during a nested dispatch;
 	 * index 1 is the vertical shift used to correct touch coordinates.
 	 */
 	private final int [] mScrollOffset = new int[2] ;
 	/**
 	 * Filled by dispatchNestedPreScroll with the distance the parent consumed; index 1 is
 	 * subtracted from the drag delta.
 	 */
 	private final int [] mScrollConsumed = new int [2] ;
 	/**
 	 * Total vertical window shift caused by parents during the current gesture; it is reset to 0
 	 * on ACTION_DOWN and added to each copied event so the velocity tracker sees steady
 	 * coordinates.
 	 */
 	private int mNestedYOffset;
 	private int mMinimumVelocity ;
 	private int mMaximumVelocity ;
 	private ScrollerCompat mScroller ;
 	private int mTouchSlop;

 	/**
 	 * Y of the active pointer at the last handled event, used to compute each move delta.
 	 */
 	private int mLastMotionY;
 	private boolean mIsBeingDragged = false;
 	private static final int INVALID_POINTER_ID = -1;
 	/**
 	 * Id of the pointer whose movement drives scrolling; INVALID_POINTER_ID between gestures.
 	 */
 	private int mActivePointerId = INVALID_POINTER_ID;

 	/**
 	 * Created lazily and recycled when a drag ends, so it is null outside gestures.
 	 */
 	private VelocityTracker mVelocityTracker;

 	public NestedScrollWebView(Context context){
 		this(context , null );
 	}

 	public NestedScrollWebView(Context context, AttributeSet attributeset){
 		this (context , attributeset ,  android.R.attr.webViewStyle);
 	}

 	public NestedScrollWebView(Context context , AttributeSet attributeset, int defStyle ){
 		super  (context, attributeset , defStyle);
 		// No over-scroll glow is drawn; distance past the page edges is reported to the parent as
 		// unconsumed in onTouchEvent.
 		setOverScrollMode(WebView.OVER_SCROLL_NEVER);
 		init();
 		// The helper must exist before setNestedScrollingEnabled, which delegates to it; swapping
 		// these two lines would throw a NullPointerException.
 		mChildHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true) ;
	}

	private void init(){
 		// The scroller serves flings and spring-back; touch slop and fling velocity limits come
 		// from the system, so they scale with screen density.
 		mScroller = ScrollerCompat.create (getContext() , null);
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		boolean bool = false;
		final int action = event.getAction();
		// Once a drag is active, every move is taken from children without further checks.
		if ((action == MotionEvent.ACTION_MOVE) && (this.mIsBeingDragged)) {
			return true;
		}

		switch (action & MotionEvent.ACTION_MASK){

			case (MotionEvent.ACTION_DOWN):{
				final int y = (int) event.getY();
				mLastMotionY = y ;
				mActivePointerId  = event.getPointerId(0) ;
				resetVelocityTracker();
				mVelocityTracker.addMovement(event) ;
				mScroller.computeScrollOffset() ;
				// A down during a running fling counts as an immediate drag, so the touch stops
				// the fling instead of going to a child.
				mIsBeingDragged = !mScroller.isFinished() ;
				startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL) ;
				break ;
			}

			case (MotionEvent.ACTION_POINTER_UP):
				onSecondaryPointerUp(event) ;
				break ;

			case (MotionEvent.ACTION_MOVE):{
				final int activePointerId = mActivePointerId ;
				if (activePointerId == INVALID_POINTER_ID) {
					break ;
				}
				final int pointerIndex = event.findPointerIndex(activePointerId) ;
				if (pointerIndex == -1) {
					Log.e(TAG , "Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
					break ;
				}
				final int y = (int)event.getY(pointerIndex);
				final int yDiff = Math.abs(y - mLastMotionY);
				// A move starts a drag only once it passes the touch slop: with slop 8, a move
				// from y=100 to y=109 (diff 9) starts it, but a move to 108 does not.
				// getNestedScrollAxes returns 0 here, so the axis check never blocks it.
				if ((yDiff > this.mTouchSlop) && ((getNestedScrollAxes() & ViewCompat.SCROLL_AXIS_VERTICAL) == 0)){

					mIsBeingDragged = true ;
					mLastMotionY = y ;
					ensureVelocityTracker();
					mVelocityTracker.addMovement(event) ;

					// New drag: the window offset correction restarts from zero, and the parent is
					// told not to intercept the rest of the gesture.
					mNestedYOffset = 0 ;
					ViewParent viewParent = getParent();
					if (viewParent != null)
						viewParent.requestDisallowInterceptTouchEvent(true);
				}
				break ;
			}

			case (MotionEvent.ACTION_CANCEL) :
			case (MotionEvent.ACTION_UP) : {

				mIsBeingDragged  = false ;
				mActivePointerId = INVALID_POINTER_ID;
				recycleVelocityTracker() ;
				// springBack returns true only when the position lies outside 0..getScrollRange();
				// a redraw is then posted for the next animation frame.
				if (mScroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange()))
					ViewCompat.postInvalidateOnAnimation(this) ;
				stopNestedScroll() ;
				break ;
			}
		}
		bool  = mIsBeingDragged ;
		return  bool ;
	}

	public boolean onTouchEvent(MotionEvent event){
		boolean bool = true ;
		ensureVelocityTracker() ;
		// Work on a copy, so the offsets below change only the coordinates fed to the velocity
		// tracker; the untouched original goes to super.onTouchEvent, and the copy is recycled
		// before returning.
		MotionEvent motionEvent = MotionEvent.obtain(event) ;
		int actionMasked = MotionEventCompat.getActionMasked(event) ;
		if (actionMasked == MotionEvent.ACTION_DOWN)
			this.mNestedYOffset = 0 ;
		// Shift by the window movement gathered so far in this gesture, so velocity is measured as
		// if the view had not moved.
		motionEvent.offsetLocation(0.0F , mNestedYOffset) ;

		switch (actionMasked){

			case (MotionEvent.ACTION_DOWN):{
				// Touching during a fling stops it and starts dragging at once, keeping the parent
				// from intercepting.
				boolean bool2 = !mScroller.isFinished() ;
				mIsBeingDragged = bool2 ;
				if (bool2){
					ViewParent parent = getParent() ;
					if (parent != null)
						parent.requestDisallowInterceptTouchEvent(true);
				}
				if (!mScroller.isFinished())
					mScroller.abortAnimation() ;
				mLastMotionY = (int) event.getY();
				mActivePointerId = event.getPointerId(0);
				startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL) ;
				break ;
			}

			case (MotionEvent.ACTION_MOVE):{

				int actionIndex = event.findPointerIndex(this.mActivePointerId);
				if (actionIndex == -1) {
					Log.e(TAG , "Invalid pointerId=" + this.mActivePointerId + " in onTouchEvent");
					break ;
				}
				int y = (int) event.getY(actionIndex);
				// Positive when the finger moves up: a last Y of 300 and a current Y of 280 give
				// 20.
				int yDiff = this.mLastMotionY - y;
				// The parent may take part of the delta first; its share is removed, and any shift
				// of this view in the window is folded into the offset correction.
				if (dispatchNestedPreScroll(0, yDiff, this.mScrollConsumed, this.mScrollOffset)) {
					yDiff -= this.mScrollConsumed[1];
					motionEvent.offsetLocation(0.0F, this.mScrollOffset[1]);
					this.mNestedYOffset += this.mScrollOffset[1];
				}
				if ((!this.mIsBeingDragged) && (Math.abs(yDiff) > this.mTouchSlop)) {
					ViewParent parent = getParent() ;
					if (parent != null)
						parent.requestDisallowInterceptTouchEvent(true);
					mIsBeingDragged = true ;
					// The slop is taken off so the delta does not jump by the slop distance when
					// the drag begins: with slop 8 and yDiff 20, only 12 is used.
					if (yDiff > 0)
						yDiff -= this.mTouchSlop;
					else
						yDiff += this.mTouchSlop;
				}

				if (mIsBeingDragged){
					// Subtract the window shift so the next delta is measured from the view's new
					// position.
					mLastMotionY = y - mScrollOffset[1] ;
					int scrollY = getScrollY() ;
					// The part of yDiff the page itself can take, between its top and its last
					// scroll position. The rest goes to the parent as unconsumed.
					int oldY = Math.max(0, Math.min(scrollY + yDiff, getScrollRange() - computeVerticalScrollExtent())) - scrollY ;
					// Reports the consumed and unconsumed parts: scrollY 50 and yDiff -80 give
					// oldY -50, with -30 left for the parent. If the parent's scrolling moves this
					// view, the last Y and the offset correction are adjusted by the same amount.
					if (dispatchNestedScroll(0,oldY , 0, yDiff - oldY, mScrollOffset)) {
						mLastMotionY -= mScrollOffset[1] ;
						motionEvent.offsetLocation(0 , mScrollOffset[1]) ;
						mNestedYOffset += mScrollOffset[1] ;
					}
				}
				break ;
			}
			case (MotionEvent.ACTION_POINTER_DOWN) : {

					// A new finger takes over, and tracking continues from its Y so the delta does
					// not jump.
					actionMasked  = MotionEventCompat.getActionIndex(event) ;
					mLastMotionY = (int) event.getY(actionMasked);
					mActivePointerId = event.getPointerId(actionMasked);
					break ;
			}
			case (MotionEvent.ACTION_POINTER_UP):
				onSecondaryPointerUp(event) ;
				// Re-read Y for whichever pointer is now active, since onSecondaryPointerUp may
				// have changed it.
				mLastMotionY = (int) event.getY(event.findPointerIndex(mActivePointerId));
				break ;

			case (MotionEvent.ACTION_CANCEL):
				if ( mIsBeingDragged && getChildCount() > 0) {
					if (mScroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange()))
						ViewCompat.postInvalidateOnAnimation(this) ;
				}
				mActivePointerId = INVALID_POINTER_ID ;
				endTouchDrag();
				break ;

			case (MotionEvent.ACTION_UP):{

				if (mIsBeingDragged) {
					VelocityTracker velocityTracker = mVelocityTracker ;
					// Velocity in pixels per second, capped at the system maximum. It is negated
					// below, so an upward swipe (negative Y velocity) becomes a positive fling
					// that scrolls the content down.
					velocityTracker.computeCurrentVelocity(1000, this.mMaximumVelocity);
					actionMasked = (int)VelocityTrackerCompat.getYVelocity(velocityTracker , mActivePointerId) ;
					// Below the minimum fling velocity, the release only springs back into range.
					if (Math.abs(actionMasked) > mMinimumVelocity)
						flingWithNestedDispatch(-actionMasked);
					else {
						if (mScroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange()))
							ViewCompat.postInvalidateOnAnimation(this);
					}
				}
				mActivePointerId = INVALID_POINTER_ID ;
				endTouchDrag();
				break ;
			}
		} ;

		// The tracker gets the offset-corrected copy, not the raw event.
		if (mVelocityTracker != null)
			mVelocityTracker.addMovement(motionEvent) ;
		motionEvent.recycle();
		bool = super.onTouchEvent(event);
		return bool;
	}

	/**
	 * Full vertical content height from computeVerticalScrollRange, used as the upper limit in the
	 * spring-back and fling checks.
	 */
	int getScrollRange (){

		return computeVerticalScrollRange() ;
	}

	/**
	 * Reports no accepted nested-scroll axes, so the vertical-bit check in onInterceptTouchEvent
	 * always passes.
	 */
	@Override
	public int getNestedScrollAxes() {
		return 0;
	}

	/**
	 * Shared ending for up and cancel: it clears the drag flag, frees the velocity tracker and
	 * ends the nested scroll with the parent.
	 */
	private void endTouchDrag (){

		mIsBeingDragged = false ;
		recycleVelocityTracker() ;
		stopNestedScroll() ;
	}

	/**
	 * When the active pointer lifts, tracking moves to another pointer: index 1 if the lifted one
	 * was index 0, otherwise index 0. Velocity history is cleared because it belongs to the old
	 * finger.
	 */
	private void onSecondaryPointerUp (MotionEvent event){

		int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
				MotionEvent.ACTION_POINTER_INDEX_SHIFT;

		if (event.getPointerId(actionIndex) == mActivePointerId){
			int byAction = actionIndex == 0 ? 1 : 0 ;
			this.mLastMotionY = (int)event.getY(byAction);
			this.mActivePointerId = event.getPointerId(byAction) ;
			if (mVelocityTracker != null)
				mVelocityTracker.clear();
		}
	}

	/**
	 * Called on down, so each gesture's velocity starts empty.
	 */
	private void resetVelocityTracker() {
		if (mVelocityTracker == null) {
			this.mVelocityTracker = VelocityTracker.obtain() ;
		} else
			this.mVelocityTracker.clear();
	}

	private void ensureVelocityTracker (){

		if(this.mVelocityTracker == null)
			this.mVelocityTracker = VelocityTracker.obtain() ;
	}

	/**
	 * Returns the tracker to the system pool; further calls do nothing until it is obtained again.
	 */
	private void recycleVelocityTracker (){

		if ( mVelocityTracker != null){
			mVelocityTracker.recycle() ;
			mVelocityTracker = null ;
		}
	}

	private void flingWithNestedDispatch(int velocityY)
	{
		int scrollY = getScrollY() ;
		// True when the page can still move in the fling's direction; false at the top with a
		// non-positive velocity or at the bottom with a non-negative one. This view flings only if
		// the parent declines the pre-fling, and the parent is then told whether this view
		// consumes it.
		boolean flag = !(scrollY <= 0 && velocityY <= 0 || scrollY >= getScrollRange() && velocityY >= 0);

		if (!dispatchNestedPreFling(0.0F, velocityY)) {
			dispatchNestedFling(0.0F, velocityY, flag);
			if (flag)
				fling(velocityY);
		}
	}

	public void fling(int velocityY)
	{
		if (getChildCount() > 0)
		{
			int height = getHeight() - getPaddingBottom() - getPaddingTop();
			int childHeight = getChildAt(0).getHeight();
			// The fling range is 0..max(0, child height minus padded height), with half the
			// visible height allowed as vertical overscroll. A 3000 child in a 1000 view gives
			// 0..2000 with 500 overscroll.
			this.mScroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, Math.max(0, childHeight - height), 0, height / 2);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 *以下嵌套滑动事件步骤为模板实现
 	*/

	@Override
	public boolean isNestedScrollingEnabled() {
		return mChildHelper.isNestedScrollingEnabled();
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		this.mChildHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return this.mChildHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		this.mChildHelper.stopNestedScroll();
	}

	@Override
	public boolean hasNestedScrollingParent()
	{
		return this.mChildHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return this.mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return this.mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return this.mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return this.mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
	}
}
