/*
 * Wires AliPayRenZhen2Activity's four annotated view fields and its click handler to the inflated
 * layout, and unbind undoes this. The one-argument constructor searches the window's decor view.
 * The two-argument constructor performs the lookups, and each lookup throws if its id is absent.
 * rl_renzhen is found only to attach the click, so no field receives it.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class AliPayRenZhen2Activity_ViewBinding implements Unbinder {
  private AliPayRenZhen2Activity target;

  /**
   * view2131755313 holds the rl_renzhen view; it is unbind's only reference to that view for
   * removing the listener.
   */
  private View view2131755313;

  @UiThread
  public AliPayRenZhen2Activity_ViewBinding(AliPayRenZhen2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliPayRenZhen2Activity_ViewBinding(final AliPayRenZhen2Activity target, View source) {
    this.target = target;

    View view;
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", EditText.class);
    target.txtCardid = Utils.findRequiredViewAsType(source, R.id.txt_cardid, "field 'txtCardid'", EditText.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.ivback = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_renzhen, "method 'onViewClicked'");
    view2131755313 = view;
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
    AliPayRenZhen2Activity target = this.target;
    // Calling unbind a second time throws, because the first call left target null; the fields are
    // cleared only after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUsername = null;
    target.txtCardid = null;
    target.parentLayout = null;
    target.ivback = null;

    view2131755313.setOnClickListener(null);
    view2131755313 = null;
  }
}
