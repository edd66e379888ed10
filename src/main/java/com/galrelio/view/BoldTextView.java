/*
 * Text view that sets the default bold typeface after the superclass constructor has run, so it
 * replaces any typeface the superclass applied from XML attributes.
 */
package com.galrelio.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldTextView extends TextView {

    public BoldTextView(Context context) {
        super(context);
        applyBoldTypeface();
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyBoldTypeface();
    }

    public void applyBoldTypeface() {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

}
