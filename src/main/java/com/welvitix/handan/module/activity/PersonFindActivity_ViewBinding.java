/*
 * Binds PersonFindActivity's listHome field to the list_friend view, which must exist with that
 * type, and clears it on unbind. The one-argument constructor looks in the window's decor view, so
 * the content view must already be set. A second unbind throws.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class PersonFindActivity_ViewBinding implements Unbinder {
  private PersonFindActivity target;

  @UiThread
  public PersonFindActivity_ViewBinding(PersonFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonFindActivity_ViewBinding(PersonFindActivity target, View source) {
    this.target = target;

    target.listHome = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listHome'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listHome = null;
  }
}
