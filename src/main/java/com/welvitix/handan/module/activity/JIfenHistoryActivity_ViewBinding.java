/*
 * Finds JIfenHistoryActivity's pull-to-refresh list by id under the given source view. Binding
 * fails if the view is missing or of another type. unbind nulls the field and throws if called a
 * second time.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class JIfenHistoryActivity_ViewBinding implements Unbinder {
  private JIfenHistoryActivity target;

  @UiThread
  public JIfenHistoryActivity_ViewBinding(JIfenHistoryActivity target) {
    // Uses the window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JIfenHistoryActivity_ViewBinding(JIfenHistoryActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JIfenHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
