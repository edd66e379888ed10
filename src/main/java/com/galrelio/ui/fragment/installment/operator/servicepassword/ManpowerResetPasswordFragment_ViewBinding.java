/*
 * Binds ManpowerResetPasswordFragment's three row fields and routes clicks on each row to its
 * OnClick method through debouncing listeners, then undoes both on unbind. The three view fields
 * are kept only so unbind can detach the listeners after the fragment's own fields have been
 * cleared.
 */
package com.galrelio.ui.fragment.installment.operator.servicepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class ManpowerResetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ManpowerResetPasswordFragment target;

  private View view2131755694;

  private View view2131755695;

  private View view2131755696;

  @UiThread
  public ManpowerResetPasswordFragment_ViewBinding(final ManpowerResetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Finding the view once and casting it separately lets the same view both fill the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.chinaMobile, "field 'chinaMobile' and method 'OnClick'");
    target.chinaMobile = Utils.castView(view, R.id.chinaMobile, "field 'chinaMobile'", LinearLayout.class);
    view2131755694 = view;
    // Butter Knife's debouncing listener drops a tap that arrives before the previous one has been
    // cleared, which limits duplicate call intents from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinaUnicom, "field 'chinaUnicom' and method 'OnClick'");
    target.chinaUnicom = Utils.castView(view, R.id.chinaUnicom, "field 'chinaUnicom'", LinearLayout.class);
    view2131755695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinaTelcom, "field 'chinaTelcom' and method 'OnClick'");
    target.chinaTelcom = Utils.castView(view, R.id.chinaTelcom, "field 'chinaTelcom'", LinearLayout.class);
    view2131755696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManpowerResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chinaMobile = null;
    target.chinaUnicom = null;
    target.chinaTelcom = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listener
    // classes capture as a final variable.
    view2131755694.setOnClickListener(null);
    view2131755694 = null;
    view2131755695.setOnClickListener(null);
    view2131755695 = null;
    view2131755696.setOnClickListener(null);
    view2131755696 = null;
  }
}
