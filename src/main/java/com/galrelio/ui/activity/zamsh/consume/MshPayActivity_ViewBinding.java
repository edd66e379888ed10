/*
 * Binds MshPayActivity's view fields from a source view and routes payButtom taps to its OnClick
 * method. unbind later clears those fields and removes the listener. A binding can be unbound only
 * once.
 */
package com.galrelio.ui.activity.zamsh.consume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.ui.activity.zamsh.consume.view.AgingLayoutView;

public class MshPayActivity_ViewBinding implements Unbinder {
    private MshPayActivity target;

    private View payButtomView;

    @UiThread
    public MshPayActivity_ViewBinding(MshPayActivity target) {
        // Uses the window's decor view as the source, so the layout must already be set for the
        // required views to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MshPayActivity_ViewBinding(final MshPayActivity target, View source) {
        this.target = target;

        View view;
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.orderPrice, "field 'orderPrice'", TextView.class);
        target.usableLimit = Utils.findRequiredViewAsType(source, R.id.usableLimit, "field 'usableLimit'", TextView.class);
        target.agingLayou = Utils.findRequiredViewAsType(source, R.id.agingLayou, "field 'agingLayou'", AgingLayoutView.class);
        // The button is fetched as a plain View so that the same instance can fill the field and
        // take the click listener.
        view = Utils.findRequiredView(source, R.id.payButtom, "field 'payButtom' and method 'OnClick'");
        target.payButtom = Utils.castView(view, R.id.payButtom, "field 'payButtom'", TextView.class);
        // Kept so that unbind can remove the listener after target's fields have been cleared.
        payButtomView = view;
        // The debouncing listener drops repeat taps that arrive while a click is still being
        // handled. This keeps the password dialog from being requested twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MshPayActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderPrice = null;
        target.usableLimit = null;
        target.agingLayou = null;
        target.payButtom = null;

        // Removing the listener lets the button stop referring to the activity through this
        // binding.
        payButtomView.setOnClickListener(null);
        payButtomView = null;
    }
}
