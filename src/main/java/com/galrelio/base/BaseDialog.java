/*
 * Dialog base that keeps a layout id and context from its constructor and sets that layout as
 * content in onCreate. The two-argument constructor uses the R.style.Theme_ZZSS_Dialog theme, and
 * the three-argument one takes the theme from the caller.
 */
package com.galrelio.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.galrelio.R;

public class BaseDialog extends Dialog {

    protected Context context = null;

    /**
     * Passed to setContentView in onCreate, so it must name a valid layout before the dialog is
     * first shown.
     */
    int layoutResId = 0;    //布局文件id

    public BaseDialog(Context context, int layoutResId) {
        super(context, R.style.Theme_ZZSS_Dialog);
        this.layoutResId = layoutResId;
        this.context = context;
    }

    public BaseDialog(Context context, int layoutResId, int theme) {
        super(context, theme);
        this.layoutResId = layoutResId;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layoutResId);
    }

}
