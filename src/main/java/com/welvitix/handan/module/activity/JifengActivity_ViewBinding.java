/*
 * Connects JifengActivity's list view and order-detail icon to views under a given root, and sends
 * taps on the icon to onViewClicked. ButterKnife's Utils look up each view by id and cast it to
 * the field's type; unbind later clears both fields and the click listener.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class JifengActivity_ViewBinding implements Unbinder {
  private JifengActivity target;

  private View icOrderDetailView;

  @UiThread
  public JifengActivity_ViewBinding(JifengActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifengActivity_ViewBinding(final JifengActivity target, View source) {
    this.target = target;

    View view;
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_order_detail, "field 'icOrderDetail' and method 'onViewClicked'");
    target.icOrderDetail = Utils.castView(view, R.id.ic_order_detail, "field 'icOrderDetail'", ImageView.class);
    icOrderDetailView = view;
    // DebouncingOnClickListener ignores a tap that comes too soon after the previous one, so a
    // quick double tap opens the history screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JifengActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
    target.icOrderDetail = null;

    // The listener is removed so the icon no longer holds a reference back to the activity.
    icOrderDetailView.setOnClickListener(null);
    icOrderDetailView = null;
  }
}
