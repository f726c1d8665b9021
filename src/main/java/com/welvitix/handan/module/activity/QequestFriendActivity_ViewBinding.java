/*
 * Binds QequestFriendActivity's six view fields to views found under a root view. Clicks on
 * txt_tab1 and txt_tab2 are routed to onViewClicked through debouncing listeners. unbind clears
 * those fields and detaches both listeners, and can succeed only once.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class QequestFriendActivity_ViewBinding implements Unbinder {
  private QequestFriendActivity target;

  /**
   * Each of these fields keeps a tab view so unbind can remove its click listener after the
   * activity's fields are cleared.
   */
  private View view2131755537;

  private View view2131755543;

  @UiThread
  public QequestFriendActivity_ViewBinding(QequestFriendActivity target) {
    // Takes the decor view as the root, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QequestFriendActivity_ViewBinding(final QequestFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent from the layout or
    // has another type.
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    target.txtTilte = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTilte'", TextView.class);
    target.llOnline = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
    target.txt_wx_request = Utils.findRequiredViewAsType(source, R.id.txt_wx_request, "field 'txt_wx_request'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txtTab1' and method 'onViewClicked'");
    target.txtTab1 = Utils.castView(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    view2131755537 = view;
    // A debouncing listener ignores a second tap arriving before the first has been handled, so
    // one quick double tap starts at most one tab reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txtTab2' and method 'onViewClicked'");
    target.txtTab2 = Utils.castView(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    view2131755543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QequestFriendActivity target = this.target;
    // A second call finds target null and throws, so each listener is detached only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
    target.txtTilte = null;
    target.llOnline = null;
    target.txt_wx_request = null;
    target.txtTab1 = null;
    target.txtTab2 = null;

    view2131755537.setOnClickListener(null);
    view2131755537 = null;
    view2131755543.setOnClickListener(null);
    view2131755543 = null;
  }
}
