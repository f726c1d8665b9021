/*
 * Finds InvistActivity's summary labels, list and layout by id, and routes clicks on the withdraw
 * view to onViewClicked. That view is looked up only to attach the listener and is not stored in
 * any activity field. unbind nulls each field and detaches the listener, and it fails if called a
 * second time.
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

public class InvistActivity_ViewBinding implements Unbinder {
  private InvistActivity target;

  /**
   * Holds the clickable view so that unbind can remove its listener.
   */
  private View view7f08017b;

  @UiThread
  public InvistActivity_ViewBinding(InvistActivity target) {
    // When only the activity is given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvistActivity_ViewBinding(final InvistActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and type-checked. A missing id, or a view of another type, fails
    // here instead of later.
    target.titlePrice = Utils.findRequiredViewAsType(source, R.id.title_price, "field 'titlePrice'", TextView.class);
    target.titlePersonTuiguang = Utils.findRequiredViewAsType(source, R.id.title_person_tuiguang, "field 'titlePersonTuiguang'", TextView.class);
    target.titlePersonChongzhi = Utils.findRequiredViewAsType(source, R.id.title_person_chongzhi, "field 'titlePersonChongzhi'", TextView.class);
    target.titlePersonWait = Utils.findRequiredViewAsType(source, R.id.title_person_wait, "field 'titlePersonWait'", TextView.class);
    target.titlePersonAlready = Utils.findRequiredViewAsType(source, R.id.title_person_already, "field 'titlePersonAlready'", TextView.class);
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_monery, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_tixian, "method 'onViewClicked'");
    view7f08017b = view;
    // Debounced, so rapid repeated taps do not each trigger onViewClicked.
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
    InvistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlePrice = null;
    target.titlePersonTuiguang = null;
    target.titlePersonChongzhi = null;
    target.titlePersonWait = null;
    target.titlePersonAlready = null;
    target.listFriend = null;
    target.parentLayout = null;

    // Detaching the listener drops the reference it holds to the activity.
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
  }
}
