/*
 * Binds AlipayRenZhenActivity's button, status text and layout fields, and routes button taps to
 * onViewClicked. unbind clears all three fields and the listener. The button is looked up once and
 * serves both as the field and as the click source. It is kept in view2131755316 for unbind.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class AlipayRenZhenActivity_ViewBinding implements Unbinder {
  private AlipayRenZhenActivity target;

  private View view2131755316;

  @UiThread
  public AlipayRenZhenActivity_ViewBinding(AlipayRenZhenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayRenZhenActivity_ViewBinding(final AlipayRenZhenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_renzhen, "field 'btnRenzhen' and method 'onViewClicked'");
    target.btnRenzhen = Utils.castView(view, R.id.btn_renzhen, "field 'btnRenzhen'", Button.class);
    view2131755316 = view;
    // The debouncing listener ignores further taps until the main thread runs its next posted
    // task, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtRenzhenStatus = Utils.findRequiredViewAsType(source, R.id.txt_renzhen_status, "field 'txtRenzhenStatus'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayRenZhenActivity target = this.target;
    // A repeat unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRenzhen = null;
    target.txtRenzhenStatus = null;
    target.parentLayout = null;

    view2131755316.setOnClickListener(null);
    view2131755316 = null;
  }
}
