/*
 * Looks up, by id within a root view, each view InvoiceActivity works with, and assigns it to the
 * matching activity field. unbind sets the same fields back to null.
 */
package com.galrelio.ui.activity.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.button.SelectBtn;

public class InvoiceActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is nulled by unbind, which also marks the binding as cleared.
     */
    private InvoiceActivity target;

    @UiThread
    public InvoiceActivity_ViewBinding(InvoiceActivity target) {
        // Without an explicit root, the lookups search the activity window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceActivity_ViewBinding(InvoiceActivity target, View source) {
        this.target = target;

        // A lookup fails if the id is absent from the layout or the view is not of the given
        // class; the string names the field for that error.
        target.inputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhone, "field 'inputPhone'", EditText.class);
        target.monadBtn = Utils.findRequiredViewAsType(source, R.id.monadBtn, "field 'monadBtn'", SelectBtn.class);
        target.personageBtn = Utils.findRequiredViewAsType(source, R.id.personageBtn, "field 'personageBtn'", SelectBtn.class);
        target.personageLayout = Utils.findRequiredViewAsType(source, R.id.personageLayout, "field 'personageLayout'", LinearLayout.class);
        target.monadLayout = Utils.findRequiredViewAsType(source, R.id.monadLayout, "field 'monadLayout'", LinearLayout.class);
        target.inputNumber = Utils.findRequiredViewAsType(source, R.id.inputNumber, "field 'inputNumber'", EditText.class);
        target.inputName = Utils.findRequiredViewAsType(source, R.id.inputName, "field 'inputName'", EditText.class);
        target.detailBtn = Utils.findRequiredViewAsType(source, R.id.detailBtn, "field 'detailBtn'", SelectBtn.class);
        target.officeBtn = Utils.findRequiredViewAsType(source, R.id.officeBtn, "field 'officeBtn'", SelectBtn.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
        target.officeLayout = Utils.findRequiredViewAsType(source, R.id.officeLayout, "field 'officeLayout'", LinearLayout.class);
        target.okBtn = Utils.findRequiredViewAsType(source, R.id.okBtn, "field 'okBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.inputPhone = null;
        target.monadBtn = null;
        target.personageBtn = null;
        target.personageLayout = null;
        target.monadLayout = null;
        target.inputNumber = null;
        target.inputName = null;
        target.detailBtn = null;
        target.officeBtn = null;
        target.detailLayout = null;
        target.officeLayout = null;
        target.okBtn = null;
    }
}
