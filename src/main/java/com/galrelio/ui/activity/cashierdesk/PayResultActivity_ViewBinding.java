/*
 * Butter Knife binding that fills PayResultActivity's @BindView fields from the inflated layout
 * and clears them again on unbind.
 */
package com.galrelio.ui.activity.cashierdesk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.BtnTextView;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Searches the window's decor view, so it only finds the views once the activity's layout
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name is used in that error message.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.secondLayout = Utils.findRequiredViewAsType(source, R.id.secondLayout, "field 'secondLayout'", LinearLayout.class);
        target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
        target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.serviceLayout, "field 'serviceLayout'", LinearLayout.class);
        target.servicePhone = Utils.findRequiredViewAsType(source, R.id.servicePhone, "field 'servicePhone'", TextView.class);
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", BtnTextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", BtnTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultActivity target = this.target;
        // Unbinding works only once; a second call fails here because target was cleared the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what lets a repeated unbind be detected.
        this.target = null;

        // Nulling the fields keeps the activity from holding on to views after unbinding.
        target.image = null;
        target.subTitle = null;
        target.title = null;
        target.secondLayout = null;
        target.second = null;
        target.serviceLayout = null;
        target.servicePhone = null;
        target.leftBtn = null;
        target.rightBtn = null;
    }
}
