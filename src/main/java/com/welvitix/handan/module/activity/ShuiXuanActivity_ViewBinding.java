/*
 * Connects ShuiXuanActivity's annotated fields to views found under a root view and routes clicks
 * on ten views to its onViewClicked. For each id, the constructor finds the view, casts it to the
 * field's type and stores it on the target. For clickable ids it also keeps the view in a local
 * field so unbind can detach the listener later. unbind nulls every target field and listener
 * reference, and marks itself cleared so a second call throws IllegalStateException.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.suke.widget.SwitchButton;

public class ShuiXuanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private ShuiXuanActivity target;

  /**
   * Kept only so unbind can remove their click listeners. For reset, sure, mearyinfo and son there
   * is no field on the target, so these are the only references held to those views.
   */
  private View rlXiangqingView;
  private View txtInfoBirthdayView;
  private View txtInfoShengaoView;
  private View rlWorkView;
  private View rlMoneyView;
  private View rlMearyyearView;
  private View txtSelectResetView;
  private View txtSelectSureView;
  private View rlMearyinfoView;
  private View rlSonView;

  @UiThread
  public ShuiXuanActivity_ViewBinding(ShuiXuanActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity
    // content. It has to run after setContentView, or the required views cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuiXuanActivity_ViewBinding(final ShuiXuanActivity target, View source) {
    this.target = target;

    View view;
    // The string argument is the description Utils uses in its error when the view is missing or
    // of the wrong type. The view is looked up once and then cast separately, because it serves
    // both as the typed field and as the owner of the click listener.
    view = Utils.findRequiredView(source, R.id.rl_xiangqing, "field 'rlXiangqing' and method 'onViewClicked'");
    target.rlXiangqing = Utils.castView(view, R.id.rl_xiangqing, "field 'rlXiangqing'", RelativeLayout.class);
    rlXiangqingView = view;
    // A debounced listener forwards the click to onViewClicked with the clicked view, so the id
    // switch there decides what happens. Rapid repeat taps are collapsed, which keeps one tap from
    // opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_info_birthday, "field 'txtInfoBirthday' and method 'onViewClicked'");
    target.txtInfoBirthday = Utils.castView(view, R.id.txt_info_birthday, "field 'txtInfoBirthday'", TextView.class);
    txtInfoBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener. Birthday clicks arrive through txt_info_birthday
    // instead.
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_info_shengao, "field 'txtInfoShengao' and method 'onViewClicked'");
    target.txtInfoShengao = Utils.castView(view, R.id.txt_info_shengao, "field 'txtInfoShengao'", TextView.class);
    txtInfoShengaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShengao = Utils.findRequiredViewAsType(source, R.id.rl_shengao, "field 'rlShengao'", RelativeLayout.class);
    // The work label is display-only. Its clicks are taken by the rl_work container bound below.
    target.txtInfoWork = Utils.findRequiredViewAsType(source, R.id.txt_info_work, "field 'txtInfoWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onViewClicked'");
    target.rlWork = Utils.castView(view, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
    rlWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Money, marriage and child labels are plain fields. Their rows' containers, rl_money,
    // rl_mearyinfo and rl_son, carry the click listeners.
    target.txtInfoMoney = Utils.findRequiredViewAsType(source, R.id.txt_info_money, "field 'txtInfoMoney'", TextView.class);
    target.txtMarryInfo = Utils.findRequiredViewAsType(source, R.id.txt_marryInfo, "field 'txtMarryInfo'", TextView.class);
    target.txtSonInfo = Utils.findRequiredViewAsType(source, R.id.txt_info_son, "field 'txtSonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    rlMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoMerryyear = Utils.findRequiredViewAsType(source, R.id.txt_info_merryyear, "field 'txtInfoMerryyear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mearyyear, "field 'rlMearyyear' and method 'onViewClicked'");
    target.rlMearyyear = Utils.castView(view, R.id.rl_mearyyear, "field 'rlMearyyear'", RelativeLayout.class);
    rlMearyyearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as fields with no listener and no entry in onViewClicked.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    // Reset and confirm have no field on the target; they are looked up only to attach the click
    // route.
    view = Utils.findRequiredView(source, R.id.txt_select_reset, "method 'onViewClicked'");
    txtSelectResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select_sure, "method 'onViewClicked'");
    txtSelectSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The marriage and child rows are likewise click-only, with no target field.
    view = Utils.findRequiredView(source, R.id.rl_mearyinfo, "method 'onViewClicked'");
    rlMearyinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_son, "method 'onViewClicked'");
    rlSonView = view;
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
    ShuiXuanActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the guard above rejects any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree it was given.
    target.rlXiangqing = null;
    target.txtInfoBirthday = null;
    target.rlBirthday = null;
    target.txtInfoShengao = null;
    target.rlShengao = null;
    target.txtInfoWork = null;
    target.rlWork = null;
    target.txtInfoMoney = null;
    target.txtMarryInfo = null;
    target.txtSonInfo = null;
    target.rlMoney = null;
    target.txtInfoMerryyear = null;
    target.rlMearyyear = null;
    target.switchButton = null;
    target.parentLayout = null;

    // Each listener is removed before the reference is dropped, so these views can no longer call
    // back into the target.
    rlXiangqingView.setOnClickListener(null);
    rlXiangqingView = null;
    txtInfoBirthdayView.setOnClickListener(null);
    txtInfoBirthdayView = null;
    txtInfoShengaoView.setOnClickListener(null);
    txtInfoShengaoView = null;
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    rlMoneyView.setOnClickListener(null);
    rlMoneyView = null;
    rlMearyyearView.setOnClickListener(null);
    rlMearyyearView = null;
    txtSelectResetView.setOnClickListener(null);
    txtSelectResetView = null;
    txtSelectSureView.setOnClickListener(null);
    txtSelectSureView = null;
    rlMearyinfoView.setOnClickListener(null);
    rlMearyinfoView = null;
    rlSonView.setOnClickListener(null);
    rlSonView = null;
  }
}
