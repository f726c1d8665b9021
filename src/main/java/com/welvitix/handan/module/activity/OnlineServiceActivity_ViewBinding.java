/*
 * Binds OnlineServiceActivity's six view fields, routes clicks on both tab labels to
 * onViewClicked, and undoes all of it on unbind. The two tab views are also kept in fields of this
 * object so that unbind can detach their click listeners. Each lookup throws if its view is
 * missing or of the wrong type.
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

public class OnlineServiceActivity_ViewBinding implements Unbinder {
  private OnlineServiceActivity target;

  private View txtTab1View;

  private View txtTab2View;

  @UiThread
  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineServiceActivity_ViewBinding(final OnlineServiceActivity target, View source) {
    this.target = target;

    View view;
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    target.txtTilte = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTilte'", TextView.class);
    target.txt_wx_request = Utils.findRequiredViewAsType(source, R.id.txt_wx_request, "field 'txt_wx_request'", TextView.class);
    // One lookup serves both the field and the click wiring, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txtTab1' and method 'onViewClicked'");
    target.txtTab1 = Utils.castView(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    txtTab1View = view;
    // The debouncing listener drops a click that follows too closely on another, so a rapid double
    // tap does not start two tab fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txtTab2' and method 'onViewClicked'");
    target.txtTab2 = Utils.castView(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    txtTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_online = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineServiceActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
    target.txtTilte = null;
    target.txt_wx_request = null;
    target.txtTab1 = null;
    target.txtTab2 = null;
    target.ll_online = null;

    // Listeners are removed before the saved views are dropped, so a later tap cannot call into
    // the released activity.
    txtTab1View.setOnClickListener(null);
    txtTab1View = null;
    txtTab2View.setOnClickListener(null);
    txtTab2View = null;
  }
}
