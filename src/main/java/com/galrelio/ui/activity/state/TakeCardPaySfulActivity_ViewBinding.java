/*
 * Connects the start0pen view of TakeCardPaySfulActivity to its OnClickOpen handler, and removes
 * that connection on unbind.
 */
package com.galrelio.ui.activity.state;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class TakeCardPaySfulActivity_ViewBinding implements Unbinder {
    private TakeCardPaySfulActivity target;

    private View startButton;

    @UiThread
    public TakeCardPaySfulActivity_ViewBinding(TakeCardPaySfulActivity target) {
        // Searches the whole window's decor view for the bound id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeCardPaySfulActivity_ViewBinding(final TakeCardPaySfulActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.start0pen, "method 'OnClickOpen'");
        startButton = view;
        // The debouncing listener drops rapid repeated taps, which keeps a double tap from running
        // OnClickOpen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickOpen();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener releases the anonymous class's hold on the activity it captured.
        startButton.setOnClickListener(null);
        startButton = null;
    }
}
