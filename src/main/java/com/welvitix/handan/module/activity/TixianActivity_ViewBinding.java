/*
 * Links TixianActivity's annotated fields to views looked up under a root view, and routes taps on
 * rl_tixiaxn to the activity's onViewClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind nulls the fields and detaches the listener, and it can succeed only
 * once.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class TixianActivity_ViewBinding implements Unbinder {
  private TixianActivity target;

  private View rlTixiaxnView;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target) {
    // The decor view is the top of the window's hierarchy, so every id in the set content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    this.target = target;

    View view;
    target.txtZhifubao = Utils.findRequiredViewAsType(source, R.id.txt_zhifubao, "field 'txtZhifubao'", EditText.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", EditText.class);
    // A required lookup throws if the id is absent, and the description string becomes part of
    // that error message.
    view = Utils.findRequiredView(source, R.id.rl_tixiaxn, "field 'rlTixiaxn' and method 'onViewClicked'");
    target.rlTixiaxn = Utils.castView(view, R.id.rl_tixiaxn, "field 'rlTixiaxn'", RelativeLayout.class);
    // Kept only so unbind can remove the click listener from the same view.
    rlTixiaxnView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianActivity target = this.target;
    // target doubles as the bound flag; a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtZhifubao = null;
    target.txtMoney = null;
    target.rlTixiaxn = null;
    target.parentLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    rlTixiaxnView.setOnClickListener(null);
    rlTixiaxnView = null;
  }
}
