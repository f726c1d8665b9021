/*
 * Binds ActivityFragment's listFriend field to its view and routes clicks on that view to
 * onViewClicked through a debouncing listener. unbind reverses both steps and may run only once.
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

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  private View listFriendView;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    View view;
    // A missing view causes an exception here instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.list_friend, "field 'listFriend' and method 'onViewClicked'");
    target.listFriend = Utils.castView(view, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    // The view is kept so that unbind can remove its click listener.
    listFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field is what lets the fragment's network callbacks tell that the view is gone.
    target.listFriend = null;

    listFriendView.setOnClickListener(null);
    listFriendView = null;
  }
}
