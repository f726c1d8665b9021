/*
 * Fills UpdateInfoActivity's annotated fields from views found under a root view, and makes taps
 * on txt_register_btn call the activity's onViewClicked. Building it with just the activity takes
 * the window's decor view as the root. unbind clears each field and the click listener, and a
 * second call throws.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  private View txtRegisterBtnView;

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    // Searching from the decor view covers the whole layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    target.txtInfoNickName = Utils.findRequiredViewAsType(source, R.id.txt_info_nickName, "field 'txtInfoNickName'", EditText.class);
    // A single lookup serves both the button field and the click hookup; if the id is missing it
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.txt_register_btn, "field 'txtRegisterBtn' and method 'onViewClicked'");
    target.txtRegisterBtn = Utils.castView(view, R.id.txt_register_btn, "field 'txtRegisterBtn'", Button.class);
    // Saved so unbind can detach the listener from the exact view it was set on.
    txtRegisterBtnView = view;
    // Repeat taps arriving before the first is handled are ignored, which keeps one quick double
    // tap from sending two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInfoActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInfoNickName = null;
    target.txtRegisterBtn = null;
    target.txtTitle = null;
    target.progress = null;

    // Clearing the listener stops the button from keeping the closed activity reachable.
    txtRegisterBtnView.setOnClickListener(null);
    txtRegisterBtnView = null;
  }
}
