/*
 * Binds LoginPassWordActivity's two links, two input fields and login button to views under a
 * given root. Taps on the links go to onViewClicked(View) and taps on the button to
 * onViewClicked(). ButterKnife's Utils find each view by id, cast it and throw if a required one
 * is missing. unbind clears all five fields and the three listeners.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class LoginPassWordActivity_ViewBinding implements Unbinder {
  private LoginPassWordActivity target;

  private View txtLoginRegisterView;

  private View txtLoginResetView;

  private View txtLoginBtnView;

  @UiThread
  public LoginPassWordActivity_ViewBinding(LoginPassWordActivity target) {
    // Without a root, the search uses the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPassWordActivity_ViewBinding(final LoginPassWordActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method, and appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.txt_login_register, "field 'txtLoginRegister' and method 'onViewClicked'");
    target.txtLoginRegister = Utils.castView(view, R.id.txt_login_register, "field 'txtLoginRegister'", TextView.class);
    txtLoginRegisterView = view;
    // DebouncingOnClickListener ignores a tap that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_reset, "field 'txtLoginReset' and method 'onViewClicked'");
    target.txtLoginReset = Utils.castView(view, R.id.txt_login_reset, "field 'txtLoginReset'", TextView.class);
    txtLoginResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields are only looked up and cast; no listener is attached to them.
    target.txtAccouont = Utils.findRequiredViewAsType(source, R.id.txt_accouont, "field 'txtAccouont'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_login_btn, "field 'txtLoginBtn' and method 'onViewClicked'");
    target.txtLoginBtn = Utils.castView(view, R.id.txt_login_btn, "field 'txtLoginBtn'", Button.class);
    txtLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The button calls the no-argument overload, which runs onLogin.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPassWordActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLoginRegister = null;
    target.txtLoginReset = null;
    target.txtAccouont = null;
    target.txtPassword = null;
    target.txtLoginBtn = null;

    // Each listener is removed so the views stop referencing the activity, and the stored views
    // are dropped.
    txtLoginRegisterView.setOnClickListener(null);
    txtLoginRegisterView = null;
    txtLoginResetView.setOnClickListener(null);
    txtLoginResetView = null;
    txtLoginBtnView.setOnClickListener(null);
    txtLoginBtnView = null;
  }
}
