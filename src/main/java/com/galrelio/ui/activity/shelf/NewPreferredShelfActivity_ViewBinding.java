/*
 * Looks up the single required LoadingLayout in the given root, or in the window's decor view by
 * default, and assigns it to the activity. unbind clears that field and refuses a second call.
 */
package com.galrelio.ui.activity.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.status.LoadingLayout;

public class NewPreferredShelfActivity_ViewBinding implements Unbinder {
    private NewPreferredShelfActivity target;

    @UiThread
    public NewPreferredShelfActivity_ViewBinding(NewPreferredShelfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPreferredShelfActivity_ViewBinding(NewPreferredShelfActivity target, View source) {
        this.target = target;


        // A missing view or one of the wrong type fails here with an exception that names the
        // field.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPreferredShelfActivity target = this.target;
        // The target is nulled on the first unbind, so this check turns a repeated unbind into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.loadingLayout = null;
    }
}
