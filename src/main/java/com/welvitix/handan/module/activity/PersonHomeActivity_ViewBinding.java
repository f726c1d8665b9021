/*
 * Binds the person-home screen's views into fields of PersonHomeActivity and routes clicks on ten
 * views to its single onViewClicked method, then undoes both in unbind. The constructor looks up
 * each view by id under a root view. By default the root is the window's decor view. Each lookup
 * carries a description string that is used only in the error raised when a required view is
 * missing or has the wrong type. The click views are kept in this object's own fields so that
 * unbind can detach their listeners. unbind may run only once, because it clears the target first
 * and a second call finds it null.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.youth.banner.Banner;

/**
 * Holds the wiring for one activity instance, from construction until unbind.
 */
public class PersonHomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind sets it to null and uses that to reject a repeat call.
   */
  private PersonHomeActivity target;

  /**
   * Each of these fields keeps one view that received a click listener. For rl_vip, rl_change_wx,
   * rl_change_yuehui, iv_pic_add and iv_person_more, these fields are the only references held,
   * because the activity has no field for them.
   */
  private View view2131755453;

  private View view2131755454;

  private View view2131755469;

  private View view2131755470;

  private View view2131755461;

  private View view2131755460;

  private View view2131755468;

  private View view2131755547;

  private View view2131755800;

  private View view2131755801;

  @UiThread
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found untyped first and then cast, so the
    // same instance gets stored, remembered and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'rlChat' and method 'onViewClicked'");
    target.rlChat = Utils.castView(view, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    view2131755453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this constructor calls the same method with the clicked view, so
        // onViewClicked has to tell the views apart by the view or its id.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and type-checked in one call, and they get no listener.
    target.txtGuanzhu = Utils.findRequiredViewAsType(source, R.id.txt_guanzhu, "field 'txtGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "field 'rlGuanzhu' and method 'onViewClicked'");
    target.rlGuanzhu = Utils.castView(view, R.id.rl_guanzhu, "field 'rlGuanzhu'", RelativeLayout.class);
    view2131755454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.txtUsernmae = Utils.findRequiredViewAsType(source, R.id.txt_usernmae, "field 'txtUsernmae'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_Sex, "field 'ivSex'", ImageView.class);
    // Lookups go by id, not by field name, so here ivShenzhen receives the view with id
    // iv_renzhen. txtPersonPics and listPics below are also filled from ids with different names.
    target.ivShenzhen = Utils.findRequiredViewAsType(source, R.id.iv_renzhen, "field 'ivShenzhen'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_more, "field 'ivPicMore' and method 'onViewClicked'");
    target.ivPicMore = Utils.castView(view, R.id.iv_pic_more, "field 'ivPicMore'", ImageView.class);
    view2131755469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoWork = Utils.findRequiredViewAsType(source, R.id.txt_info_work, "field 'txtInfoWork'", TextView.class);
    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
    target.txtInfoMoney = Utils.findRequiredViewAsType(source, R.id.txt_info_money, "field 'txtInfoMoney'", TextView.class);
    target.txtMarryInfo = Utils.findRequiredViewAsType(source, R.id.txt_marryInfo, "field 'txtMarryInfo'", TextView.class);
    target.txtInfoSon = Utils.findRequiredViewAsType(source, R.id.txt_info_son, "field 'txtInfoSon'", TextView.class);
    target.txtInfoMerryyear = Utils.findRequiredViewAsType(source, R.id.txt_info_merryyear, "field 'txtInfoMerryyear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_dongtai, "field 'txtDongtai' and method 'onViewClicked'");
    target.txtDongtai = Utils.castView(view, R.id.txt_dongtai, "field 'txtDongtai'", TextView.class);
    view2131755470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPersonPics = Utils.findRequiredViewAsType(source, R.id.txt_pic_num, "field 'txtPersonPics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_loves, "field 'txtPersonLoves' and method 'onViewClicked'");
    target.txtPersonLoves = Utils.castView(view, R.id.txt_loves, "field 'txtPersonLoves'", TextView.class);
    view2131755461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listPicPerson = Utils.findRequiredViewAsType(source, R.id.list_pic_person, "field 'listPicPerson'", RecyclerView.class);
    target.listPics = Utils.findRequiredViewAsType(source, R.id.iv_person_bgs, "field 'listPics'", Banner.class);
    target.txtInfoShenggao = Utils.findRequiredViewAsType(source, R.id.txt_info_shenggao, "field 'txtInfoShenggao'", TextView.class);
    target.txtInfoAge = Utils.findRequiredViewAsType(source, R.id.txt_info_age, "field 'txtInfoAge'", TextView.class);
    target.txt_uid = Utils.findRequiredViewAsType(source, R.id.txt_uid, "field 'txt_uid'", TextView.class);
    // Bound only for clicks. The description names no field because nothing is stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
    view2131755547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_wx, "method 'onViewClicked'");
    view2131755800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_yuehui, "method 'onViewClicked'");
    view2131755801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_add, "method 'onViewClicked'");
    view2131755468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_more, "method 'onViewClicked'");
    view2131755460 = view;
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
    PersonHomeActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the activity stops referencing views of the
    // layout that was bound.
    target.rlChat = null;
    target.txtGuanzhu = null;
    target.rlGuanzhu = null;
    target.llChat = null;
    target.txtAddress = null;
    target.rlInfo = null;
    target.txtUsernmae = null;
    target.ivSex = null;
    target.ivShenzhen = null;
    target.ivVip = null;
    target.ivPicMore = null;
    target.txtInfoWork = null;
    target.txt_info = null;
    target.txtInfoMoney = null;
    target.txtMarryInfo = null;
    target.txtInfoSon = null;
    target.txtInfoMerryyear = null;
    target.txtDongtai = null;
    target.txtPersonPics = null;
    target.txtPersonLoves = null;
    target.listPicPerson = null;
    target.listPics = null;
    target.txtInfoShenggao = null;
    target.txtInfoAge = null;
    target.txt_uid = null;

    // Removing each listener drops the anonymous handlers, which capture the target. The view
    // reference is then released.
    view2131755453.setOnClickListener(null);
    view2131755453 = null;
    view2131755454.setOnClickListener(null);
    view2131755454 = null;
    view2131755469.setOnClickListener(null);
    view2131755469 = null;
    view2131755470.setOnClickListener(null);
    view2131755470 = null;
    view2131755461.setOnClickListener(null);
    view2131755461 = null;
    view2131755547.setOnClickListener(null);
    view2131755547 = null;
    view2131755800.setOnClickListener(null);
    view2131755800 = null;
    view2131755801.setOnClickListener(null);
    view2131755801 = null;
    view2131755468.setOnClickListener(null);
    view2131755468 = null;
    view2131755460.setOnClickListener(null);
    view2131755460 = null;
  }
}
