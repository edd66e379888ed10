/*
 * Connects InvitationActivity's fields and clicks to the views of its layout. The constructor
 * looks up each id and stores the view in the activity's field. For the five clickable views it
 * also keeps the view here and attaches a listener that calls Onclick, and unbind later reverses
 * all of this. The constructor needs the layout already set, and unbind may run only once.
 */
package com.galrelio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity activity;

  private View wechatLayoutView;
  private View circleoffriendsLayoutView;
  private View qqLayoutView;
  private View qzoneLayoutView;
  private View friendInfoLayoutView;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity activity) {
    // Uses the window's decor view as root, so each id is searched in the whole activity content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in the message;
    // castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.wechatLayout, "field 'wechatLayout' and method 'Onclick'");
    activity.wechatLayout = Utils.castView(view, R.id.wechatLayout, "field 'wechatLayout'", LinearLayout.class);
    wechatLayoutView = view;
    // Debouncing listener: a second click arriving before the first is dispatched is dropped, so a
    // double tap starts one share, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circleoffriendsLayout, "field 'circleoffriendsLayout' and method 'Onclick'");
    activity.circleoffriendsLayout = Utils.castView(view, R.id.circleoffriendsLayout, "field 'circleoffriendsLayout'", LinearLayout.class);
    circleoffriendsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLayout, "field 'qqLayout' and method 'Onclick'");
    activity.qqLayout = Utils.castView(view, R.id.qqLayout, "field 'qqLayout'", LinearLayout.class);
    qqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qzoneLayout, "field 'qzoneLayout' and method 'Onclick'");
    activity.qzoneLayout = Utils.castView(view, R.id.qzoneLayout, "field 'qzoneLayout'", LinearLayout.class);
    qzoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendInfoLayout, "field 'friendInfoLayout' and method 'Onclick'");
    activity.friendInfoLayout = Utils.castView(view, R.id.friendInfoLayout, "field 'friendInfoLayout'", LinearLayout.class);
    friendInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.Onclick(p0);
      }
    });
    // inviteText has no click handler, so only the field is set and no view reference is kept
    // here.
    activity.inviteText = Utils.findRequiredViewAsType(source, R.id.inviteText, "field 'inviteText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.activity;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.wechatLayout = null;
    target.circleoffriendsLayout = null;
    target.qqLayout = null;
    target.qzoneLayout = null;
    target.friendInfoLayout = null;
    target.inviteText = null;

    // Detaching listeners drops their references to the activity, so views that outlive it don't
    // keep it alive.
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    circleoffriendsLayoutView.setOnClickListener(null);
    circleoffriendsLayoutView = null;
    qqLayoutView.setOnClickListener(null);
    qqLayoutView = null;
    qzoneLayoutView.setOnClickListener(null);
    qzoneLayoutView = null;
    friendInfoLayoutView.setOnClickListener(null);
    friendInfoLayoutView = null;
  }
}
