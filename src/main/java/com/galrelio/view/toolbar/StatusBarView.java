/*
 * A plain View subclass that adds no behavior; both constructors forward to View, so it can be
 * declared in XML or created in code.
 */
package com.galrelio.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * @描述 状态栏view
 */

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
