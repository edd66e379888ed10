/*
 * Binds MshPayResultActivity's image, text and layout views from a source view and clears them
 * again in unbind. The binding attaches no listeners, because the activity wires its buttons
 * itself in its show methods.
 */
package com.galrelio.ui.activity.zamsh.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class MshPayResultActivity_ViewBinding implements Unbinder {
    private MshPayResultActivity target;

    @UiThread
    public MshPayResultActivity_ViewBinding(MshPayResultActivity target) {
        // The decor view is the source, so the activity's layout must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MshPayResultActivity_ViewBinding(MshPayResultActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids fails during binding
        // rather than later.
        target.stateImage = Utils.findRequiredViewAsType(source, R.id.stateImage, "field 'stateImage'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.tipsText = Utils.findRequiredViewAsType(source, R.id.tipsText, "field 'tipsText'", TextView.class);
        target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
        target.alipayTips = Utils.findRequiredViewAsType(source, R.id.alipayTips, "field 'alipayTips'", TextView.class);
        target.alipayTipsLayout = Utils.findRequiredViewAsType(source, R.id.alipayTipsLayout, "field 'alipayTipsLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MshPayResultActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.stateImage = null;
        target.titleText = null;
        target.tipsText = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.alipayTips = null;
        target.alipayTipsLayout = null;
    }
}
