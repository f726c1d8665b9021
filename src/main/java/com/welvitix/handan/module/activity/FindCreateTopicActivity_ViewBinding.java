/*
 * Butter Knife binding for the topic form. The constructor looks up the three text fields and the
 * button by id and assigns them to the activity, and it sends button clicks to onViewClicked
 * through a debouncing listener. unbind nulls every bound field and detaches the listener, and it
 * throws if called a second time.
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

public class FindCreateTopicActivity_ViewBinding implements Unbinder {
  private FindCreateTopicActivity target;

  /**
   * Stored so that unbind can clear its click listener.
   */
  private View txtLoginBtnView;

  @UiThread
  public FindCreateTopicActivity_ViewBinding(FindCreateTopicActivity target) {
    // Binds against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCreateTopicActivity_ViewBinding(final FindCreateTopicActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the quoted text used in the error message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", EditText.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", EditText.class);
    target.txtUrl = Utils.findRequiredViewAsType(source, R.id.txt_url, "field 'txtUrl'", EditText.class);
    View txtLoginBtn;
    // The lookup yields a View, which is cast to Button for the field and kept uncast for the
    // listener.
    target.txtLoginBtn = Utils.castView(txtLoginBtn = Utils.findRequiredView(source, R.id.txt_login_btn, "field 'txtLoginBtn' and method 'onViewClicked'"), R.id.txt_login_btn, "field 'txtLoginBtn'", Button.class);
    txtLoginBtnView = txtLoginBtn;
    // Clicks arriving too soon after another are dropped before reaching onViewClicked.
    txtLoginBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCreateTopicActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDes = null;
    target.txtUrl = null;
    target.txtLoginBtn = null;

    // Removing the listener after the fields are nulled stops later clicks from reaching the
    // activity.
    txtLoginBtnView.setOnClickListener(null);
    txtLoginBtnView = null;
  }
}
