/*
 * Binds the three view fields that InstallmentStatePageActivity uses (statePage, ftClues and
 * tipsImageView) by id, and clears them on unbind. Each lookup throws if its view is missing or
 * has another type. The one-argument form searches the window's decor view, so the layout must
 * already be set. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.galrelio.ui.activity.installment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.InstallmentStatePageView;
import com.galrelio.view.msh.TipsImageView;

public class InstallmentStatePageActivity_ViewBinding implements Unbinder {
  private InstallmentStatePageActivity target;

  @UiThread
  public InstallmentStatePageActivity_ViewBinding(InstallmentStatePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallmentStatePageActivity_ViewBinding(InstallmentStatePageActivity target, View source) {
    this.target = target;

    target.statePage = Utils.findRequiredViewAsType(source, R.id.statePage, "field 'statePage'", InstallmentStatePageView.class);
    target.ftClues = Utils.findRequiredViewAsType(source, R.id.ft_clues, "field 'ftClues'", FrameLayout.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tp_clues, "field 'tipsImageView'", TipsImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallmentStatePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statePage = null;
    target.ftClues = null;
    target.tipsImageView = null;
  }
}
