/*
 * Looks up each view the FindDetailActivity screen needs under a root view, stores it in the
 * matching activity field, and sends clicks on three of those views to the activity's
 * onViewClicked overloads. unbind reverses all of this. The constructor must run before the
 * activity reads these fields, because until then the fields hold no views. Each required lookup
 * fails when an id is missing or its view has the wrong class, and the quoted description names
 * the field in that error. The target field is the state that unbind shares with the constructor:
 * unbind nulls it, so a second call is detected.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.widget.NoScrollListView;
import com.sackcentury.shinebuttonlib.ShineButton;

public class FindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. unbind sets it to null and checks for that null to
   * reject a repeated call.
   */
  private FindDetailActivity target;

  /**
   * Keeps the delete view so unbind can remove its click listener. The two fields below do the
   * same for the send view and the number view.
   */
  private View view2131755350;

  private View view2131755324;

  private View view2131755367;

  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    // Uses the window's decor view as the root, so the activity must already have set its content
    // view or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailActivity_ViewBinding(final FindDetailActivity target, View source) {
    this.target = target;

    View view;
    target.findUserName = Utils.findRequiredViewAsType(source, R.id.findUserName, "field 'findUserName'", TextView.class);
    target.findTime = Utils.findRequiredViewAsType(source, R.id.find_time, "field 'findTime'", TextView.class);
    target.findheadImg = Utils.findRequiredViewAsType(source, R.id.findheadImg, "field 'findheadImg'", CircleImageView.class);
    target.findContent = Utils.findRequiredViewAsType(source, R.id.findContent, "field 'findContent'", TextView.class);
    target.findContents = Utils.findRequiredViewAsType(source, R.id.findContents, "field 'findContents'", LinearLayout.class);
    target.findGrid = Utils.findRequiredViewAsType(source, R.id.find_grid, "field 'findGrid'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // The view is found untyped first and then cast, because the same reference is needed for the
    // typed field, the listener and the stored view.
    view = Utils.findRequiredView(source, R.id.find_delete, "field 'findDelete' and method 'onViewClicked'");
    target.findDelete = Utils.castView(view, R.id.find_delete, "field 'findDelete'", ImageView.class);
    view2131755350 = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, so the single onViewClicked(View) handler can tell delete from
        // send by which view it receives.
        target.onViewClicked(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // The field iv_love is bound to the id iv_vip. The field name and the id differ, so a layout
    // change must keep iv_vip.
    target.iv_love = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_love'", ImageView.class);
    target.findAddress = Utils.findRequiredViewAsType(source, R.id.find_address, "field 'findAddress'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_send, "field 'txtSend' and method 'onViewClicked'");
    target.txtSend = Utils.castView(view, R.id.txt_send, "field 'txtSend'", TextView.class);
    view2131755324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nicename = Utils.findRequiredViewAsType(source, R.id.nicename, "field 'nicename'", TextView.class);
    target.findTimeNi = Utils.findRequiredViewAsType(source, R.id.find_time_ni, "field 'findTimeNi'", TextView.class);
    target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.txtTuiguang = Utils.findRequiredViewAsType(source, R.id.txt_tuiguang, "field 'txtTuiguang'", TextView.class);
    target.txtPrise = Utils.findRequiredViewAsType(source, R.id.txt_prise, "field 'txtPrise'", TextView.class);
    // This ShineButton's listener calls the no-argument onViewClicked overload, not the View
    // overload that delete and send use.
    view = Utils.findRequiredView(source, R.id.txt_number, "field 'txt_number' and method 'onViewClicked'");
    target.txt_number = Utils.castView(view, R.id.txt_number, "field 'txt_number'", ShineButton.class);
    view2131755367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listComment = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'listComment'", NoScrollListView.class);
    target.slDetail = Utils.findRequiredViewAsType(source, R.id.sl_detail, "field 'slDetail'", ScrollView.class);
    target.txtCommentNumber = Utils.findRequiredViewAsType(source, R.id.txt_comment_number, "field 'txtCommentNumber'", TextView.class);
    target.llDianzhan = Utils.findRequiredViewAsType(source, R.id.ll_dianzhan, "field 'llDianzhan'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  /**
   * Nulls every bound field and detaches all three click listeners so the activity no longer holds
   * its views. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.findUserName = null;
    target.findTime = null;
    target.findheadImg = null;
    target.findContent = null;
    target.findContents = null;
    target.findGrid = null;
    target.ivImage = null;
    target.findDelete = null;
    target.ivSex = null;
    target.iv_love = null;
    target.findAddress = null;
    target.etContent = null;
    target.txtSend = null;
    target.nicename = null;
    target.findTimeNi = null;
    target.rlNickname = null;
    target.rlInfo = null;
    target.rlImage = null;
    target.txtTuiguang = null;
    target.txtPrise = null;
    target.txt_number = null;
    target.listComment = null;
    target.slDetail = null;
    target.txtCommentNumber = null;
    target.llDianzhan = null;
    target.llComment = null;

    // Each listener is removed explicitly because the anonymous listeners hold the activity
    // through target.
    view2131755350.setOnClickListener(null);
    view2131755350 = null;
    view2131755324.setOnClickListener(null);
    view2131755324 = null;
    view2131755367.setOnClickListener(null);
    view2131755367 = null;
  }
}
