/*
 * Offers three actions from one screen. The first opens a dialog where typed text is posted to the
 * server. The second fetches a message and shows it with its sender's name in another dialog. The
 * third opens PiaoLiuMsgActivity. Posting and fetching each keep their own per-day counter in
 * Hawk, under a key suffixed with today's date. When a counter is used up and
 * UserInfoManager.getBetweenDay() is not positive, VipActivity opens instead of the request.
 * Submitting text plays an animation on v1, and each fetch click shakes v2. onCreate binds views
 * after setContentView so that the bound views exist.
 */
package com.welvitix.handan.module.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserInfoManager;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.UserWhoModel;
import com.welvitix.handan.utils.DensityUtils;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PiaoliuActivity extends BaseActivity {

    /**
     * Visible only while the anim_piaoliu animation runs after a send; its end listener hides it
     * again.
     */
    @BindView(R.id.v1)
    ImageView v1;
    /**
     * Shaken on each fetch click. It is hidden when the shake ends or when the fetched-message
     * dialog is dismissed, whichever comes first.
     */
    @BindView(R.id.v2)
    ImageView v2;
    @BindView(R.id.rl_jian)
    RelativeLayout rlJian;
    @BindView(R.id.rl_piao)
    RelativeLayout rlPiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piaoliu);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
    }

    /**
     * Builds and shows the compose dialog. The AlertDialog is shown first, then its window is
     * resized and its content replaced with layout_dialog_piaoliu, so the builder's own layout is
     * never filled in.
     */
    private void onPiaoLiu() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        final Dialog dialog = builder.create();
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = dialog.getWindow();
        // Width is the screen width minus 50 dp, and the height keeps the window's current value.
        // For example, a 1080 px wide screen with dp2px returning 150 gives a 930 px wide dialog.
        dialogWindow.setLayout(dm.widthPixels - DensityUtils.dp2px(this, 50), dialogWindow.getAttributes().height);
        // AlertDialog sets this flag when its own layout has no text field. Clearing it lets the
        // soft keyboard open for ed_content in the replacement view.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_piaoliu, null);
        EditText ed_content = dialogView.findViewById(R.id.ed_content);
        dialogView.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and leaves the dialog open; nothing is posted and
                // the day's counter is untouched.
                if (TextUtils.isEmpty(ed_content.getText().toString())) {
                    ToastUtils.show("\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                // The post is started, then the dialog closes and the v1 animation plays at once,
                // without waiting for the server's reply.
                onPiaoLiuPingz(ed_content.getText().toString());
                dialog.dismiss();
                onAmin();
            }
        });
        dialog.getWindow().setContentView(dialogView);
    }

    /**
     * Posts content when allowed. The day's send counter lives under piaoliu_jian_number followed
     * by the yyyy-MM-dd date, so each calendar day gets a fresh key.
     */
    private void onPiaoLiuPingz(String content) {
        int times = UserInfoManager.getBetweenDay();

        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // A missing key reads as 3, so each day starts with three sends. The first send of the day
        // reads 3 and stores 2, and the fourth reads 0.
        int ye = Hawk.get("piaoliu_jian_number" + date, 3);
        LogUtils.d("limlit:" + ye);
        // Either a positive getBetweenDay() or a remaining count lets the send through. The
        // counter is decremented on every allowed send, so with getBetweenDay() positive it keeps
        // falling below zero.
        if (times > 0 || ye > 0) {
            Hawk.put("piaoliu_jian_number" + date, --ye);
            // Both callbacks are empty, so the reply is ignored and the counter stays decremented
            // whether or not the post succeeds.
            HttpUtils.getInstance().toSubscribe(Api.getInstance().postPiaoLiu(content), new SimpleSubscriber<HttpResult<Object>>() {
                @Override
                protected void _onNext(HttpResult<Object> result) {

                }

                @Override
                protected void _onError(String message) {

                }
            });
        } else {
            // Reached only when getBetweenDay() is not positive and the count is 0 or less; no
            // request is sent.
            goActivity(null, VipActivity.class);
        }

    }


    /**
     * Dispatches clicks wired by the view binding. rl_jian opens the compose dialog, rl_piao both
     * requests a message and starts the v2 shake, and rl_list opens PiaoLiuMsgActivity.
     */
    @OnClick({R.id.rl_jian, R.id.rl_piao, R.id.rl_list, R.id.v2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_jian:
                onPiaoLiu();
                break;
            case R.id.rl_piao:
                // The shake starts even when onJianRequest redirects to VipActivity, because
                // onJian does not check the counter.
                onJianRequest();
                onJian();
                break;
            case R.id.rl_list:
                goActivity(null, PiaoLiuMsgActivity.class);
                break;
        }
    }

    /**
     * Shows a fetched message s, with a header built around name. It uses the same sizing as the
     * compose dialog but a read-only layout.
     */
    private void onPiaoLiuShowContent(String s, String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        final Dialog dialog = builder.create();
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(dm.widthPixels - DensityUtils.dp2px(this, 50), dialogWindow.getAttributes().height);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_piaoliu_jian, null);
        TextView ed_content = dialogView.findViewById(R.id.ed_content);
        TextView ed_name = dialogView.findViewById(R.id.ed_name);
        ed_content.setText(s);
        ed_name.setText("\u6765\u81ea" + name + "\u7684\u6f02\u6d41\u74f6");
        dialog.getWindow().setContentView(dialogView);
        // Closing this dialog hides v2 even if its shake animation is still running.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                v2.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fetches one message when allowed. Its per-day counter is stored under piaoliu_pao_number
     * plus the date, separate from the send counter, with the same default of 3 and the same
     * getBetweenDay() bypass.
     */
    private void onJianRequest() {
        int times = UserInfoManager.getBetweenDay();

        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int ye = Hawk.get("piaoliu_pao_number" + date, 3);
        LogUtils.d("limlit:" + ye);
        if (times > 0 || ye > 0) {
            Hawk.put("piaoliu_pao_number" + date, --ye);
            HttpUtils.getInstance().toSubscribe(Api.getInstance().getPiaoLiu(), new SimpleSubscriber<HttpResult<UserWhoModel>>() {
                @Override
                protected void _onNext(HttpResult<UserWhoModel> userWhoModelHttpResult) {
                    // The dialog opens only on a successful reply, reading the text and the
                    // customer's name from the returned UserWhoModel. Errors are ignored.
                    onPiaoLiuShowContent(userWhoModelHttpResult.getData().text, userWhoModelHttpResult.getData().customer.name);
                }

                @Override
                protected void _onError(String message) {

                }
            });
        } else {
            goActivity(null, VipActivity.class);
        }
    }

    /**
     * Shakes v2 between offsets (12, 3) and (-12, -3) pixels from its laid-out position.
     */
    private void onJian() {
        //位移操作
        TranslateAnimation translateAnimation = new TranslateAnimation(12.0f, -12.0f, 3.0f, -3.0f);
        //设置插值器
        translateAnimation.setInterpolator(new OvershootInterpolator());
        //设置动画执行时间
        translateAnimation.setDuration(200);
        //设置动画重复次数
        translateAnimation.setRepeatCount(15);
        //设置动画效果重复模式
        translateAnimation.setRepeatMode(Animation.REVERSE);
        //执行动画
        v2.setVisibility(View.VISIBLE);
        // The listener is attached after startAnimation. This still catches the end, because the
        // animation only begins on the next frame drawn.
        v2.startAnimation(translateAnimation);
        //监听动画执行结束，隐藏view
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * Makes v1 visible, plays the anim_piaoliu resource on it, and hides it again when the
     * animation ends.
     */
    private void onAmin() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_piaoliu);
        v1.setVisibility(View.VISIBLE);
        v1.startAnimation(animation);
        //监听动画执行结束，隐藏view
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v1.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

}
