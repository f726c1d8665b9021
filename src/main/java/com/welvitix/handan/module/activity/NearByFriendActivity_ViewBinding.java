/*
 * Binds NearByFriendActivity's listFriend field to the list_friend view and releases it on unbind.
 * The lookup throws if the view is missing or of another type. The one-argument constructor reads
 * the decor view, so the content view has to be set first.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class NearByFriendActivity_ViewBinding implements Unbinder {
  private NearByFriendActivity target;

  @UiThread
  public NearByFriendActivity_ViewBinding(NearByFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearByFriendActivity_ViewBinding(NearByFriendActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByFriendActivity target = this.target;
    // A second unbind fails here, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
