/*
 * Connects XiangqingInfoActivity to its layout in the ButterKnife style. The constructor looks up
 * each required view and casts it into the matching activity field. For ten clickable views it
 * installs a debouncing listener that forwards to onViewClicked. Those clickable views are also
 * kept in private fields, because unbind needs them to remove the listeners after it clears the
 * activity's seventeen view fields. When only the activity is given, lookups start from its decor
 * view, and a second unbind is rejected.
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

public class XiangqingInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  private XiangqingInfoActivity target;

  /**
   * Kept only so unbind can detach each click listener; the rl_mearyinfo and rl_son views are held
   * here even though the activity has no field for them.
   */
  private View rlXiangqingView;
  private View txtInfoBirthdayView;
  private View txtInfoShengaoView;
  private View txtNextShenggaoView;
  private View txtNextBirthdayView;
  private View rlWorkView;
  private View rlMoneyView;
  private View rlMearyyearView;
  private View rlMearyinfoView;
  private View rlSonView;

  @UiThread
  public XiangqingInfoActivity_ViewBinding(XiangqingInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiangqingInfoActivity_ViewBinding(final XiangqingInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView fails with this message, which names
    // the field and method. A renamed id therefore surfaces here at bind time, not as a null
    // later.
    view = Utils.findRequiredView(source, R.id.rl_xiangqing, "field 'rlXiangqing' and method 'onViewClicked'");
    // castView checks the view against RelativeLayout and reports the same field name if the type
    // does not match.
    target.rlXiangqing = Utils.castView(view, R.id.rl_xiangqing, "field 'rlXiangqing'", RelativeLayout.class);
    rlXiangqingView = view;
    // DebouncingOnClickListener filters repeat clicks that arrive too close together before
    // calling onViewClicked.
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
    // Views with no click handler take the one-step lookup-and-cast path and are not remembered
    // for unbind.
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
    view = Utils.findRequiredView(source, R.id.txt_next_shenggao, "field 'txtInfoShengaoNext' and method 'onViewClicked'");
    target.txtInfoShengaoNext = Utils.castView(view, R.id.txt_next_shenggao, "field 'txtInfoShengaoNext'", TextView.class);
    txtNextShenggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next_birthday, "field 'txtInfoBirthNext' and method 'onViewClicked'");
    target.txtInfoBirthNext = Utils.castView(view, R.id.txt_next_birthday, "field 'txtInfoBirthNext'", TextView.class);
    txtNextBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShengao = Utils.findRequiredViewAsType(source, R.id.rl_shengao, "field 'rlShengao'", RelativeLayout.class);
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
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    // rl_mearyinfo and rl_son have no activity field, so only the listener is installed and the
    // view saved.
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
    // Reading target into a local before nulling this.target lets the rest of the method clear
    // fields after the binding is already marked cleared.
    XiangqingInfoActivity target = this.target;
    // A second call finds target null and fails at once instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree.
    target.rlXiangqing = null;
    target.txtInfoBirthday = null;
    target.rlBirthday = null;
    target.txtInfoShengao = null;
    target.txtInfoShengaoNext = null;
    target.txtInfoBirthNext = null;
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

    // Each anonymous listener captures target, so removing the listeners breaks the path from the
    // views back to the activity.
    rlXiangqingView.setOnClickListener(null);
    rlXiangqingView = null;
    txtInfoBirthdayView.setOnClickListener(null);
    txtInfoBirthdayView = null;
    txtInfoShengaoView.setOnClickListener(null);
    txtInfoShengaoView = null;
    txtNextShenggaoView.setOnClickListener(null);
    txtNextShenggaoView = null;
    txtNextBirthdayView.setOnClickListener(null);
    txtNextBirthdayView = null;
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    rlMoneyView.setOnClickListener(null);
    rlMoneyView = null;
    rlMearyyearView.setOnClickListener(null);
    rlMearyyearView = null;
    rlMearyinfoView.setOnClickListener(null);
    rlMearyinfoView = null;
    rlSonView.setOnClickListener(null);
    rlSonView = null;
  }
}
