/*
 * WebView that reports its content width and height as its horizontal and vertical scroll ranges,
 * storing each in a public field, and that consumes no touch events.
 */
package com.galrelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ContentWidthWebView extends WebView {

    public int contentWidth = 0, contentHeight = 0;

    Context context         = null;

    public ContentWidthWebView(Context context) {

        super( context);

        this.context = getContext();
    }



    public ContentWidthWebView(Context context, AttributeSet attrs) {

        super( context, attrs);

        this.context = context;
    }

    @Override
    public int getContentWidth() {

        contentWidth = super.computeHorizontalScrollRange();
        return contentWidth;
    }

    @Override
    public int getContentHeight() {

        contentHeight = super.computeVerticalScrollRange();
        return contentHeight;
    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {

        // Returning false without calling super leaves touches unhandled, so the page cannot be
        // scrolled or tapped by touch.
        return false;
    }
}
