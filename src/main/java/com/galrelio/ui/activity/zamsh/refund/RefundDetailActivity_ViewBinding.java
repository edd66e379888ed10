/*
 * Binds the eight view fields of RefundDetailActivity to the views with matching ids in the
 * layout, and nulls them again on unbind. Every lookup is required, so a missing id or a wrong
 * widget type throws during construction instead of leaving a field null. The binding holds the
 * activity only until unbind, which may run once.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private RefundDetailActivity target;

    @UiThread
    public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
        // The default source is the window decor view, so ids are looked up across the whole
        // activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
        this.target = target;

        // The quoted label is used only in the exception message when this lookup fails.
        target.stateText = Utils.findRequiredViewAsType(
                source, R.id.stateText, "field 'stateText'",
                TextView.class);
        target.state = Utils.findRequiredViewAsType(
                source, R.id.state, "field 'state'",
                TextView.class);
        target.priceText = Utils.findRequiredViewAsType(
                source, R.id.priceText, "field 'priceText'",
                TextView.class);
        // This is the only RelativeLayout binding; the type check rejects any other widget class
        // at this id.
        target.merchantLayout = Utils.findRequiredViewAsType(
                source, R.id.merchantLayout, "field 'merchantLayout'",
                RelativeLayout.class);
        target.explainText = Utils.findRequiredViewAsType(
                source, R.id.explainText, "field 'explainText'",
                TextView.class);
        target.merchantPriceText = Utils.findRequiredViewAsType(
                source, R.id.merchantPriceText, "field 'merchantPriceText'",
                TextView.class);
        target.timeText = Utils.findRequiredViewAsType(
                source, R.id.timeText, "field 'timeText'",
                TextView.class);
        target.oddText = Utils.findRequiredViewAsType(
                source, R.id.oddText, "field 'oddText'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind throws at the check above
        // instead of touching the activity again.
        this.target = null;

        // Nulling the fields drops the activity's references to its view hierarchy.
        target.stateText = null;
        target.state = null;
        target.priceText = null;
        target.merchantLayout = null;
        target.explainText = null;
        target.merchantPriceText = null;
        target.timeText = null;
        target.oddText = null;
    }
}
