/*
 * Connects MeInfoActivity's fields to the views of its layout and sends taps on its clickable rows
 * to the activity's onViewClicked. The constructor walks the layout once: views that take taps are
 * found, cast into the activity's field if it has one, kept in a private field here and given a
 * debounced listener. Views that only display data are found and cast in one step and get no
 * listener. unbind reverses this in two passes, first nulling the activity's fields and then
 * detaching every listener kept here.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.CircleImageView;
import com.suke.widget.SwitchButton;

public class MeInfoActivity_ViewBinding implements Unbinder {
  private MeInfoActivity target;

  /**
   * One reference per clickable view, held only so that unbind can remove its listener;
   * display-only views need none.
   */
  private View meInfoAvatarLayView;
  private View rlInfoSexView;
  private View rlAddressView;
  private View rlWorkaddressView;
  private View rlNameView;
  private View rlBirthdayView;
  private View rlSignView;
  private View rlJinengView;
  private View rlXiangqingView;
  private View rlShengaoView;
  private View rlWorkView;
  private View rlMoneyView;
  private View rlMearyyearView;
  private View txtAddPicView;
  private View rlMearyinfoView;
  private View rlSonView;
  private View rlWxView;
  /**
   * The views for rl_edu, rl_car and rl_house are kept here only, because the activity has no
   * field for them.
   */
  private View rlEduView;
  private View rlCarView;
  private View rlHouseView;

  @UiThread
  public MeInfoActivity_ViewBinding(MeInfoActivity target) {
    // The decor view is searched as the source, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeInfoActivity_ViewBinding(final MeInfoActivity target, View source) {
    // The target is kept so unbind can clear its fields and can tell that binding has already been
    // undone.
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description string is what
    // that error message names.
    view = Utils.findRequiredView(source, R.id.me_info_avatar_lay, "field 'meInfoAvatarLay' and method 'onViewClicked'");
    // castView throws when the found view is not a LinearLayout, so the layout and the field type
    // must agree.
    target.meInfoAvatarLay = Utils.castView(view, R.id.me_info_avatar_lay, "field 'meInfoAvatarLay'", LinearLayout.class);
    meInfoAvatarLayView = view;
    // ButterKnife's debouncing listeners share one static flag, so after a tap, a second tap on
    // any bound view before the main thread's next message is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the tapped view, so the activity tells the rows apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_sex, "field 'rlInfoSex' and method 'onViewClicked'");
    target.rlInfoSex = Utils.castView(view, R.id.rl_info_sex, "field 'rlInfoSex'", RelativeLayout.class);
    rlInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one call; no listener is attached, so no reference
    // is kept here.
    target.meInfoAvatar = Utils.findRequiredViewAsType(source, R.id.me_info_avatar, "field 'meInfoAvatar'", CircleImageView.class);
    target.txtInfoWorkaddress = Utils.findRequiredViewAsType(source, R.id.txt_info_workaddress, "field 'txtInfoWorkaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_workaddress, "field 'rlWorkaddress' and method 'onViewClicked'");
    target.rlWorkaddress = Utils.castView(view, R.id.rl_workaddress, "field 'rlWorkaddress'", RelativeLayout.class);
    rlWorkaddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoAddress = Utils.findRequiredViewAsType(source, R.id.txt_info_address, "field 'txtInfoAddress'", TextView.class);
    // The parent layout is bound as a display field only, with no click handling.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.txtInfoSex = Utils.findRequiredViewAsType(source, R.id.txt_info_sex, "field 'txtInfoSex'", TextView.class);
    target.txtInfoEdu = Utils.findRequiredViewAsType(source, R.id.txt_info_edu, "field 'txtInfoEdu'", TextView.class);
    target.txtInfoName = Utils.findRequiredViewAsType(source, R.id.txt_info_name, "field 'txtInfoName'", TextView.class);
    target.txtInfoBirthday = Utils.findRequiredViewAsType(source, R.id.txt_info_birthday, "field 'txtInfoBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The birthday row calls the no-argument overload of onViewClicked, so the tapped view is
        // not passed on for this row.
        target.onViewClicked();
      }
    });
    target.txtInfoSign = Utils.findRequiredViewAsType(source, R.id.txt_info_sign, "field 'txtInfoSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onViewClicked'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    rlSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoJineng = Utils.findRequiredViewAsType(source, R.id.txt_info_jineng, "field 'txtInfoJineng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jineng, "field 'rlJineng' and method 'onViewClicked'");
    target.rlJineng = Utils.castView(view, R.id.rl_jineng, "field 'rlJineng'", RelativeLayout.class);
    rlJinengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is only found and cast; its toggle events are not wired by this binder.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_xiangqing, "field 'rlXiangqing' and method 'onViewClicked'");
    target.rlXiangqing = Utils.castView(view, R.id.rl_xiangqing, "field 'rlXiangqing'", RelativeLayout.class);
    rlXiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoShengao = Utils.findRequiredViewAsType(source, R.id.txt_info_shengao, "field 'txtInfoShengao'", TextView.class);
    target.txtInfoHouse = Utils.findRequiredViewAsType(source, R.id.txt_info_house, "field 'txtInfoHouse'", TextView.class);
    target.txtInfoCar = Utils.findRequiredViewAsType(source, R.id.txt_info_car, "field 'txtInfoCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shengao, "field 'rlShengao' and method 'onViewClicked'");
    target.rlShengao = Utils.castView(view, R.id.rl_shengao, "field 'rlShengao'", RelativeLayout.class);
    rlShengaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    rlMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names and layout ids are spelled independently, as here and in the row below; each id
    // must match the layout exactly or the lookup throws.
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
    target.txtMarryInfo = Utils.findRequiredViewAsType(source, R.id.txt_marryInfo, "field 'txtMarryInfo'", TextView.class);
    // The field name need not follow the id: txtSonInfo is filled from txt_info_son.
    target.txtSonInfo = Utils.findRequiredViewAsType(source, R.id.txt_info_son, "field 'txtSonInfo'", TextView.class);
    // The picture list is bound as a plain RecyclerView field, with no click wiring from the
    // binder.
    target.listPicPerson = Utils.findRequiredViewAsType(source, R.id.list_pic_person, "field 'listPicPerson'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_pic, "field 'txtAddPic' and method 'onViewClicked'");
    // This view is cast to RelativeLayout, so the layout element with this id must be one.
    target.txtAddPic = Utils.castView(view, R.id.txt_add_pic, "field 'txtAddPic'", RelativeLayout.class);
    txtAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mearyinfo, "field 'rlMearyinfo' and method 'onViewClicked'");
    target.rlMearyinfo = Utils.castView(view, R.id.rl_mearyinfo, "field 'rlMearyinfo'", RelativeLayout.class);
    rlMearyinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_son, "field 'rlSon' and method 'onViewClicked'");
    target.rlSon = Utils.castView(view, R.id.rl_son, "field 'rlSon'", RelativeLayout.class);
    rlSonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoWx = Utils.findRequiredViewAsType(source, R.id.txt_info_wx, "field 'txtInfoWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // With no matching field in the activity, only the click is wired, and the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.rl_edu, "method 'onViewClicked'");
    rlEduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onViewClicked'");
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_house, "method 'onViewClicked'");
    rlHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears what the constructor set; after this call the activity's bound fields are null and any
   * later use of them fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeInfoActivity target = this.target;
    // Calling unbind a second time throws instead of clearing already released bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the activity first so it no longer holds its views after unbinding.
    target.meInfoAvatarLay = null;
    target.rlInfoSex = null;
    target.rlAddress = null;
    target.meInfoAvatar = null;
    target.txtInfoWorkaddress = null;
    target.rlWorkaddress = null;
    target.txtInfoAddress = null;
    target.parentLayout = null;
    target.txtInfoSex = null;
    target.txtInfoEdu = null;
    target.txtInfoName = null;
    target.txtInfoBirthday = null;
    target.rlName = null;
    target.rlBirthday = null;
    target.txtInfoSign = null;
    target.rlSign = null;
    target.txtInfoJineng = null;
    target.rlJineng = null;
    target.switchButton = null;
    target.rlXiangqing = null;
    target.txtInfoShengao = null;
    target.txtInfoHouse = null;
    target.txtInfoCar = null;
    target.rlShengao = null;
    target.txtInfoWork = null;
    target.rlWork = null;
    target.txtInfoMoney = null;
    target.rlMoney = null;
    target.txtInfoMerryyear = null;
    target.rlMearyyear = null;
    target.txtMarryInfo = null;
    target.txtSonInfo = null;
    target.listPicPerson = null;
    target.txtAddPic = null;
    target.rlMearyinfo = null;
    target.rlSon = null;
    target.txtInfoWx = null;
    target.rlWx = null;

    // Each kept view loses its listener before its reference is dropped, so it cannot call the
    // activity again.
    meInfoAvatarLayView.setOnClickListener(null);
    meInfoAvatarLayView = null;
    rlInfoSexView.setOnClickListener(null);
    rlInfoSexView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlWorkaddressView.setOnClickListener(null);
    rlWorkaddressView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlSignView.setOnClickListener(null);
    rlSignView = null;
    rlJinengView.setOnClickListener(null);
    rlJinengView = null;
    rlXiangqingView.setOnClickListener(null);
    rlXiangqingView = null;
    rlShengaoView.setOnClickListener(null);
    rlShengaoView = null;
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    rlMoneyView.setOnClickListener(null);
    rlMoneyView = null;
    rlMearyyearView.setOnClickListener(null);
    rlMearyyearView = null;
    txtAddPicView.setOnClickListener(null);
    txtAddPicView = null;
    rlMearyinfoView.setOnClickListener(null);
    rlMearyinfoView = null;
    rlSonView.setOnClickListener(null);
    rlSonView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    // These three views have no activity field, so clearing their listeners here is the only
    // cleanup they get.
    rlEduView.setOnClickListener(null);
    rlEduView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    rlHouseView.setOnClickListener(null);
    rlHouseView = null;
  }
}
