/*
 * Connects MeAccountActivity's three row fields to views in its layout and routes their clicks to
 * onViewClicked. The constructor finds each view, casts it into the activity's field and attaches
 * a debounced listener. It keeps its own reference to each view so that unbind can detach the
 * listeners after clearing the activity's fields.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class MeAccountActivity_ViewBinding implements Unbinder {
  private MeAccountActivity target;

  private View rlChongzhiView;
  private View rlTixianView;
  private View rlMingxiView;

  @UiThread
  public MeAccountActivity_ViewBinding(MeAccountActivity target) {
    // With no source view given, the activity window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAccountActivity_ViewBinding(final MeAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_chongzhi, "field 'rlChongzhi' and method 'onViewClicked'");
    target.rlChongzhi = Utils.castView(view, R.id.rl_chongzhi, "field 'rlChongzhi'", RelativeLayout.class);
    rlChongzhiView = view;
    // ButterKnife's debouncing listeners share one static flag, so a second tap on any bound view
    // before the main thread's next message is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tixian, "field 'rlTixian' and method 'onViewClicked'");
    target.rlTixian = Utils.castView(view, R.id.rl_tixian, "field 'rlTixian'", RelativeLayout.class);
    rlTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mingxi, "field 'rlMingxi' and method 'onViewClicked'");
    target.rlMingxi = Utils.castView(view, R.id.rl_mingxi, "field 'rlMingxi'", RelativeLayout.class);
    rlMingxiView = view;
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
    MeAccountActivity target = this.target;
    // A second unbind call fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChongzhi = null;
    target.rlTixian = null;
    target.rlMingxi = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    rlChongzhiView.setOnClickListener(null);
    rlChongzhiView = null;
    rlTixianView.setOnClickListener(null);
    rlTixianView = null;
    rlMingxiView.setOnClickListener(null);
    rlMingxiView = null;
  }
}
