/*
 * Connects the fragment's bound fields and click handlers to the views in its layout and takes
 * them apart again. The constructor looks up each required view, stores it in the fragment and
 * attaches a debouncing click listener that calls one of the two onViewClicked overloads. unbind
 * clears the fragment's fields and the listeners, and a second unbind throws.
 */
package com.welvitix.handan.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View llNearbyView;
  private View ivXiangqingView;
  private View txt1KefuView;
  private View ivShaixuanView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.loadingBase = Utils.findRequiredViewAsType(source, R.id.loading_base, "field 'loadingBase'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ll_nearby, "field 'llNearby' and method 'onViewClicked'");
    target.llNearby = Utils.castView(view, R.id.ll_nearby, "field 'llNearby'", TextView.class);
    llNearbyView = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xiangqing, "field 'ivXiangqing' and method 'onViewClicked'");
    target.ivXiangqing = Utils.castView(view, R.id.iv_xiangqing, "field 'ivXiangqing'", ImageView.class);
    ivXiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOnline = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'llOnline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt1_kefu, "field 'txt1Kefu' and method 'onViewClicked'");
    target.txt1Kefu = Utils.castView(view, R.id.txt1_kefu, "field 'txt1Kefu'", ImageView.class);
    txt1KefuView = view;
    // The support button calls the no-argument overload, which opens the support chat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The filter icon has no field in the fragment and only a click handler, so unbind just
    // removes its listener.
    view = Utils.findRequiredView(source, R.id.iv_shaixuan, "method 'onViewClicked'");
    ivShaixuanView = view;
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
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingBase = null;
    target.llNearby = null;
    target.ivXiangqing = null;
    target.llOnline = null;
    target.txt1Kefu = null;

    llNearbyView.setOnClickListener(null);
    llNearbyView = null;
    ivXiangqingView.setOnClickListener(null);
    ivXiangqingView = null;
    txt1KefuView.setOnClickListener(null);
    txt1KefuView = null;
    ivShaixuanView.setOnClickListener(null);
    ivShaixuanView = null;
  }
}
