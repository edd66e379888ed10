/*
 * Connects AddressManageActivity's loadingLayout and add-address button to views in the layout and
 * routes button taps to addAddress. unbind reverses this: it clears the fields and the listener
 * and can run only once.
 */
package com.galrelio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.status.LoadingLayout;

public class AddressManageActivity_ViewBinding implements Unbinder {
    private AddressManageActivity target;

    private View addAddressView;

    @UiThread
    public AddressManageActivity_ViewBinding(AddressManageActivity target) {
        // The window's decor view is used as the root from which views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at bind time when the id is missing from the layout, using the
        // quoted description in its message.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'btn_add_address' and method 'addAddress'");
        target.btn_add_address = Utils.castView(view, R.id.btn_add_address, "field 'btn_add_address'", Button.class);
        // The button view is kept separately so unbind can detach its listener after the
        // activity's field is cleared.
        addAddressView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps opens one editor.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAddress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressManageActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.btn_add_address = null;

        // Removing the listener stops taps from calling addAddress on a dead activity.
        addAddressView.setOnClickListener(null);
        addAddressView = null;
    }
}
