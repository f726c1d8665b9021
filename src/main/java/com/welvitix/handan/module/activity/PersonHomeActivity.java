/*
 * Shows a user's profile page, where the user id comes from the launching intent and requestData
 * fetches that profile. The fetch's success callback fills the header, photo grid, banner, tag
 * cloud, partner preferences, badges and follow label, and keeps the result in mUserModel. The
 * click handlers for chat and follow read mUserModel, so they wait for the first load. Follow,
 * unfollow, blacklist and photo upload each call the server and then call requestData again, so
 * the page is rebuilt from server data after every change. Your own profile shows a photo-add
 * button instead of the chat bar, and the picked images are uploaded, appended to the gallery and
 * saved back to the profile.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.api.model.UserMode;
import com.welvitix.handan.model.ImageModel;
import com.welvitix.handan.model.ImageUploadModel;
import com.welvitix.handan.model.ReadStatus;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.adapter.FindPersonImgAdapter;
import com.welvitix.handan.module.base.BaseImagePagerActivity;
import com.welvitix.handan.module.base.BasePictureActivity;
import com.welvitix.handan.module.model.AppConfigModel;
import com.welvitix.handan.module.model.ZeouModel;
import com.welvitix.handan.ui.flowlayout.FlowLayout;
import com.welvitix.handan.ui.flowlayout.TagAdapter;
import com.welvitix.handan.ui.flowlayout.TagFlowLayout;
import com.welvitix.handan.utils.ClickUtils;
import com.welvitix.handan.utils.GlideImageLoader;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.NetworkUtil;
import com.welvitix.handan.utils.QiNiuUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.welvitix.handan.utils.UtilHelper;
import com.welvitix.handan.widget.CustomPopWindow;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.youth.banner.Banner;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonHomeActivity extends BasePictureActivity {

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, and filled in
     * requestData's success callback.
     */
    TagFlowLayout mTagFlowLayout;
    ImageView iv_Sex, love;
    TextView txtname, txtIntro, txt_address;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_loves)
    TextView txtPersonLoves;
    @BindView(R.id.txt_pic_num)
    TextView txtPersonPics;
    @BindView(R.id.list_pic_person)
    RecyclerView listPicPerson;
    @BindView(R.id.txt_dongtai)
    TextView txtDongtai;

    @BindView(R.id.iv_person_bgs)
    Banner listPics;
    @BindView(R.id.iv_renzhen)
    ImageView ivShenzhen;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_Sex)
    ImageView ivSex;
    @BindView(R.id.txt_usernmae)
    TextView txtUsernmae;
    @BindView(R.id.txt_uid)
    TextView txt_uid;
    @BindView(R.id.txt_info)
    TextView txt_info;
    @BindView(R.id.txt_marryInfo)
    TextView txtMarryInfo;
    @BindView(R.id.txt_info_work)
    TextView txtInfoWork;
    @BindView(R.id.txt_info_money)
    TextView txtInfoMoney;
    @BindView(R.id.txt_info_son)
    TextView txtInfoSon;
    @BindView(R.id.txt_info_merryyear)
    TextView txtInfoMerryyear;
    @BindView(R.id.txt_info_age)
    TextView txtInfoAge;
    @BindView(R.id.txt_info_shenggao)
    TextView txtInfoShenggao;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.txt_guanzhu)
    TextView txtGuanzhu;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout rlGuanzhu;
    @BindView(R.id.iv_pic_more)
    ImageView ivPicMore;
    /**
     * Set in onCreate when userid belongs to the signed-in user, and passed to the image pager as
     * "oneself".
     */
    boolean isOneSelf;
    /**
     * userid is the profile being shown, read once from the "userid" intent extra; invoite is the
     * invite code used in share links, filled asynchronously by getInvoite and null until that
     * request succeeds.
     */
    String userid, invoite;
    /**
     * The gallery URLs from the latest profile load, used by the "more pictures" button; null
     * before the first load or when the profile has no images.
     */
    List<String> imagesPic;
    /**
     * The latest profile returned by requestData, replaced on every reload; chat, follow and photo
     * upload read it.
     */
    UserModel mUserModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because it looks the annotated views up in
        // the inflated layout.
        setContentView(R.layout.activity_person_home_v2);
        ButterKnife.bind(this);
        userid = getIntent().getStringExtra("userid");
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        // For another user's profile the chat bar is made visible; for your own, the add-photo
        // button is shown instead, and isOneSelf records the case.
        if (!UserInfoManager.getInstance().isOneSelf(userid)) {
            llChat.setVisibility(View.VISIBLE);
        } else {
            isOneSelf = true;
            UserInfoManager.getBetweenDay();
            ImageView ivAddPic = findViewById(R.id.iv_pic_add);
            ivAddPic.setVisibility(View.VISIBLE);
        }
        // Started here so the invite code is likely to be ready by the time the share menu is
        // opened.
        getInvoite();
        txtname = findViewById(R.id.txt_usernmae);
        iv_Sex = findViewById(R.id.iv_Sex);
        txtIntro = findViewById(R.id.txt_intro);
        txt_address = findViewById(R.id.txt_address);
        mTagFlowLayout = findViewById(R.id.tag_info);
        love = findViewById(R.id.love);
        // The gallery grid shows three images per row.
        listPicPerson.setLayoutManager(new GridLayoutManager(this, 3));
        requestData();

    }

    /**
     * Shows the loading dialog, fetches the profile for userid, and on success rebuilds every
     * profile view from the result. On error it only dismisses the dialog, so views keep their
     * earlier content. The method is called again after follow, unfollow, blacklist and upload, so
     * it must stay safe to run several times.
     */
    private void requestData() {
        getLoadDialogAndShow();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserInfo(userid),
                new SimpleSubscriber<HttpResult<UserModel>>() {
                    @Override
                    protected void _onNext(HttpResult<UserModel> result) {
                        UserModel data = result.getData();
                        // Stored before the null check, so a reply with no data leaves mUserModel
                        // null and the click handlers that need it do nothing.
                        mUserModel = data;
                        getLoadDialogAndDismiss();
                        if (data != null) {
                            if (RongIM.getInstance() != null) {
                                // The IM user info provider is replaced with this profile's data
                                // for this profile's userId. The true argument asks RongIM to
                                // cache the result.
                                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

                                    @Override
                                    public UserInfo getUserInfo(String userId) {
                                        // Only the viewed user's id is answered; any other id gets
                                        // null.
                                        return data.id.equals(userId) ? new UserInfo(data.id, data.name, Uri.parse(data.avatar_url)) : null;
                                    }
                                }, true);
                            }

                            // The company address stands in when the intro is empty.
                            txtIntro.setText(!TextUtils.isEmpty(data.intro) ? data.intro : data.address_company);
                            txtname.setText(data.name);
                            txt_uid.setText("uuid:" + data.id);
                            txt_address.setText("@" + data.address_home);
                            txtPersonLoves.setText("心动" + data.followers_count);
                            iv_Sex.setImageResource(data.gender == 1 ? R.drawable.ic_male : R.drawable.ic_women);
                            imagesPic = data.images;
                            //整合图片
                            FindPersonImgAdapter findPersonImgAdapter = new FindPersonImgAdapter(PersonHomeActivity.this, R.layout.item_find_img, data.images);
                            listPicPerson.setAdapter(findPersonImgAdapter);
                            // The grid's click handler needs the URLs wrapped as ImageUploadModel,
                            // the serializable list that BaseImagePagerActivity reads from the
                            // "url" extra.
                            final List<ImageUploadModel> models = new ArrayList<>();
                            if (data.images != null) {
                                for (int i = 0; i < data.images.size(); i++) {
                                    ImageUploadModel uploadModel = new ImageUploadModel();
                                    uploadModel.url = data.images.get(i);
                                    models.add(uploadModel);
                                }
                            }
                            findPersonImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Grid position maps straight to models, so tapping the third
                                    // photo opens the pager at index 2.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("url", (Serializable) models);
                                    Intent intent = new Intent(PersonHomeActivity.this, BaseImagePagerActivity.class);
                                    intent.putExtra("position", position);
                                    intent.putExtra("oneself", isOneSelf);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                            // The banner shows the avatar first and then every gallery image.
                            // Because of this, banner position n maps to images[n-1], not to the
                            // grid position.
                            List<String> mpicList = new ArrayList<>();
                            mpicList.add(data.avatar_url);
                            if (data.images != null) {
                                mpicList.addAll(data.images);
                            }
                            listPics.setImages(
                                    mpicList)
                                    .setImageLoader(new GlideImageLoader())
                                    .start();
                            // A null image list counts as no photos.
                            txtPersonPics.setText("照片"+(data.images == null ? 0 : data.images.size()));
                            love.setVisibility(data.is_rut ? View.VISIBLE : View.GONE);
                            // The tag cloud is built in a fixed order: height, age, home address,
                            // years to marriage, education, income, profession, marital status,
                            // child status, car, house. Empty text fields are skipped.
                            List<String> stringList = new ArrayList<>();
                            if (!TextUtils.isEmpty(data.height))
                                stringList.add(data.height + "cm");
                            if (!TextUtils.isEmpty(data.age))
                                stringList.add(data.age + "岁");
                            if (!TextUtils.isEmpty(data.address_home))
                                stringList.add(data.address_home);
                            // txt_info joins the home address and the marriage-timing label with
                            // "|". For example, address "A" and years_to_marry 2 give "A|" plus
                            // time_marry_text[2]. When the address is null, only "|" and the label
                            // are shown.
                            StringBuilder builder = new StringBuilder();
                            if (data.address_home != null) {
                                builder.append(data.address_home);
                            }
                            // Each coded field indexes a string array resource, and 0 means unset
                            // and is skipped. For example, education 3 adds xueli_text[3]. Each
                            // value must be a valid index into its array.
                            if (data.years_to_marry != 0) {
                                stringList.add(getResources().getStringArray(R.array.time_marry_text)[data.years_to_marry]);
                                builder.append("|").append(getResources().getStringArray(R.array.time_marry_text)[data.years_to_marry]);
                            }
                            txt_info.setText(builder);
                            if (data.education != 0) {
                                stringList.add(getResources().getStringArray(R.array.xueli_text)[data.education]);
                            }
                            if (data.income != 0) {
                                stringList.add(getResources().getStringArray(R.array.shouru_text)[data.income]);
                            }
                            if (data.profession != 0) {
                                stringList.add(getResources().getStringArray(R.array.zhiye_text)[data.profession]);
                            }
                            if (data.marital_status != 0) {
                                stringList.add(getResources().getStringArray(R.array.marry_info_text)[data.marital_status]);
                            }
                            if (data.child_status != 0) {
                                stringList.add(getResources().getStringArray(R.array.son_info_text)[data.child_status]);
                            }
                            // Car and house are added even when their code is 0, so index 0 of
                            // car_text and house_text is always shown with the "车:" and "房:"
                            // prefixes.
                            stringList.add("车:" + getResources().getStringArray(R.array.car_text)[data.car_status]);
                            stringList.add("房:" + getResources().getStringArray(R.array.house_text)[data.house_status]);

                            mTagFlowLayout.setAdapter(new TagAdapter<String>(stringList) {

                                @Override
                                public View getView(FlowLayout parent, int position, String taginfo) {
                                    // Each tag is inflated fresh from list_addtag_item, with no
                                    // view reuse.
                                    View view = LayoutInflater.from(PersonHomeActivity.this).inflate(R.layout.list_addtag_item, null);
                                    TextView tagname = view.findViewById(R.id.tagname);
                                    tagname.setText(taginfo);
                                    return view;
                                }
                            });
                            // The partner-preference block is filled only when the profile has a
                            // condition. If it is absent, these views keep whatever they held
                            // before.
                            ZeouModel zhouzhimodel = data.condition;
                            if (zhouzhimodel != null) {
                                txtInfoWork.setText(getResources().getStringArray(R.array.zhiye_text)[zhouzhimodel.profession]);
                                txtInfoMoney.setText(getResources().getStringArray(R.array.shouru_text)[zhouzhimodel.income]);
                                txtMarryInfo.setText(getResources().getStringArray(R.array.marry_info_text)[zhouzhimodel.marital_status]);
                                txtInfoSon.setText(getResources().getStringArray(R.array.son_info_text)[zhouzhimodel.child_status]);
                                txtInfoMerryyear.setText(getResources().getStringArray(R.array.time_marry_text)[zhouzhimodel.years_to_marry]);
                                // A range needs at least two entries, and only the first two are
                                // used. For example, [25, 30] shows "25~30岁".
                                if (zhouzhimodel.age_range != null && zhouzhimodel.age_range.size() > 1) {
                                    txtInfoAge.setText(zhouzhimodel.age_range.get(0) + "~" + zhouzhimodel.age_range.get(1) + "岁");
                                }
                                if (zhouzhimodel.height_range != null && zhouzhimodel.height_range.size() > 1) {
                                    txtInfoShenggao.setText(zhouzhimodel.height_range.get(0) + " ~ " + zhouzhimodel.height_range.get(1) + "cm");
                                }
                            }
                            // The VIP icon is shown only when the expiry date falls on a later
                            // calendar day than today. An empty expiry gives -1 and hides it.
                            ivVip.setVisibility(getBetweenDay(data.service_vip_expired_at) > 0 ? View.VISIBLE : View.GONE);
                            ivShenzhen.setVisibility(data.is_idcard_verified ? View.VISIBLE : View.GONE);
                            // relation_status 1 means following, 2 mutual, 0 is labelled as
                            // blacklisted, and any other value, such as -1, shows the follow
                            // prompt. The click handler for rl_guanzhu branches on the same codes.
                            if (data.relation_status == 1) {
                                txtGuanzhu.setText("已关注");
                            } else if (data.relation_status == 2) {
                                txtGuanzhu.setText("互相关注");
                            } else if (data.relation_status == 0) {
                                txtGuanzhu.setText("解除拉黑");
                            } else {
                                txtGuanzhu.setText("加关注");
                            }
                        }

                    }

                    // No message is shown on failure; only the dialog is closed.
                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                    }
                });
    }

    /**
     * Returns -1 for an empty string, which callers treat as expired; otherwise counts calendar
     * days from now to the parsed time.
     */
    public int getBetweenDay(String time) {
        if (TextUtils.isEmpty(time))
            return -1;
        Date date = UtilHelper.parseDate(time);
        return getBetweenDay(new Date(), date);
    }

    /**
     * Counts whole calendar days from currentDate to targetDate, ignoring time of day. It starts
     * from the day-of-year difference and corrects it by the length of each year between the two.
     * The result is positive when the target is on a later day, 0 on the same day and negative for
     * earlier days.
     */
    public int getBetweenDay(Date currentDate, Date targetDate) {
        /** 获取当前系统时间 */
        Calendar today = new GregorianCalendar();
        today.setTime(currentDate);
        Calendar target = new GregorianCalendar();
        target.setTime(targetDate);
        // This difference is only correct when both dates fall in the same year; the loops below
        // fix it across years.
        int currentDayOfYear = target.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR);
        System.out.println("days=" + currentDayOfYear);
        int startYear = target.get(Calendar.YEAR);
        // Target in a later year: add the length of today's year, then step today forward, until
        // the years match. For example, today as day 365 of a 365-day year and the target as day 2
        // of the next year give 2 - 365 = -363, then -363 + 365 = 2.
        if (today.get(Calendar.YEAR) < startYear) {
            do {
                currentDayOfYear += today.getActualMaximum(Calendar.DAY_OF_YEAR);
                /** 把today推后一年,直到与目标同年 */
                today.add(Calendar.YEAR, 1);
            } while (today.get(Calendar.YEAR) != startYear);
        } else if (today.get(Calendar.YEAR) > startYear) {
            // Target in an earlier year: step today back first, then subtract that earlier year's
            // length. For example, today as day 3 and the target as day 360 of the previous
            // 365-day year give 360 - 3 = 357, then 357 - 365 = -8.
            do {
                /** 目标在往年时,把today提前一年并减去该年天数 */
                today.add(Calendar.YEAR, -1);
                currentDayOfYear -= today.getActualMaximum(Calendar.DAY_OF_YEAR);
            } while (today.get(Calendar.YEAR) != startYear);
        }
        return currentDayOfYear;
    }


    /**
     * Handles every tap on the profile page, with the ButterKnife annotation listing each view id
     * routed here.
     */
    @OnClick({R.id.rl_guanzhu, R.id.iv_person_more, R.id.iv_pic_add, R.id.iv_pic_more, R.id.txt_dongtai, R.id.rl_vip, R.id.rl_change_wx, R.id.rl_change_yuehui, R.id.txt_loves, R.id.rl_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chat:
                // Nothing happens until the profile (the chat target) is loaded.
                if (mUserModel == null) {
                    break;
                }
                // The days of the signed-in user's VIP left, as computed by UserInfoManager; above
                // 0 means VIP.
                int betweenDay = UserInfoManager.getBetweenDay();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The daily chat allowance is kept in Hawk under "chat_number" plus this
                // yyyy-MM-dd date, so each day reads its own counter.
                String today = simpleDateFormat.format(new java.util.Date());
                AppConfigModel appConfigModel = Hawk.get("config");
                UserModel userModel = Hawk.get("userMode");
                // When the app config requires verification (isNeedVerified == 1) and the
                // signed-in user is not ID-verified, chat is blocked and the verification screen
                // opens instead. The same check guards the WeChat exchange below.
                if (userModel != null && !userModel.is_idcard_verified && appConfigModel != null && appConfigModel.isNeedVerified == 1) {
                    goActivity(null, AlipayRenZhenActivity.class);
                } else {
                    int temp_count = Hawk.get("chat_number" + today);
                    LogUtils.d("limlit:" + temp_count);
                    // A chat opens when the user is VIP or still has allowance left today;
                    // otherwise the VIP page opens. The counter is decremented on every chat
                    // opened this way, VIP included.
                    if (betweenDay > 0 || (temp_count > 0)) {
                        String targetId = mUserModel.id;
                        String targetTitle = mUserModel.name;
                        Hawk.put("chat_number" + today, temp_count - 1);
                        // The sender's user info is attached to outgoing messages, so the other
                        // side can show name and avatar.
                        RongIM.getInstance().setMessageAttachedUserInfo(true);
                        RongIM.getInstance().startPrivateChat(this, targetId, targetTitle);
                    } else {
                        goActivity(null, VipActivity.class);
                    }

                }
                break;
            case R.id.iv_pic_add:
                selectMultPic();
                break;
            case R.id.iv_pic_more:
                // Does nothing when the profile has no photos; otherwise opens the pager at the
                // first photo with every gallery URL.
                if (imagesPic == null || imagesPic.size() == 0)
                    return;
                final List<ImageUploadModel> models = new ArrayList<>();
                for (int i = 0; i < imagesPic.size(); i++) {
                    ImageUploadModel uploadModel = new ImageUploadModel();
                    uploadModel.url = imagesPic.get(i);
                    models.add(uploadModel);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", (Serializable) models);
                Intent intent = new Intent(PersonHomeActivity.this, BaseImagePagerActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("oneself", isOneSelf);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.txt_dongtai:
                // Opens the user's posts, passing the profile id under "userid".
                Bundle bundle1 = new Bundle();
                bundle1.putString("userid", userid);
                goActivity(bundle1, PersonFindActivity.class);
                break;
            case R.id.rl_vip:
                goActivity(null, VipActivity.class);
                break;
            case R.id.rl_change_wx:
                AppConfigModel appConfigModel1 = Hawk.get("config");
                UserModel userModel1 = Hawk.get("userMode");
                if (userModel1 != null && !userModel1.is_idcard_verified && appConfigModel1 != null && appConfigModel1.isNeedVerified == 1) {
                    goActivity(null, AlipayRenZhenActivity.class);

                } else {
                    // Requesting a WeChat exchange with yourself does nothing, and repeated fast
                    // taps are dropped by ClickUtils.
                    if (UserInfoManager.getInstance().isOneSelf(userid))
                        return;
                    if (!ClickUtils.isNotFastClick())
                        return;
                    UserModel currentUser = Hawk.get("userMode");
                    // The signed-in user must have a WeChat id of their own before asking for
                    // someone else's; otherwise they are sent to edit their profile.
                    if (TextUtils.isEmpty(currentUser.wechat_id)) {
                        ToastUtils.show("请完善个人微信");
                        goActivity(null, MeInfoActivity.class);

                    } else {

                        // Only VIP users may send the exchange request; others are sent to the VIP
                        // page.
                        if (UserInfoManager.getBetweenDay() > 0) {
                            onRequestWx(userid);
                        } else {
                            goActivity(null, VipActivity.class);
                        }
                    }
                }
                break;
            case R.id.rl_change_yuehui:
                Bundle extras = new Bundle();
                // YueHuiActivity gets the profile id under "id", not "userid".
                extras.putString("id", userid);
                goActivity(extras, YueHuiActivity.class);
                break;
            case R.id.txt_loves:
            case R.id.rl_guanzhu:
                // relation_status -1 means no relation, so this follows with status "1". Status 0
                // shows "解除拉黑", so this removes the follow with type 2 and also lifts the IM
                // blacklist. Any other value (1 or 2) is a plain unfollow. Nothing happens until
                // mUserModel is loaded.
                if (mUserModel == null) {
                    break;
                }
                if (mUserModel.relation_status == -1) {
                    onFollow(mUserModel, "1");
                } else if (mUserModel.relation_status == 0) {
                    onUnFollow(mUserModel, 2);
                } else {
                    onUnFollow(mUserModel);
                }
                break;
            case R.id.iv_person_more:
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout_more, null);
                // Builds a focusable popup that closes on an outside touch and shows it just below
                // the "more" icon, 10 pixels down. Each menu item closes the popup.
                CustomPopWindow.PopupWindowBuilder popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).setFocusable(true).setOutsideTouchable(true);
                CustomPopWindow popWindow = popupWindowBuilder.create().showAsDropDown(findViewById(R.id.iv_person_more), 0, 10);
                contentView.findViewById(R.id.txt_report).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popWindow.dissmiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", userid);
                        goActivity(bundle, ReportActivity.class);
                    }
                });
                // The blacklist item is hidden on your own profile; report and share stay
                // available.
                if(UserInfoManager.getInstance().isOneSelf(userid)){
                    contentView.findViewById(R.id.txt_lahei).setVisibility(View.GONE);
                }
                contentView.findViewById(R.id.txt_lahei).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Status 0 asks the server to blacklist this user; onLaHei then adds the
                        // user to the IM blacklist too and reloads the profile.
                        onLaHei(userid, 0);
                        popWindow.dissmiss();
                    }
                });

                contentView.findViewById(R.id.txt_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share title, link and image all carry the invite code from
                        // getInvoite.
                        OnekeyShare oks = new OnekeyShare();
                        oks.disableSSOWhenAuthorize();
                        oks.setTitle("邯郸小红娘|谈恋爱，我们是认真的！");
                        oks.setTitleUrl("https://www.share.example/enroll?invitecode=" + invoite);
                        oks.setText("精准会员|实名认证|杜绝婚托");
                        oks.setImageUrl("https://test.cdn.example/?invitecode=" + invoite);
                        oks.setUrl("https://www.share.example/enroll?invitecode=" + invoite);
                        oks.show(PersonHomeActivity.this);
                        popWindow.dissmiss();
                    }
                });
                break;
        }
    }

    /**
     * Fetches the signed-in user's invite code for share links. Failures are ignored, so invoite
     * keeps its earlier value.
     */
    public void getInvoite() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getInvoite(),
                new SimpleSubscriber<HttpResult<ReadStatus>>() {
                    @Override
                    protected void _onNext(HttpResult<ReadStatus> result) {
                        ReadStatus data = result.getData();
                        if (data != null) {
                            invoite = data.invitecode;
                            LogUtils.d("invoite :" + invoite);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Sends postUserStatus for customid. On success, status 0 also adds the user to the IM
     * blacklist and reloads the profile so the label updates; any other status only shows a toast.
     * Server errors are ignored, and the IM blacklist is changed only after the server call
     * succeeds.
     */
    private void onLaHei(String customid, int status) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postUserStatus(customid, status),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        if (status == 0) {
                            RongIM.getInstance().addToBlacklist(customid, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.show("拉黑成功");
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                            requestData();
                        } else {
                            ToastUtils.show("取消拉黑");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Mirrors onLaHei but sends deleteUserStatus instead of postUserStatus. The success handling
     * is the same: status 0 adds the IM blacklist entry and reloads, and any other status shows a
     * toast.
     */
    private void onLaHei2(String customid, int status) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteUserStatus(customid, status),
                new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        if (status == 0) {
                            RongIM.getInstance().addToBlacklist(customid, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.show("拉黑成功");
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                            requestData();
                        } else {
                            ToastUtils.show("取消拉黑");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Sends a WeChat-exchange request to userid with a fixed second argument of 0, and confirms
     * with a toast; failures are silent.
     */
    private void onRequestWx(String userid) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postGetWx(userid, 0),
                new SimpleSubscriber<HttpResult<Object>>() {

                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        ToastUtils.show("发起交换请求");
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * Removes the follow relation on the server for every type. Type 1 shows the unfollow toast;
     * type 2 also removes the user from the IM blacklist, which is how a blacklisted profile is
     * restored.
     */
    private void onUnFollow(UserModel userModel, final int type) {
        SimpleSubscriber<HttpResult<UserMode>> followsimpleSubscribe = new SimpleSubscriber<HttpResult<UserMode>>() {

            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                if (type == 1)
                    ToastUtils.show("取消关注成功");
                else if (type == 2) {
                    RongIM.getInstance().removeFromBlacklist(userModel.id, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.show("解除拉黑成功");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
                // The label is reset at once for quick feedback, and requestData then replaces it
                // with the server's relation_status.
                userModel.relation_status = -1;
                txtGuanzhu.setText("加关注");
                requestData();
            }

            @Override
            protected void _onError(String message) {

            }
        };
        // The request is sent only after the subscriber is built, because the callbacks close over
        // userModel and type.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteUserFollow(userModel.id), followsimpleSubscribe);
    }

    /**
     * A plain unfollow, with type 1, which skips the IM blacklist step.
     */
    private void onUnFollow(UserModel userModel) {
        onUnFollow(userModel, 1);
    }

    /**
     * Follows the user with the given status string. On success it marks the local model as
     * following and reloads the profile; errors are ignored.
     */
    private void onFollow(UserModel userModel, String status) {
        SimpleSubscriber<HttpResult<UserMode>> followsimpleSubscribe = new SimpleSubscriber<HttpResult<UserMode>>() {

            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                ToastUtils.show("关注成功");
                userModel.relation_status = 1;
                txtGuanzhu.setText("已关注");
                requestData();
            }

            @Override
            protected void _onError(String message) {

            }
        };
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postUserFollow(userModel.id, status), followsimpleSubscribe);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and the photo picker's CHOOSE_REQUEST is the only
        // request code acted on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Without a network connection the picked images are dropped without
                        // notice.
                        if (!NetworkUtil.isNetworkConnected(this)) {
                            return;
                        }
                        final List<ImageModel> paths = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            ImageModel model = new ImageModel();
                            // The compressed copy of each picked image is uploaded, not the
                            // original file.
                            model.imgPath = selectList.get(i).getCompressPath();
                            paths.add(model);
                        }
                        // QiNiuUtils uploads these paths and reports back through handler, which
                        // reads msg.obj as this list with uploadPath filled in.
                        QiNiuUtils.getInstance().initImage(paths, handler);
                    }
                    break;
            }
        }
    }

    /**
     * Runs after an upload. It builds the full gallery from the existing images plus each new
     * upload, turned into an address with the "upload.host" setting, "files/" and the uploadPath,
     * and saves it as a JSON string under "images". For example, existing [a] plus upload x gives
     * [a, <upload.host>files/x]. mUserModel must already be loaded here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ImageModel> paths = (List<ImageModel>) msg.obj;
            if (paths != null && paths.size() > 0) {
                Map<String, Object> hashMap = new HashMap<>();
                List<String> picList = new ArrayList<>();
                if (mUserModel.images != null) {
                    picList.addAll(mUserModel.images);
                }
                for (int i = 0; i < paths.size(); i++) {
                    picList.add(com.welvitix.handan.config.HostConfig.get("upload.host") + "files/" + paths.get(i).uploadPath);
                }
                hashMap.put("images", new Gson().toJson(picList));
                onUpdateInfo(hashMap);
            }
        }
    };

    /**
     * Sends the changed profile fields to the server and reloads the page on success, so the new
     * photos show. Errors are ignored and leave the page as it was.
     */
    private void onUpdateInfo(Map<String, Object> map) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().UpdataInfoUseInfos(map),
                new SimpleSubscriber<HttpResult<UserModel>>() {
                    @Override
                    protected void _onNext(HttpResult<UserModel> result) {
                        requestData();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

}
