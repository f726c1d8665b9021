/*
 * Binds the single pull-to-refresh list view of PiaoLiuMsgActivity into its listFriend field and
 * clears it again on unbind. The lookup fails if the layout has no view with that id of that type.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class PiaoLiuMsgActivity_ViewBinding implements Unbinder {
  private PiaoLiuMsgActivity target;

  @UiThread
  public PiaoLiuMsgActivity_ViewBinding(PiaoLiuMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PiaoLiuMsgActivity_ViewBinding(PiaoLiuMsgActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PiaoLiuMsgActivity target = this.target;
    // A second unbind fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
