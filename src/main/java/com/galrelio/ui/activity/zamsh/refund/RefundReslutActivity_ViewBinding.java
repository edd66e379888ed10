/*
 * Binds the four view fields of RefundReslutActivity from the layout and nulls them on unbind.
 * Each lookup is required and type-checked, so a missing id throws at construction. A second
 * unbind call throws, because target is cleared first.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class RefundReslutActivity_ViewBinding implements Unbinder {
    private RefundReslutActivity target;

    @UiThread
    public RefundReslutActivity_ViewBinding(RefundReslutActivity target) {
        // The window decor view is the search root when no source is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundReslutActivity_ViewBinding(RefundReslutActivity target, View source) {
        this.target = target;

        target.tipsText = Utils.findRequiredViewAsType(
                source, R.id.tipsText, "field 'tipsText'",
                TextView.class);
        target.stateText = Utils.findRequiredViewAsType(
                source, R.id.stateText, "field 'stateText'",
                TextView.class);
        target.buttonText = Utils.findRequiredViewAsType(
                source, R.id.buttonText, "field 'buttonText'",
                TextView.class);
        // The only ImageView binding; any other widget class at stateImage throws here.
        target.stateImage = Utils.findRequiredViewAsType(
                source, R.id.stateImage, "field 'stateImage'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundReslutActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these fields are null, the activity's state methods must not run, since each one
        // writes to these views.
        target.tipsText = null;
        target.stateText = null;
        target.buttonText = null;
        target.stateImage = null;
    }
}
