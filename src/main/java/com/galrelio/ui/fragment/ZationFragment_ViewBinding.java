/*
 * Binds the views of a ZationFragment's inflated layout to its fields and sends clicks from four
 * views to its bankTopOnClick method. unbind later undoes this work. The constructor looks up each
 * required view by id and stores it in the target. It keeps its own references to the clickable
 * views so that unbind can detach their listeners after the target's fields are cleared. Call
 * unbind only once, because the second call throws.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galrelio.R;

public class ZationFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value here marks the binding as already
     * released.
     */
    private ZationFragment target;

    /**
     * These are the views whose listeners this binder installs. They are held here so unbind can
     * remove the listeners, even for the three views that never become fields on the target.
     */
    private View viewIvBankTop;
    private View viewIvMessage;
    private View viewIvSearch;
    private View viewLltOpenLines;

    @UiThread
    public ZationFragment_ViewBinding(final ZationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type. A
        // layout missing any of these ids therefore fails at bind time instead of leaving a null
        // field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rtMshLinesContext = Utils.findRequiredViewAsType(source, R.id.rt_msh_lines_context, "field 'rtMshLinesContext'", RelativeLayout.class);
        target.linesApply = Utils.findRequiredViewAsType(source, R.id.tv_lines_apply, "field 'linesApply'", TextView.class);
        // The view is looked up once and then cast, so the same instance serves as the ivBankTop
        // field and as a click source.
        view = Utils.findRequiredView(source, R.id.iv_bank_top, "field 'ivBankTop' and method 'bankTopOnClick'");
        target.ivBankTop = Utils.castView(view, R.id.iv_bank_top, "field 'ivBankTop'", ImageView.class);
        viewIvBankTop = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bankTopOnClick(v);
            }
        });
        target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tv_left_text, "field 'tvLeftText'", TextView.class);
        target.tvLineCredit = Utils.findRequiredViewAsType(source, R.id.tv_line_credit, "field 'tvLineCredit'", TextView.class);
        // This view and the next two get no field, only a listener. All four views call the same
        // bankTopOnClick, which has to tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'bankTopOnClick'");
        viewIvMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bankTopOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'bankTopOnClick'");
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bankTopOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llt_open_lines, "method 'bankTopOnClick'");
        viewLltOpenLines = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bankTopOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind
        // reaches the exception instead of clearing things twice.
        ZationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
        target.refreshLayout = null;
        target.rtMshLinesContext = null;
        target.linesApply = null;
        target.ivBankTop = null;
        target.tvLeftText = null;
        target.tvLineCredit = null;

        // The listeners are removed so these views stop calling into a fragment whose bound fields
        // are now null.
        viewIvBankTop.setOnClickListener(null);
        viewIvBankTop = null;
        viewIvMessage.setOnClickListener(null);
        viewIvMessage = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewLltOpenLines.setOnClickListener(null);
        viewLltOpenLines = null;
    }
}
