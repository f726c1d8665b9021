/*
 * Connects AdviceActivity's annotated fields and its click method to the inflated views. The
 * constructor finds the text box and the button and stores both in the target. It then attaches a
 * click listener that calls onViewClicked, and unbind reverses each of these steps. A lookup
 * throws if its id is missing from the layout, and the message names the field.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  /**
   * view2131755308 keeps the button so unbind can still detach its listener after the target's
   * fields are cleared.
   */
  private View view2131755308;

  @UiThread
  public AdviceActivity_ViewBinding(AdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceActivity_ViewBinding(final AdviceActivity target, View source) {
    this.target = target;

    View view;
    target.txtAdvice = Utils.findRequiredViewAsType(source, R.id.txt_advice, "field 'txtAdvice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_register_btn, "field 'txtRegisterBtn' and method 'onViewClicked'");
    target.txtRegisterBtn = Utils.castView(view, R.id.txt_register_btn, "field 'txtRegisterBtn'", Button.class);
    view2131755308 = view;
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
    AdviceActivity target = this.target;
    // A second call to unbind throws instead of passing silently, because the first call set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAdvice = null;
    target.txtRegisterBtn = null;

    view2131755308.setOnClickListener(null);
    view2131755308 = null;
  }
}
