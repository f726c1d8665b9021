/*
 * Binds PiaoliuActivity's view fields to views found under a root view. Clicks on v2, rl_jian,
 * rl_piao and rl_list are routed to onViewClicked through debouncing listeners. unbind reverses
 * both steps, clearing the activity's fields and detaching each listener, and can succeed only
 * once per binding.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class PiaoliuActivity_ViewBinding implements Unbinder {
  private PiaoliuActivity target;

  /**
   * Each of these four fields keeps a clicked view so unbind can detach its listener. rl_list has
   * no activity field and is referenced only here.
   */
  private View view2131755481;

  private View view2131755475;

  private View view2131755477;

  private View view2131755479;

  @UiThread
  public PiaoliuActivity_ViewBinding(PiaoliuActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PiaoliuActivity_ViewBinding(final PiaoliuActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or has another type. The
    // quoted text names the field or method in that error.
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v2, "field 'v2' and method 'onViewClicked'");
    target.v2 = Utils.castView(view, R.id.v2, "field 'v2'", ImageView.class);
    view2131755481 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click is
    // released on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jian, "field 'rlJian' and method 'onViewClicked'");
    target.rlJian = Utils.castView(view, R.id.rl_jian, "field 'rlJian'", RelativeLayout.class);
    view2131755475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_piao, "field 'rlPiao' and method 'onViewClicked'");
    target.rlPiao = Utils.castView(view, R.id.rl_piao, "field 'rlPiao'", RelativeLayout.class);
    view2131755477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_list, "method 'onViewClicked'");
    view2131755479 = view;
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
    PiaoliuActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of detaching listeners from views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v1 = null;
    target.v2 = null;
    target.rlJian = null;
    target.rlPiao = null;

    view2131755481.setOnClickListener(null);
    view2131755481 = null;
    view2131755475.setOnClickListener(null);
    view2131755475 = null;
    view2131755477.setOnClickListener(null);
    view2131755477 = null;
    view2131755479.setOnClickListener(null);
    view2131755479 = null;
  }
}
