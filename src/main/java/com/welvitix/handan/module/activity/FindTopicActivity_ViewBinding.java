/*
 * Fills FindTopicActivity's view fields from a root view and sends taps on the find_chat button to
 * the activity's no-argument onViewClicked; unbind clears those fields and that listener. The
 * activity's content view must be set before binding, because each lookup is required and fails on
 * a missing id or a view of the wrong class. unbind nulls target, so a second call throws
 * IllegalStateException.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class FindTopicActivity_ViewBinding implements Unbinder {
  private FindTopicActivity target;

  /**
   * Keeps the chat button so unbind can detach its listener.
   */
  private View view2131755382;

  @UiThread
  public FindTopicActivity_ViewBinding(FindTopicActivity target) {
    // Uses the window's decor view as the root, so this binding needs setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindTopicActivity_ViewBinding(final FindTopicActivity target, View source) {
    this.target = target;

    View view;
    target.findDiscImg = Utils.findRequiredViewAsType(source, R.id.find_disc_img, "field 'findDiscImg'", ImageView.class);
    target.txtDescTitle = Utils.findRequiredViewAsType(source, R.id.txt_desc_title, "field 'txtDescTitle'", TextView.class);
    target.txtDescDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc_desc, "field 'txtDescDesc'", TextView.class);
    target.findDescDetail = Utils.findRequiredViewAsType(source, R.id.find_desc_detail, "field 'findDescDetail'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // The id list_find fills the field named listHome. The activity reads its paging state through
    // that field.
    target.listHome = Utils.findRequiredViewAsType(source, R.id.list_find, "field 'listHome'", PulltoRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.findAdd = Utils.findRequiredViewAsType(source, R.id.find_add, "field 'findAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_chat, "field 'findChat' and method 'onViewClicked'");
    target.findChat = Utils.castView(view, R.id.find_chat, "field 'findChat'", Button.class);
    view2131755382 = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap starts one group
    // request.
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
    FindTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findDiscImg = null;
    target.txtDescTitle = null;
    target.txtDescDesc = null;
    target.findDescDetail = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.listHome = null;
    target.emptyView = null;
    target.findAdd = null;
    target.findChat = null;

    // The listener is removed explicitly because it holds the activity through target.
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
  }
}
