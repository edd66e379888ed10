/*
 * Butter Knife binding that looks up each view field of AfterSaleDetailActivity and routes taps on
 * the express view and the cancel button to EventOnClick. Every lookup is required, so a missing
 * id or a view of the wrong class fails when binding runs. The two clickable views are kept so
 * that unbind can detach their listeners after clearing the fields.
 */
package com.galrelio.ui.activity.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.ui.activity.aftersale.view.ApplyProgressView;
import com.galrelio.ui.activity.aftersale.view.DetailIssueDescribeView;
import com.galrelio.ui.activity.aftersale.view.ExpressView;
import com.galrelio.ui.activity.aftersale.view.ServiceOddTypeView;

public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
    private AfterSaleDetailActivity target;

    /**
     * Held only so unbind can remove the listeners again.
     */
    private View expressClickView;
    private View cancelClickView;

    @UiThread
    public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterSaleDetailActivity_ViewBinding(final AfterSaleDetailActivity target, View source) {
        this.target = target;

        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ApplyProgressView.class);
        View view;
        // The express view is both a field and a click target, so it is looked up once, cast for
        // the field, and given the listener.
        view = Utils.findRequiredView(source, R.id.expessView, "field 'expessView' and method 'EventOnClick'");
        target.expessView = Utils.castView(view, R.id.expessView, "field 'expessView'", ExpressView.class);
        expressClickView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so one tap leads to one EventOnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.EventOnClick(v);
            }
        });
        target.detailIssueView = Utils.findRequiredViewAsType(source, R.id.detailIssueView, "field 'detailIssueView'", DetailIssueDescribeView.class);
        target.serviceOddView = Utils.findRequiredViewAsType(source, R.id.serviceOddView, "field 'serviceOddView'", ServiceOddTypeView.class);
        target.emptyPage = Utils.findRequiredViewAsType(source, R.id.il_emptyPage, "field 'emptyPage'", LinearLayout.class);
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
        // The cancel button has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'EventOnClick'");
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.EventOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleDetailActivity target = this.target;
        // Target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressView = null;
        target.expessView = null;
        target.detailIssueView = null;
        target.serviceOddView = null;
        target.emptyPage = null;
        target.emptyImg = null;
        target.emptyText = null;

        // Removing the listeners stops these views from calling EventOnClick on the released
        // activity.
        expressClickView.setOnClickListener(null);
        expressClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}
