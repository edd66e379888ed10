/*
 * A WebView that forwards each scroll change to one registered ScrollCallback, with the new and
 * old positions, the delta, and whether the page has reached its bottom or top. With no callback
 * set, it scrolls as a plain WebView.
 */
package com.galrelio.view.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可滑动监听的webView
 */

public class SlidingMonitorWebView extends WebView {

    private ScrollCallback mCallback ;
	public SlidingMonitorWebView(Context context) {
		super(context);
	}
	public SlidingMonitorWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SlidingMonitorWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	* WebView 中的 ScrollListener 回调
	*/
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
         super.onScrollChanged(l, t, oldl, oldt);
         if(null != mCallback) {
        	 mCallback.onScrollChange(l, t, oldl, oldt);
        	 mCallback.onScrollDelta(l - oldl, t - oldt);

        	 // Bottom means the scaled content height is within 1 pixel of the visible bottom
        	 // edge: content 2000 at scale 1.5 is 3000, reached when height 800 plus scrollY 2200
        	 // meet it. The top check runs only when the bottom check fails.
        	 if (Math.abs((getContentHeight() * getScale() - (getHeight() + getScrollY()))) <= 1.0F)
        		 mCallback.onScrollToBottom(l, t, oldl, oldt);
        	 else if (getScrollY() == 0)
        		 mCallback.onScrollToTop(l, t, oldl, oldt);
        }
    }
    public ScrollCallback getOnScrollChangedCallback() {
        return mCallback;
    }
    
    /**
     * 注册回调接口
     */
    public void setOnScrollChangedCallback(final ScrollCallback onScrollChangedCallback) {
    	this.mCallback = onScrollChangedCallback;
    }
    
    /**
     * 向外暴露自身的水平和垂直滚动事件
     */
    public interface ScrollCallback {
		public void onScrollChange(int l, int t, int oldl, int oldt);
    	
		public void onScrollToBottom(int l, int t, int oldl, int oldt);
		
		public void onScrollToTop(int l, int t, int oldl, int oldt);

		public void onScrollDelta(int deltaX , int deltaY) ;
    }
}
