/*
 * Binds ZhiYeFragment's list view and its click handler to the inflated layout, and undoes both on
 * unbind. The constructor finds the required view, casts it into target.listFriend and passes
 * debounced clicks to onViewClicked. unbind clears these references and can succeed only once.
 */
package com.welvitix.handan.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class ZhiYeFragment_ViewBinding implements Unbinder {
  private ZhiYeFragment target;

  private View listFriendView;

  @UiThread
  public ZhiYeFragment_ViewBinding(final ZhiYeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.list_friend, "field 'listFriend' and method 'onViewClicked'");
    target.listFriend = Utils.castView(view, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    listFriendView = view;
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
    ZhiYeFragment target = this.target;
    // Because the first unbind sets target to null, a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;

    listFriendView.setOnClickListener(null);
    listFriendView = null;
  }
}
