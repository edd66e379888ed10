/*
 * Wraps a string so that its whole length draws at one absolute size; the true flag makes that
 * size dip, not pixels.
 */
package com.galrelio.util.app;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

public class SizedTextUtils {

    public static SpannableString createSizedText(String text, int size){
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new AbsoluteSizeSpan(size, true), 0, sp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
