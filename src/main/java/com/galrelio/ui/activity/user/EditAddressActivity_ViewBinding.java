/*
 * Looks up the seven views that EditAddressActivity declares with @BindView and assigns them to
 * its package-visible fields, then sets them back to null on unbind.
 */
package com.galrelio.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.AnimEditText;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.button.SelectBtn;

public class EditAddressActivity_ViewBinding implements Unbinder {
    private EditAddressActivity target;

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target) {
        // Resolves ids against the activity's decor view, which covers its whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // expected class; the quoted field name goes into that error message.
        target.mFullNameText = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'mFullNameText'", AnimEditText.class);
        target.mMobileText = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileText'", AnimEditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", AnimEditText.class);
        target.mDetailedAddressText = Utils.findRequiredViewAsType(source, R.id.detailed_address, "field 'mDetailedAddressText'", AnimEditText.class);
        target.selectBtn = Utils.findRequiredViewAsType(source, R.id.selectBtn, "field 'selectBtn'", SelectBtn.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", BtnTextView.class);
        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.selectLayout, "field 'selectLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditAddressActivity target = this.target;
        // Calling unbind twice is rejected; the local copy lets the fields still be cleared after
        // this.target is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the view references, so the activity does not keep the
        // destroyed layout alive.
        target.mFullNameText = null;
        target.mMobileText = null;
        target.address = null;
        target.mDetailedAddressText = null;
        target.selectBtn = null;
        target.btn_save = null;
        target.selectLayout = null;
    }
}
