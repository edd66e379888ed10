/*
 * Connects TakeCardFragment's annotated fields and click methods to the views of an inflated
 * layout, and releases them on unbind. Each lookup is required, so a layout missing any of these
 * ids fails at bind time. Both click handlers are wrapped in debouncing listeners, and unbind
 * detaches them and clears the fragment's view fields.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class TakeCardFragment_ViewBinding implements Unbinder {
    private TakeCardFragment target;

    private View btnOpenView;
    private View leftImgView;

    @UiThread
    public TakeCardFragment_ViewBinding(final TakeCardFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rtTopView = Utils.findRequiredViewAsType(source, R.id.rt_top_view, "field 'rtTopView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_open, "method 'openOnClick'");
        btnOpenView = view;
        // Debouncing drops rapid repeat clicks, so a fast double tap starts the pay or login
        // screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.left_img, "method 'downViewOnClick'");
        leftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.downViewOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeCardFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rtTopView = null;

        // Listeners are detached so the views no longer call into the fragment.
        btnOpenView.setOnClickListener(null);
        btnOpenView = null;
        leftImgView.setOnClickListener(null);
        leftImgView = null;
    }
}
