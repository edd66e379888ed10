/*
 * Looks up the tab layout, pager and loading layout in the given root, or in the window's decor
 * view by default, and assigns them to the activity. unbind nulls all three fields once and throws
 * if called again.
 */
package com.galrelio.ui.activity.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.WrapContentHeightViewPager;
import com.galrelio.view.status.LoadingLayout;

public class OverseasShoppingRackActivity_ViewBinding implements Unbinder {
    private OverseasShoppingRackActivity target;

    @UiThread
    public OverseasShoppingRackActivity_ViewBinding(OverseasShoppingRackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OverseasShoppingRackActivity_ViewBinding(OverseasShoppingRackActivity target, View source) {
        this.target = target;

        // Each lookup throws if its view is missing or is not the expected type.
        // WrapContentHeightViewPager must be the exact class declared in the layout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", WrapContentHeightViewPager.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OverseasShoppingRackActivity target = this.target;
        // The target is nulled on the first unbind, so this check turns a repeated unbind into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.loadingLayout = null;
    }
}
