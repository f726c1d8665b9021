/*
 * Connects YueHuiActivity fields to views in its layout and routes clicks to its onViewClicked.
 * The constructor looks up each required view by id and stores it on the activity. For the five
 * clickable views it also attaches a DebouncingOnClickListener and keeps the view in a field.
 * unbind later clears both the activity fields and those listeners, and it may run only once.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class YueHuiActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and relies on that to reject a second call.
   */
  private YueHuiActivity target;

  /**
   * The five view fields keep the clickable views so that unbind can detach their listeners even
   * after the activity's own fields are cleared.
   */
  private View view2131755562;

  private View view2131755563;

  private View view2131755790;

  private View view2131755794;

  private View view2131755797;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before calling ButterKnife.bind.
   */
  @UiThread
  public YueHuiActivity_ViewBinding(YueHuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YueHuiActivity_ViewBinding(final YueHuiActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing from source, and castView throws when the view
    // has another type. The description string names the field and method in that error.
    View view;
    target.txtCartNumber = Utils.findRequiredViewAsType(source, R.id.txt_cart_number, "field 'txtCartNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_online, "field 'ivOnline' and method 'onViewClicked'");
    target.ivOnline = Utils.castView(view, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    view2131755562 = view;
    // Each listener forwards the clicked view, so onViewClicked tells the controls apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_outline, "field 'ivOutline' and method 'onViewClicked'");
    target.ivOutline = Utils.castView(view, R.id.iv_outline, "field 'ivOutline'", ImageView.class);
    view2131755563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivWxPay = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'ivWxPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
    target.rlWxPay = Utils.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
    view2131755790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_zhifu_pay, "field 'ivZhifuPay' and method 'onViewClicked'");
    target.ivZhifuPay = Utils.castView(view, R.id.iv_zhifu_pay, "field 'ivZhifuPay'", ImageView.class);
    view2131755794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlZhifuPay = Utils.findRequiredViewAsType(source, R.id.rl_zhifu_pay, "field 'rlZhifuPay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_pay, "field 'txtPay' and method 'onViewClicked'");
    target.txtPay = Utils.castView(view, R.id.txt_pay, "field 'txtPay'", Button.class);
    view2131755797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YueHuiActivity target = this.target;
    // A second call throws here instead of running into the already-cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCartNumber = null;
    target.ivOnline = null;
    target.ivOutline = null;
    target.iv = null;
    target.ivWxPay = null;
    target.rlWxPay = null;
    target.iv2 = null;
    target.ivZhifuPay = null;
    target.rlZhifuPay = null;
    target.txtPay = null;

    // Removing the listeners drops their references to target, so the views no longer hold the
    // activity.
    view2131755562.setOnClickListener(null);
    view2131755562 = null;
    view2131755563.setOnClickListener(null);
    view2131755563 = null;
    view2131755790.setOnClickListener(null);
    view2131755790 = null;
    view2131755794.setOnClickListener(null);
    view2131755794 = null;
    view2131755797.setOnClickListener(null);
    view2131755797 = null;
  }
}
