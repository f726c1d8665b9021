/*
 * Connects RegisterActivity's annotated fields to views in a source view, and connects its
 * register button to onViewClicked; unbind undoes both. Each lookup is by id and fails if the view
 * is missing or has the wrong type. The button is also kept in a field so its listener can be
 * removed later.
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
import com.welvitix.handan.ui.CoutDownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131755308;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.txtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.txt_register_phone, "field 'txtRegisterPhone'", EditText.class);
    target.txtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.txt_register_password, "field 'txtRegisterPassword'", EditText.class);
    target.txtRegisterCode = Utils.findRequiredViewAsType(source, R.id.txt_register_code, "field 'txtRegisterCode'", EditText.class);
    target.txtCountTime = Utils.findRequiredViewAsType(source, R.id.txt_count_time, "field 'txtCountTime'", CoutDownTextView.class);
    view = Utils.findRequiredView(source, R.id.txt_register_btn, "field 'txtRegisterBtn' and method 'onViewClicked'");
    target.txtRegisterBtn = Utils.castView(view, R.id.txt_register_btn, "field 'txtRegisterBtn'", Button.class);
    view2131755308 = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked.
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
    RegisterActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRegisterPhone = null;
    target.txtRegisterPassword = null;
    target.txtRegisterCode = null;
    target.txtCountTime = null;
    target.txtRegisterBtn = null;

    // Removing the listener drops its reference to the activity, which it holds through the final
    // target parameter.
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
  }
}
