/*
 * Collects profile details after registration (avatar, nickname, gender, birth date and home area)
 * and sends them to the server before opening RegisterXiangQingActivity. The avatar travels
 * separately. A picked image comes back through onActivityResult and is uploaded with QiNiuUtils.
 * The handler's message then posts the image URL through onUpdateInfo with selectAvator true. The
 * join button posts the other fields through the same method with selectAvator false, and only
 * that path dismisses the loading dialog and leaves the screen. The gender, birthday and
 * avatar-flag fields are written by the popup, picker and upload callbacks and read by the join
 * check.
 */
package com.welvitix.handan.module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.ImageModel;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.adapter.AddressAdapter;
import com.welvitix.handan.module.base.BasePictureActivity;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.NetworkUtil;
import com.welvitix.handan.utils.QiNiuUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善信息
 */

public class RegisterCompleteActivity extends BasePictureActivity {


    @BindView(R.id.iv_back)
    ImageView ivback;
    @BindView(R.id.me_info_avatar)
    CircleImageView meInfoAvatar;
    @BindView(R.id.txt_info_sex)
    TextView txtInfoSex;
    @BindView(R.id.txt_info_name)
    EditText txtInfoName;
    @BindView(R.id.txt_info_birthday)
    TextView txtInfoBirthday;
    @BindView(R.id.txt_info_address)
    TextView txtInfoAddress;
    @BindView(R.id.txt_join)
    Button txtJoin;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_info_sex)
    RelativeLayout rlInfoSex;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;

    /**
     * Stays 1 unless the gender popup changes it, so joining without opening that popup sends 1.
     */
    int gender = 1;//1男 2女

    /**
     * Set together with the age text in the date picker callback, so a non-empty age text means
     * this is set too. Its form is yyyy-MM-dd HH:mm:ss.
     */
    String birthday;
    AddressAdapter homeAdapter;
    //是否已选择头像
    boolean isSelectAvator;

    /**
     * The last picked date, used as the picker's initial selection when the picker opens again.
     */
    Date mCurDate;
    long timeBirthday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_complete);
        ButterKnife.bind(this);

        // A non-empty From extra hides the back arrow on this screen.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("From"))) {
            ivback.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.me_info_avatar, R.id.rl_info_sex, R.id.rl_birthday, R.id.txt_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_info_avatar:
                selectSingPic();
                break;
            case R.id.rl_info_sex:
                onSex();
                break;
            case R.id.rl_birthday:
                onDate();
                break;
            // The avatar must already be picked (the upload handler sets isSelectAvator), and the
            // name, age text and area must be non-empty. The first missing item shows its toast
            // and returns before the dialog opens.
            case R.id.txt_join:
                String nickname = txtInfoName.getText().toString();
                String age = txtInfoBirthday.getText().toString();
                String addressHome = txtInfoAddress.getText().toString();
                if (!isSelectAvator) {
                    ToastUtils.show("请选择头像");
                    return;
                }
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.show("请输入昵称");
                    return;
                }
                if (TextUtils.isEmpty(age)) {
                    ToastUtils.show("请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(addressHome)) {
                    ToastUtils.show("请选择地址");
                    return;
                }

                // age holds the number shown in txtInfoBirthday, not the date; gender is sent as
                // its digit text.
                Map<String, String> map = new HashMap<>();
                map.put("address_home", addressHome);
                map.put("age", age);
                map.put("birthday", birthday);
                map.put("gender", "" + gender);
                map.put("name", nickname);
                // The dialog opened here is closed by onUpdateInfo's callbacks, because this call
                // passes false.
                getLoadDialogAndShow();
                onUpdateInfo(false, map);
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.rl_address)
    public void onViewClicked() {
        onAddress();
    }

    private void onAddress() {
        // showPopWindow comes from the base class and anchors the popup to parent_layout.
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_pop_address, null);
        final PopupWindow popupWindow = showPopWindow(popView, findViewById(R.id.parent_layout));
        initPopList(popupWindow, popView);
    }

    private void initPopList(final PopupWindow popupWindow, View popView) {
        // A tap on the popup root outside the list closes it and leaves the address unchanged.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        RecyclerView recyclerView = popView.findViewById(R.id.list_address);
        // A fixed list of 19 area names. The item click handler indexes this same list, so a
        // position maps directly to the text shown.
        final List<String> data = new ArrayList<>();
        data.add("邯郸市");
        data.add("邯山区");
        data.add("丛台区");
        data.add("复兴区");
        data.add("峰峰矿区");
        data.add("肥乡区");
        data.add("永年区");
        data.add("临漳县");
        data.add("成安县");
        data.add("大名县");
        data.add("涉县");
        data.add("磁县");
        data.add("邱县");
        data.add("鸡泽县");
        data.add("广平县");
        data.add("馆陶县");
        data.add("魏县");
        data.add("曲周县");
        data.add("武安市");
        // A new adapter is made each time the popup opens, replacing the one held in the field.
        homeAdapter = new AddressAdapter(R.layout.item_address, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String addres = data.get(position);
                txtInfoAddress.setText(addres);
                popupWindow.dismiss();
            }
        });

        recyclerView.setAdapter(homeAdapter);

    }


    /**
     * Each choice sets both the visible text and the gender code, so the two stay in step.
     */
    private void onSex() {
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_pop_sex, null);
        final PopupWindow popupWindow = showPopWindow(popView, findViewById(R.id.parent_layout));
        View man = popView.findViewById(R.id.txt_sex_man);
        View women = popView.findViewById(R.id.txt_sex_women);
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInfoSex.setText("男");
                gender = 1;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtInfoSex.setText("女");
                gender = 2;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // A tap on the popup root outside the two options closes it and keeps the current gender.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    /**
     * Builds a year-month-day picker. Its range runs from January 1 eighty years back to December
     * 28 of the current year. With no earlier pick, it starts on December 28 twenty-three years
     * back; after a pick it reopens on mCurDate.
     */
    public void onDate() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        //设置起始时间
        startDate.set(selectedDate.get(Calendar.YEAR) - 80, 0, 1);
        //设置终点时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), 11, 28);
        if (mCurDate != null) {
            selectedDate.setTime(mCurDate);
        } else {
            Calendar today = Calendar.getInstance();
            today.set(today.get(Calendar.YEAR) - 23, 11, 28);
            selectedDate.setTime(today.getTime());
        }
        // The callback stores the date for reopening, writes the age text, and keeps the birthday
        // both as a string and as milliseconds. The boolean array in setType shows only the year,
        // month and day columns and hides hour, minute and second.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mCurDate = date;
                Date curDate = new Date();
                // Both getYear values count from 1900, so that offset cancels in the difference.
                int selectedYear = date.getYear();
                int nowYear = curDate.getYear();
                int age;
                //按年份差加一计算年龄
                age = nowYear - selectedYear + 1;
                // Example: for a date 23 years back, nowYear minus selectedYear is 23 and 24 is
                // shown; month and day do not affect the result.
                txtInfoBirthday.setText("" + age);

                birthday = getTime(date);
                timeBirthday = date.getTime();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#dddddd"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#666666"))
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setBackgroundId(0x00FFFFFF)//设置外部遮罩颜色
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    /**
     * 获取日期
     */
    public String getTime(Date date) {
        // With no locale or zone given, SimpleDateFormat uses the device defaults.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }


    /**
     * selectAvator chooses the follow-up. True is the avatar-only update, which sets the flag and
     * leaves the dialog alone. False is the join update: on success it closes the dialog, opens
     * RegisterXiangQingActivity and finishes; on error it only closes the dialog.
     */
    private void onUpdateInfo(final boolean selectAvator, Map<String, String> map) {
        HttpUtils.getInstance().toSubscribe(
                Api.getInstance().UpdataInfoUseInfo(map),
                new SimpleSubscriber<HttpResult<UserModel>>() {
                    @Override
                    protected void _onNext(HttpResult<UserModel> userModelHttpResult) {
                        if (selectAvator) {
                            isSelectAvator = true;
                        } else {
                            getLoadDialogAndDismiss();
                            goActivity(null, RegisterXiangQingActivity.class);
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (!selectAvator) {
                            getLoadDialogAndDismiss();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, and that result is ignored.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                // Only the first picked item is used.
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        //网络现在是否连接
                        boolean isNet = NetworkUtil.isNetworkConnected(this);
                        // Without a connection nothing happens: no preview is shown and
                        // isSelectAvator stays unchanged.
                        if (isNet) {
                            //连接上网络进行是上传图片

                            Glide.with(this).load(selectList.get(0).getPath()).into(meInfoAvatar);
                            // The preview loads from getPath, while the upload uses getCutPath,
                            // the cropped file path.
                            List<ImageModel> images = new ArrayList<>();
                            ImageModel imageModel = new ImageModel();
                            imageModel.imgPath = selectList.get(0).getCutPath();
                            images.add(imageModel);
                            // The upload result arrives later as a message to handler.
                            QiNiuUtils.getInstance().initImage(images, handler);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Casts msg.obj to the list of uploaded ImageModel. The first entry's uploadPath is appended
     * to the upload.host value plus files/ to form avatar_url.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ImageModel> imageModels = (List<ImageModel>) msg.obj;
            if (imageModels != null && imageModels.size() > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("avatar_url", com.welvitix.handan.config.HostConfig.get("upload.host") + "files/" + imageModels.get(0).uploadPath);
                onUpdateInfo(true, map);
                // The flag is set as soon as the update request is sent, without waiting for its
                // response.
                isSelectAvator = true;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the picture library's cached files so they do not outlive this screen.
        PictureFileUtils.deleteCacheDirFile(this);
    }
}
