package com.welvitix.handan.module.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.config.MyConfig;
import com.welvitix.handan.model.ImageModel;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.fragment.ChatFragment;
import com.welvitix.handan.module.fragment.MessageFragment;
import com.welvitix.handan.module.model.AppConfigModel;
import com.welvitix.handan.module.model.EventAppExit;
import com.welvitix.handan.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;

/**
 * 登录后的主界面：首页 / 发现 / 消息 / 我的
 */
public class HomeActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION = 1002;

    View flContent;
    View svMine;
    TextView[] tabTexts;

    /**
     * Tabs 0 to 2 get fragments, created on first selection. Tab 3 has no fragment and shows
     * svMine instead.
     */
    Fragment[] fragments = new Fragment[3];
    /**
     * Starts at -1 so the first selectTab(0) is not skipped by the same-tab check.
     */
    int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        flContent = findViewById(R.id.fl_content);
        svMine = findViewById(R.id.sv_mine);
        // Order follows the tab index, not the id names: index 2 is txt_tab4 and index 3 is
        // txt_tab3.
        tabTexts = new TextView[]{
                (TextView) findViewById(R.id.txt_tab1),
                (TextView) findViewById(R.id.txt_tab2),
                (TextView) findViewById(R.id.txt_tab4),
                (TextView) findViewById(R.id.txt_tab3)};

        // Needed for onEvent and paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        selectTab(0);
        getAppConfig();
        getUseInfo();
        getLocation();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                selectTab(0);
                break;
            case R.id.ll_find:
                selectTab(1);
                break;
            case R.id.ll_message:
                selectTab(2);
                break;
            case R.id.ll_mine:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * Repeat clicks on the current tab return early. Every created fragment is hidden first. Then
     * the chosen one is added on its first visit or shown. Index 3 leaves all fragments hidden and
     * swaps the container for svMine.
     */
    private void selectTab(int index) {
        if (index == current) return;
        current = index;
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.m1 : R.color.color666));
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) transaction.hide(fragment);
        }
        if (index < fragments.length) {
            if (fragments[index] == null) {
                fragments[index] = createFragment(index);
                transaction.add(R.id.fl_content, fragments[index]);
            } else {
                transaction.show(fragments[index]);
            }
            flContent.setVisibility(View.VISIBLE);
            svMine.setVisibility(View.GONE);
        } else {
            flContent.setVisibility(View.GONE);
            svMine.setVisibility(View.VISIBLE);
        }
        // Allows a switch after state is saved, at the cost of that switch possibly not surviving
        // a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Index 0 gives ChatFragment and 1 gives MessageFragment. Any other index gives the
     * conversation list; only 2 reaches this method.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new ChatFragment();
            case 1:
                return new MessageFragment();
            default:
                return new ConversationListFragment();
        }
    }

    /**
     * "我的"页面各行
     */
    public void onMineClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.txt_mine_info:
                startActivity(new Intent(this, MeInfoActivity.class));
                break;
            case R.id.txt_mine_vip:
                startActivity(new Intent(this, VipActivity.class));
                break;
            case R.id.txt_mine_renzhen:
                startActivity(new Intent(this, AlipayRenZhenActivity.class));
                break;
            case R.id.txt_mine_following:
                startActivity(new Intent(this, FollowActivity.class));
                break;
            case R.id.txt_mine_followme:
                // The extras choose which list FollowActivity shows. The plain following row
                // passes neither.
                intent = new Intent(this, FollowActivity.class);
                intent.putExtra("followme", true);
                startActivity(intent);
                break;
            case R.id.txt_mine_follow_all:
                intent = new Intent(this, FollowActivity.class);
                intent.putExtra("followAll", true);
                startActivity(intent);
                break;
            case R.id.txt_mine_wx_request:
                startActivity(new Intent(this, QequestFriendActivity.class));
                break;
            case R.id.txt_mine_online:
                startActivity(new Intent(this, OnlineServiceActivity.class));
                break;
            case R.id.txt_mine_piaoliu:
                startActivity(new Intent(this, PiaoliuActivity.class));
                break;
            case R.id.txt_mine_jifen:
                startActivity(new Intent(this, JifengActivity.class));
                break;
            case R.id.txt_mine_invist:
                startActivity(new Intent(this, InvistActivity.class));
                break;
            case R.id.txt_mine_account:
                startActivity(new Intent(this, MeAccountActivity.class));
                break;
            case R.id.txt_mine_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.txt_mine_search:
                startActivity(new Intent(this, SearchUserActivity.class));
                break;
            case R.id.txt_mine_lianai:
                startActivity(new Intent(this, LianaiActivity.class));
                break;
            case R.id.txt_mine_topic:
                startActivity(new Intent(this, FindCreateTopicActivity.class));
                break;
            case R.id.txt_mine_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录或登录失效（403）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAppExit event) {
        // 设置页退出时已经清理过登录状态并打开了登录页
        if (UserInfoManager.getInstance().isUserLogin()) {
            // The check keeps cleanup and the login screen from running twice; finish happens in
            // either case.
            UserInfoManager.getInstance().onUserExit();
            startActivity(new Intent(this, LoginPassWordActivity.class));
        }
        finish();
    }

    /**
     * 发现页选完图片（188）后去发布动态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful picker result. A null or empty selection still opens the
        // publish screen with an empty list.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> pictureList = PictureSelector.obtainMultipleResult(data);
            ArrayList<ImageModel> list = new ArrayList<>();
            if (pictureList != null) {
                for (LocalMedia media : pictureList) {
                    ImageModel model = new ImageModel();
                    // Stores the compressed file path, not the original.
                    model.imgPath = media.getCompressPath();
                    model.w = media.getWidth();
                    model.h = media.getHeight();
                    list.add(model);
                }
            }
            Intent intent = new Intent(this, FindAddWeiboActivity.class);
            // Passed as a Serializable ArrayList, so ImageModel must be serializable for the extra
            // to be written.
            intent.putExtra("list", list);
            startActivity(intent);
        }
    }

    private void getAppConfig() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getAppConfig(), new SimpleSubscriber<HttpResult<AppConfigModel>>() {
            @Override
            protected void _onNext(HttpResult<AppConfigModel> result) {
                AppConfigModel model = result.getData();
                // On null data the previously cached config is kept.
                if (model == null) return;
                Hawk.put(MyConfig.SP_CACHE_CONFIG, model);
                // 每天的聊天次数
                String key = MyConfig.SP_CACHE_CHAT_NUMBER + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // Seeds the day's count only once, so a later fetch the same day does not
                // overwrite a count already stored.
                if (!Hawk.contains(key)) {
                    Hawk.put(key, model.chat_times_limit);
                }
            }

            // SimpleSubscriber has already shown the error toast.
            @Override
            protected void _onError(String message) {

            }
        });
    }

    private void getUseInfo() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUseInfo(), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                UserModel m = result.getData();
                if (m == null) return;
                Hawk.put(MyConfig.SP_CACHE_USERMODEL, m);
                // Set before connecting so the user id is available while the IM connection is
                // pending.
                UserInfoManager.uid = m.id;
                UserInfoManager.getInstance().setmVipTime(m.service_vip_expired_at);
                // The callbacks only log; a failed connection is not retried here.
                RongIM.connect(m.im_token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                        LogUtils.d("rong connect : " + userId);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.d("rong connect error : " + errorCode);
                    }

                    @Override
                    public void onTokenIncorrect() {
                        LogUtils.d("rong token incorrect");
                    }
                });
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 最近一次定位写入 MyConfig.Lat / Lon（请求头里带上）
     */
    private void getLocation() {
        // Either permission is enough. Both are requested only when neither is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            // Resumed from onRequestPermissionsResult once any permission is granted.
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null) return;
        try {
            // Only enabled providers are checked, and the first cached fix wins. No fresh fix is
            // requested, so Lat and Lon stay unchanged when no provider has one.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    MyConfig.Lat = String.valueOf(location.getLatitude());
                    MyConfig.Lon = String.valueOf(location.getLongitude());
                    return;
                }
            }
        } catch (SecurityException e) {
            LogUtils.d("location : " + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // One granted result is enough to retry. If all are denied, the location is left
            // unset.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                    return;
                }
            }
        }
    }

    /**
     * The home screen cannot be closed by the slide-back gesture.
     */
    @Override
    public boolean supportSlideBack() {
        return false;
    }
}
