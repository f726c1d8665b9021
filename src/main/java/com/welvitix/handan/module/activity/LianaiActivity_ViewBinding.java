/*
 * Finds LianaiActivity's required list view under a given root and stores it in the activity's
 * field; unbind clears it again.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class LianaiActivity_ViewBinding implements Unbinder {
  private LianaiActivity target;

  @UiThread
  public LianaiActivity_ViewBinding(LianaiActivity target) {
    // Without a root, the search uses the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LianaiActivity_ViewBinding(LianaiActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianaiActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
