/*
 * Binds LoginActivity's three text views under a given root and sends taps on each to
 * onViewClicked(View), passing the tapped view so the activity can switch on its id. ButterKnife's
 * Utils find each view by id, cast it to the field's type and throw if a required view is missing.
 * unbind clears the fields and removes all three listeners.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View txtLoginPasswordView;

  private View txtLoginRegisterView;

  private View txtLoginBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without a root, the search uses the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and method, and appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.txt_login_password, "field 'txtLoginPassword' and method 'onViewClicked'");
    target.txtLoginPassword = Utils.castView(view, R.id.txt_login_password, "field 'txtLoginPassword'", TextView.class);
    txtLoginPasswordView = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap
    // starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_register, "field 'txtLoginRegister' and method 'onViewClicked'");
    target.txtLoginRegister = Utils.castView(view, R.id.txt_login_register, "field 'txtLoginRegister'", TextView.class);
    txtLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_btn, "field 'txtLoginBtn' and method 'onViewClicked'");
    target.txtLoginBtn = Utils.castView(view, R.id.txt_login_btn, "field 'txtLoginBtn'", TextView.class);
    txtLoginBtnView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLoginPassword = null;
    target.txtLoginRegister = null;
    target.txtLoginBtn = null;

    // Each listener is removed so the views no longer reference the activity.
    txtLoginPasswordView.setOnClickListener(null);
    txtLoginPasswordView = null;
    txtLoginRegisterView.setOnClickListener(null);
    txtLoginRegisterView = null;
    txtLoginBtnView.setOnClickListener(null);
    txtLoginBtnView = null;
  }
}
