/*
 * Shrinks the activity's first content child to the visible window height while the soft keyboard
 * covers enough of the screen. assist builds an instance that registers a global-layout listener
 * on that view, and the listener keeps the instance alive. On each layout pass the visible display
 * frame is measured and compared with the last value. Only a change sets a new height and requests
 * layout.
 */
package com.galrelio.base.hybrid.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * @description :键盘高度调节工具
 */
public class SoftInputResizer {

    private FrameLayout.LayoutParams contentLayoutParams;

    private int usableHeight;
    private View contentView;

    public static void assist(Activity activity) {
        new SoftInputResizer(activity);
    }

    private SoftInputResizer(Activity activity) {
        // Takes the first child of the window content frame, which must already be set, and casts
        // its layout params to FrameLayout's.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int h = computeVisibleHeight();
        //avoid unnecessary changes
        if (h != usableHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int diff = rootHeight - h;
            // Example with a 1920 root: a visible height of 1000 leaves a diff of 920, above 480,
            // so the height becomes 1000; a visible height of 1800 leaves 120, so the height
            // returns to 1920.
            if (diff > rootHeight / 4) {
                contentLayoutParams.height = rootHeight - diff;
            } else {
                contentLayoutParams.height = rootHeight;
            }
            contentView.requestLayout();
            // usableHeight starts at 0, so the first layout pass always sets a height.
            usableHeight = h;
        }
    }

    private int computeVisibleHeight() {
        Rect visibleScreenArea = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleScreenArea);
        return visibleScreenArea.bottom - visibleScreenArea.top;
    }

}
