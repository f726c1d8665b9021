/*
 * Shows the current user's profile on one screen and lets each field be edited in place. Every
 * resume fetches the profile, fills the labels, avatar, photo strip and switch, caches it in Hawk
 * and registers it with RongIM. Each edit goes through a dropdown picker, popup list, date picker
 * or separate editing screen. The label is set at once and a one-field map goes to onUpdateInfo,
 * which on success fetches the whole profile again. Picked images are uploaded by QiNiuUtils,
 * which hands the results to one of two Handlers that post the resulting URLs as profile fields.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.ImageModel;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.adapter.AddressAdapter;
import com.welvitix.handan.module.adapter.FindPimgAdapter;
import com.welvitix.handan.module.base.BasePictureActivity;
import com.welvitix.handan.module.listener.PermissionListener;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.NetworkUtil;
import com.welvitix.handan.utils.QiNiuUtils;
import com.welvitix.handan.utils.UtilHelper;
import com.welvitix.handan.widget.DropdownPickerDialog;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.suke.widget.SwitchButton;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on members not declared here, such as selectSingPic, checkMyPermission, showPopWindow,
 * showContent and the loading-dialog calls, which come through the BasePictureActivity superclass
 * chain.
 */
public class MeInfoActivity extends BasePictureActivity {
    /**
     * Gender code copied from the last loaded profile, where 2 is shown with the "女" label; only
     * onRequestInfo writes it.
     */
    public int gender;
    /**
     * Last birthday chosen in onDate, used to preselect the picker on its next opening; null until
     * the first pick in this activity instance.
     */
    Date mCurDate;
    @BindView(R.id.me_info_avatar_lay)
    LinearLayout meInfoAvatarLay;
    @BindView(R.id.me_info_avatar)
    CircleImageView meInfoAvatar;
    @BindView(R.id.txt_info_son)
    TextView txtSonInfo;
    @BindView(R.id.txt_info_house)
    TextView txtInfoHouse;
    @BindView(R.id.txt_info_car)
    TextView txtInfoCar;
    @BindView(R.id.txt_info_edu)
    TextView txtInfoEdu;
    @BindView(R.id.txt_info_shengao)
    TextView txtInfoShengao;
    @BindView(R.id.txt_info_merryyear)
    TextView txtInfoMerryyear;
    @BindView(R.id.txt_info_work)
    TextView txtInfoWork;
    @BindView(R.id.txt_info_workaddress)
    TextView txtInfoWorkaddress;
    @BindView(R.id.txt_info_sex)
    TextView txtInfoSex;
    @BindView(R.id.txt_info_sign)
    TextView txtInfoSign;
    @BindView(R.id.txt_info_jineng)
    TextView txtInfoJineng;
    @BindView(R.id.txt_info_money)
    TextView txtInfoMoney;
    @BindView(R.id.txt_marryInfo)
    TextView txtMarryInfo;
    @BindView(R.id.txt_info_address)
    TextView txtInfoAddress;
    @BindView(R.id.txt_info_birthday)
    TextView txtInfoBirthday;
    @BindView(R.id.txt_info_name)
    TextView txtInfoName;
    @BindView(R.id.txt_info_wx)
    TextView txtInfoWx;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_info_sex)
    RelativeLayout rlInfoSex;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_shengao)
    RelativeLayout rlShengao;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_mearyinfo)
    RelativeLayout rlMearyinfo;
    @BindView(R.id.rl_son)
    RelativeLayout rlSon;
    @BindView(R.id.rl_mearyyear)
    RelativeLayout rlMearyyear;
    @BindView(R.id.rl_workaddress)
    RelativeLayout rlWorkaddress;
    @BindView(R.id.rl_work)
    RelativeLayout rlWork;
    @BindView(R.id.rl_xiangqing)
    RelativeLayout rlXiangqing;
    @BindView(R.id.rl_jineng)
    RelativeLayout rlJineng;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.list_pic_person)
    RecyclerView listPicPerson;
    @BindView(R.id.txt_add_pic)
    RelativeLayout txtAddPic;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    /**
     * Initialised with this activity in onCreate; onCity configures it and shows it.
     */
    CityPickerView mPicker = new CityPickerView();
    /**
     * Last profile returned by getUseInfo, null until a load succeeds; handlers reads its images
     * so new photos are appended to the existing album.
     */
    UserModel mUserModel;
    /**
     * Replaced with a fresh adapter each time initPopList builds an address popup.
     */
    AddressAdapter homeAdapter;
    /**
     * Never read. The switch listener is attached by initRut instead.
     */
    boolean isInitRut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_info);
        ButterKnife.bind(this);
        // The city picker is bound to this activity here, before onCity can configure and show it.
        mPicker.init(this);
        getLoadDialogAndShow();
        // onResume, which runs right after onCreate, requests the profile; the loading dialog shown
        // just above is dismissed by its reply.
        listPicPerson.setLayoutManager(new LinearLayoutManager(MeInfoActivity.this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * 监听开关，切换时提交 is_rut 状态
     */
    private void initRut() {
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Map<String, Object> map = new HashMap<>();
                map.put("is_rut", isChecked);
                HttpUtils.getInstance().toSubscribe(Api.getInstance().UpdataInfoUseInfos(map), new SimpleSubscriber<HttpResult<UserModel>>() {
                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onNext(HttpResult<UserModel> model) {

                    }
                });
            }
        });
    }

    /**
     * Hands the base class the root layout as the view its loading state wraps; showContent in
     * onRequestInfo brings the content back.
     */
    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.parent_layout);
    }

    /**
     * Reloading here means the screen matches the server each time it returns to the foreground,
     * including after the editing screens started from onViewClicked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRequestInfo();
    }

    /**
     * Fetches the profile and fills every field. It also caches the profile in Hawk under
     * "userMode" and registers the RongIM user info provider. On error the loading dialog is
     * dismissed and nothing is refreshed.
     */
    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
            }

            @Override
            protected void _onNext(HttpResult<UserModel> model) {
                // The dialog is dismissed and the content shown before the null check, so an empty
                // reply still ends the loading state and leaves the old field values in place.
                getLoadDialogAndDismiss();
                showContent();
                if (model != null && model.getData() != null) {
                    final UserModel models = model.getData();
                    mUserModel = models;
                    Hawk.put("userMode", models);
                    txtInfoAddress.setText(models.address_home);
                    txtInfoWorkaddress.setText(models.address_company);
                    // Any code other than 2, including 0, shows the "男" label.
                    txtInfoSex.setText(models.gender == 2 ? "女" : "男");
                    // UtilHelper.parseDate turns the server string into a Date, which is shown
                    // date-only; a null or unparsable birthday leaves the previous text.
                    if (models.birthday != null) {
                        Date date = UtilHelper.parseDate(models.birthday);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        if (date != null) {
                            String string = simpleDateFormat.format(date);
                            txtInfoBirthday.setText(string);
                        }
                    }
                    txtInfoName.setText(models.name);
                    txtInfoSign.setText(models.intro);
                    txtInfoJineng.setText(models.skills);
                    txtInfoWx.setText(models.wechat_id);
                    txtInfoShengao.setText(models.height);
                    // Each numeric code indexes its string array directly, so car_status 1 shows
                    // the second entry of car_text. The pickers in onViewClicked send back the
                    // chosen position, so array order and server codes must agree, and a code past
                    // the array's end throws ArrayIndexOutOfBoundsException.
                    txtInfoCar.setText(getResources().getStringArray(R.array.car_text)[models.car_status]);
                    txtInfoHouse.setText(getResources().getStringArray(R.array.house_text)[models.house_status]);
                    txtInfoEdu.setText(getResources().getStringArray(R.array.xueli_text)[models.education]);
                    txtInfoWork.setText(getResources().getStringArray(R.array.zhiye_text)[models.profession]);
                    txtInfoMoney.setText(getResources().getStringArray(R.array.shouru_text)[models.income]);
                    txtMarryInfo.setText(getResources().getStringArray(R.array.marry_info_text)[models.marital_status]);
                    txtSonInfo.setText(getResources().getStringArray(R.array.son_info_text)[models.child_status]);
                    txtInfoWork.setText(getResources().getStringArray(R.array.zhiye_text)[models.profession]);
                    txtInfoMerryyear.setText(getResources().getStringArray(R.array.time_marry_text)[models.years_to_marry]);
                    // The switch is set from the profile before initRut attaches the listener that
                    // posts is_rut changes.
                    switchButton.setChecked(models.is_rut);
                    initRut();
                    ImageUtils.loadImage(MeInfoActivity.this, models.avatar_url, meInfoAvatar);
                    gender = models.gender;

                    // A new adapter is built from this profile's image list on every load, so
                    // added photos appear once onUpdateInfo triggers the reload.
                    FindPimgAdapter findPimgAdapter = new FindPimgAdapter(MeInfoActivity.this, R.layout.item_find_img_2, models.images);
                    listPicPerson.setAdapter(findPimgAdapter);
                    findPimgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("url", (Serializable) models.images);
                            Intent intent = new Intent(MeInfoActivity.this, ImageActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("oneself", true);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    // The provider answers with this profile's id, name and avatar only when that
                    // id is asked for. The true flag asks RongIM to cache the result.
                    RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                        @Override
                        public UserInfo getUserInfo(String userid) {
                            if (!models.id.equals(userid)) {
                                return null;
                            }
                            UserInfo userInfo = new UserInfo(models.id, models.name,
                                    Uri.parse(models.avatar_url));
                            return userInfo;
                        }

                    }, true);

                }

            }
        });
    }

    /**
     * Sends only the fields in the map. On success it calls onRequestInfo so every label is
     * rebuilt from the server copy; on error nothing happens, and the text the caller already set
     * stays on screen.
     */
    private void onUpdateInfo(Map<String, Object> map) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().UpdataInfoUseInfos(map), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> model) {
                onRequestInfo();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * type 1 edits the home address and any other value the company address. A tap on the popup's
     * root view dismisses it, and a list tap both posts the choice and dismisses it.
     */
    private void initPopList(final int type, final PopupWindow popupWindow, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Puts arrow_down into the arrow ImageView as a Glide placeholder, with disk caching off.
        Glide.with(MeInfoActivity.this).load("").asBitmap().placeholder(R.drawable.arrow_down)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) view.findViewById(R.id.iv_address_arrow));
        RecyclerView listAddress = (RecyclerView) view.findViewById(R.id.list_address);
        // Fixed list of 20 district names; the tapped entry's text is what is sent and shown, not
        // an index.
        final List<String> list = new ArrayList<>();
        list.add("邯郸市辖区");
        list.add("邯山区");
        list.add("丛台区");
        list.add("复兴区");
        list.add("高开区");
        list.add("峰峰矿区");
        list.add("肥乡区");
        list.add("永年区");
        list.add("临漳县");
        list.add("成安县");
        list.add("大名县");
        list.add("涉县");
        list.add("磁县");
        list.add("邱县");
        list.add("鸡泽县");
        list.add("广平县");
        list.add("馆陶县");
        list.add("魏县");
        list.add("曲周县");
        list.add("武安市");
        homeAdapter = new AddressAdapter(R.layout.item_address, list);
        listAddress.setLayoutManager(new LinearLayoutManager(MeInfoActivity.this));
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built on this same list, so the click position indexes it
                // directly.
                String adr = list.get(position);
                Map<String, Object> map = new HashMap<>();
                if (type == 1) {
                    txtInfoAddress.setText(adr);
                    map.put("address_home", adr);
                } else {
                    txtInfoWorkaddress.setText(adr);
                    map.put("address_company", adr);
                }
                onUpdateInfo(map);
                popupWindow.dismiss();
            }
        });
        listAddress.setAdapter(homeAdapter);
    }

    /**
     * The popup is shown over parent_layout first, then initPopList wires its list and dismissal
     * to that window.
     */
    private void onAddress(int type) {
        View view = LayoutInflater.from(MeInfoActivity.this).inflate(R.layout.layout_pop_address, null);
        PopupWindow popupWindow = showPopWindow(view, findViewById(R.id.parent_layout));
        initPopList(type, popupWindow, view);
    }

    /**
     * The buttons send gender as the strings "1" and "2", matching the codes onRequestInfo reads,
     * where 2 shows "女". Tapping the popup's root view only dismisses it.
     */
    private void onSex() {
        View view = LayoutInflater.from(MeInfoActivity.this).inflate(R.layout.layout_pop_sex, null);
        final PopupWindow popupWindow = showPopWindow(view, findViewById(R.id.parent_layout));
        View viewman = view.findViewById(R.id.txt_sex_man);
        View viewwoman = view.findViewById(R.id.txt_sex_women);
        viewman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtInfoSex.setText("男");
                Map<String, Object> map = new HashMap<>();
                map.put("gender", "1");
                onUpdateInfo(map);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        viewwoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtInfoSex.setText("女");
                Map<String, Object> map = new HashMap<>();
                map.put("gender", "2");
                onUpdateInfo(map);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Gallery opening waits behind the photo permission check. The selection comes back in
     * onActivityResult under request code 100.
     */
    public void selectMultPics() {
        checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
            @Override
            public void onPermissionClick() {
                PictureSelector.create(MeInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)// 主题样式
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(false)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .maxSelectNum(9)// 最大图片选择数量
                        .compressMaxKB(400)
                        .compressMode(1)// 压缩模式
                        .glideOverride(800, 800)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// 裁剪比例
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .forResult(100);
            }
        });
    }

    /**
     * Picker branches post the chosen position as the numeric code and show the chosen text,
     * except height, which posts the text. Text fields open UpdateInfoActivity with the current
     * text under "name" and a "from" tag; the name field sends no "from".
     */
    @OnClick({R.id.txt_add_pic,R.id.me_info_avatar_lay, R.id.rl_shengao, R.id.rl_car, R.id.rl_house, R.id.rl_edu, R.id.rl_address, R.id.rl_workaddress, R.id.rl_work, R.id.rl_money, R.id.rl_mearyinfo, R.id.rl_son, R.id.rl_mearyyear, R.id.rl_sign, R.id.rl_xiangqing,
            R.id.rl_jineng, R.id.rl_wx, R.id.rl_name, R.id.rl_info_sex})
    public void onViewClicked(View view) {
        final List<String> list;
        switch (view.getId()) {
            case R.id.me_info_avatar_lay:
                selectSingPic();
                break;
            case R.id.txt_add_pic:
                selectMultPics();
                break;
            case R.id.rl_xiangqing:
                startActivity(new Intent(MeInfoActivity.this, XiangqingInfoActivity.class));
                break;
            case R.id.rl_name:
                Intent intent1 = new Intent(MeInfoActivity.this, UpdateInfoActivity.class);
                intent1.putExtra("name", txtInfoName.getText().toString());
                startActivity(intent1);

                break;
            case R.id.rl_wx:
                Intent intent = new Intent(MeInfoActivity.this, UpdateInfoActivity.class);
                intent.putExtra("name", txtInfoWx.getText().toString());
                intent.putExtra("from", "wx");
                startActivity(intent);

                break;
            case R.id.rl_shengao:
                // The heights are 140 to 219, 80 entries. Java evaluates i + 140 before appending
                // "", so i = 0 gives "140", not "0140".
                list = new ArrayList<>();
                for (int i = 0; i < 80; i++) {
                    list.add(i + 140 + "");
                }
                final DropdownPickerDialog dropdownPickerDialog = new DropdownPickerDialog(MeInfoActivity.this);
                dropdownPickerDialog.setData(list);
                // Preselects index 20, which is "160", whatever the saved height is.
                dropdownPickerDialog.setVal(20);
                dropdownPickerDialog.show();
                dropdownPickerDialog.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> map1 = new HashMap<>();
                        // Height is stored as the chosen text, such as "175", unlike the other
                        // pickers, which store a position.
                        map1.put("height", val);
                        onUpdateInfo(map1);
                        txtInfoShengao.setText(val);
                    }
                });
                break;
            case R.id.rl_car:
                final DropdownPickerDialog dropdownPickerDialog2 = new DropdownPickerDialog(MeInfoActivity.this);
                dropdownPickerDialog2.setData(getResources().getStringArray(R.array.car_text));
                dropdownPickerDialog2.show();
                dropdownPickerDialog2.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> map2 = new HashMap<>();
                        // pos is the index into car_text, the same index onRequestInfo uses to
                        // show the label.
                        map2.put("car_status", pos);
                        onUpdateInfo(map2);
                        txtInfoCar.setText(val);
                    }
                });
                break;
            case R.id.rl_house:
                final DropdownPickerDialog dropdownPickerDialog3 = new DropdownPickerDialog(MeInfoActivity.this);
                dropdownPickerDialog3.setData(getResources().getStringArray(R.array.house_text));
                dropdownPickerDialog3.show();
                dropdownPickerDialog3.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> map3 = new HashMap<>();
                        map3.put("house_status", pos);
                        onUpdateInfo(map3);
                        txtInfoHouse.setText(val);
                    }
                });
                break;
            case R.id.rl_edu:
                final DropdownPickerDialog dropdownPickerDialog4 = new DropdownPickerDialog(MeInfoActivity.this);
                dropdownPickerDialog4.setData(getResources().getStringArray(R.array.xueli_text));
                dropdownPickerDialog4.show();
                dropdownPickerDialog4.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> map4 = new HashMap<>();
                        map4.put("education", pos);
                        onUpdateInfo(map4);
                        txtInfoEdu.setText(val);
                    }
                });
                break;
            case R.id.rl_address:
                onAddress(1);
                break;
            case R.id.rl_workaddress:
                onAddress(2);
                break;
            case R.id.rl_work:
                final DropdownPickerDialog dropdownPickerDialog5 = new DropdownPickerDialog(MeInfoActivity.this);
                dropdownPickerDialog5.setData(getResources().getStringArray(R.array.zhiye_text));
                // setVal(1) preselects the second entry whatever the saved value; the same call
                // appears for income, marital status and years to marry.
                dropdownPickerDialog5.setVal(1);
                dropdownPickerDialog5.show();
                dropdownPickerDialog5.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> map5 = new HashMap<>();
                        map5.put("profession", pos);
                        onUpdateInfo(map5);
                        txtInfoWork.setText(val);
                    }
                });
                break;
            case R.id.rl_money:
                final DropdownPickerDialog dropdownPickerDialog6 = new DropdownPickerDialog(MeInfoActivity.this);
                dropdownPickerDialog6.setData(getResources().getStringArray(R.array.shouru_text));
                dropdownPickerDialog6.setVal(1);
                dropdownPickerDialog6.show();
                dropdownPickerDialog6.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> map6 = new HashMap<>();
                        map6.put("income", pos);
                        onUpdateInfo(map6);
                        txtInfoMoney.setText(val);
                    }
                });
                break;
            case R.id.rl_mearyinfo:
                final DropdownPickerDialog dropdownPickerDialog7 = new DropdownPickerDialog(MeInfoActivity.this);
                dropdownPickerDialog7.setData(getResources().getStringArray(R.array.marry_info_text));
                dropdownPickerDialog7.setVal(1);
                dropdownPickerDialog7.show();
                dropdownPickerDialog7.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> map7 = new HashMap<>();
                        map7.put("marital_status", pos);
                        onUpdateInfo(map7);
                        txtMarryInfo.setText(val);
                    }
                });
                break;
            case R.id.rl_son:
                final DropdownPickerDialog dropdownPickerDialog8 = new DropdownPickerDialog(MeInfoActivity.this);
                dropdownPickerDialog8.setData(getResources().getStringArray(R.array.son_info_text));
                dropdownPickerDialog8.show();
                dropdownPickerDialog8.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> map8 = new HashMap<>();
                        map8.put("child_status", pos);
                        onUpdateInfo(map8);
                        txtSonInfo.setText(val);
                    }
                });
                break;
            case R.id.rl_mearyyear:
                final DropdownPickerDialog dropdownPickerDialog9 = new DropdownPickerDialog(MeInfoActivity.this);
                dropdownPickerDialog9.setData(getResources().getStringArray(R.array.time_marry_text));
                dropdownPickerDialog9.setVal(1);
                dropdownPickerDialog9.show();
                dropdownPickerDialog9.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int pos, String val) {
                        Map<String, Object> map9 = new HashMap<>();
                        map9.put("years_to_marry", pos);
                        onUpdateInfo(map9);
                        txtInfoMerryyear.setText(val);
                    }
                });
                break;
            // Signature and skills reuse UpdateInfoActivity, told apart by the "from" extra.
            case R.id.rl_sign:
                Intent intent2 = new Intent(MeInfoActivity.this, UpdateInfoActivity.class);
                intent2.putExtra("name", txtInfoSign.getText().toString());
                intent2.putExtra("from", "sign");
                startActivity(intent2);
                break;
            case R.id.rl_jineng:
                Intent intent3 = new Intent(MeInfoActivity.this, UpdateInfoActivity.class);
                intent3.putExtra("name", txtInfoJineng.getText().toString());
                intent3.putExtra("from", "jineng");
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the library's default config with recoloured buttons. A pick joins province, city and
     * district with single spaces, such as "A B C", writes that to the company address label and
     * posts it as address_company; cancel only shows a toast.
     */
    private void onCity() {
        CityConfig cityConfig = new CityConfig.Builder()
                .build();
        cityConfig.setConfirmTextColorStr("#f6533e");
        cityConfig.setCancelTextColorStr("#f6533e");
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                txtInfoWorkaddress.setText(province.getName() + " " + city.getName() + " " + district.getName());
                Map<String, Object> map = new HashMap<>();
                map.put("address_company", province.getName() + " " + city.getName() + " " + district.getName());
                onUpdateInfo(map);
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(MeInfoActivity.this, "已取消");
            }
        });

        mPicker.showCityPicker();
    }

    // 多图上传完成后，追加到相册并提交
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be a List of ImageModel, or the unchecked cast fails later when an
            // element is read; an empty or null list sends nothing.
            List<ImageModel> mlist = (List<ImageModel>) msg.obj;
            // Without a loaded profile (its request failed) the album is not known, so nothing is
            // sent rather than replacing the album with the new images alone.
            if (mlist != null && mlist.size() > 0 && mUserModel != null) {
                Map<String, Object> map = new HashMap<>();
                List<String> lists = new ArrayList<>();
                if (mUserModel.images != null) {
                    lists.addAll(mUserModel.images);
                }
                for (int i = 0; i < mlist.size(); i++) {
                    // Each URL is the configured upload host plus "files/" plus the item's
                    // uploadPath, so an uploadPath of "a.jpg" becomes host + "files/a.jpg".
                    lists.add(com.welvitix.handan.config.HostConfig.get("upload.host") + "files/" + mlist.get(i).uploadPath);
                }
                // The full list goes up as one JSON array string, old images first and then the
                // new ones in upload order.
                map.put("images", new Gson().toJson(lists));
                onUpdateInfo(map);
            }
        }
    };

    // 头像上传完成后提交头像地址
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ImageModel> mlist = (List<ImageModel>) msg.obj;
            if (mlist != null && mlist.size() > 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("avatar_url", com.welvitix.handan.config.HostConfig.get("upload.host") + "files/" + mlist.get(0).uploadPath);
                onUpdateInfo(map);

            }
        }
    };

    /**
     * Results other than RESULT_OK are ignored. Code 100 is the album pick and
     * PictureConfig.CHOOSE_REQUEST the avatar pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = null;
            switch (requestCode) {
                case 100:
                    // 多图选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList != null && selectList.size() > 0) {
                        // With no network the method returns, and the picked images are dropped
                        // without being uploaded or kept.
                        if (!NetworkUtil.isNetworkConnected(MeInfoActivity.this))
                            return;
                        List<ImageModel> models = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            ImageModel imageModel = new ImageModel();
                            // The album uploads each image's compressed path.
                            imageModel.imgPath = selectList.get(i).getCompressPath();
                            models.add(imageModel);
                        }
                        QiNiuUtils.getInstance().initImage(models, handlers);
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 头像选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList != null && selectList.size() > 0) {
                        if (!NetworkUtil.isNetworkConnected(MeInfoActivity.this))
                            return;
                        // The avatar preview loads from getPath at once, while the upload below
                        // uses getCutPath, so the saved avatar comes from the cut file.
                        Glide.with(MeInfoActivity.this).load(selectList.get(0).getPath()).into(meInfoAvatar);
                        List<ImageModel> models = new ArrayList<>();
                        ImageModel imageModel = new ImageModel();
                        imageModel.imgPath = selectList.get(0).getCutPath();
                        models.add(imageModel);
                        QiNiuUtils.getInstance().initImage(models, handler);
                    }
                    break;
            }
        }
    }

    /**
     * When this year is Y, the picker runs from 1 January of Y-80 to 28 December of Y. Without an
     * earlier pick it starts on 28 December of Y-23.
     */
    public void onDate() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR) - 80, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), Calendar.DECEMBER, 28);

        if (mCurDate != null) {
            selectedDate.setTime(mCurDate);
        } else {
            Calendar day = Calendar.getInstance();
            day.set(day.get(Calendar.YEAR) - 23, Calendar.DECEMBER, 28);
            selectedDate.setTime(day.getTime());
        }
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(MeInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                mCurDate = date;
                // Date.getYear is the year minus 1900, so the difference is in whole calendar
                // years plus 1, and month and day are ignored. A birthday in Y-23 gives age 24.
                int age = new Date().getYear() - date.getYear() + 1;
                Map<String, Object> dataMap = new HashMap<>();
                txtInfoBirthday.setText(getTime(date));
                // The birthday is sent and shown with a time part; the reload after the update
                // shows it as yyyy-MM-dd again.
                dataMap.put("birthday", getTime(date));
                dataMap.put("age", age);
                onUpdateInfo(dataMap);
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#dddddd"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#666666"))
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .setDecorView(null).build();
        pvTime.show();
    }

    /**
     * Formats with the default locale and time zone as "yyyy-MM-dd HH:mm:ss"; a new formatter is
     * built on every call.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @OnClick(R.id.rl_birthday)
    public void onViewClicked() {
        onDate();
    }
}
