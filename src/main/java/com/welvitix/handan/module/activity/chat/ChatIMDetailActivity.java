/*
 * Drives the header of a RongIM conversation screen, taking the target id, title and conversation
 * type from the data URI of the launching Intent. For a group it loads the topic to refresh the
 * SDK's group cache and the title, and shows an exit button; once confirmed, that button deletes
 * the group on the server and removes the local conversation. For any other type it loads the
 * peer's profile, registers a user info provider with the SDK, and stores a VIP flag in Hawk while
 * the expiry date is still ahead. mTargetId is set in onCreate and read by every request callback
 * and click handler.
 */
package com.welvitix.handan.module.activity.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.base.BaseActivity;
import com.welvitix.handan.module.model.TopicModel;
import com.welvitix.handan.utils.LogUtils;
import com.welvitix.handan.utils.UtilHelper;
import com.orhanobut.hawk.Hawk;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ChatIMDetailActivity extends BaseActivity {


    /**
     * Group id for GROUP conversations and user id otherwise; it stays null when the Intent
     * carries no data URI, and then no request is ever sent.
     */
    String mTargetId;
    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    /**
     * 会话类型
     */
    private Conversation.ConversationType mConversationType;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without a data URI nothing is parsed, no request runs, and both header buttons keep the
        // visibility set in the layout.
        if (intent != null && intent.getData() != null) {
            mTargetId = intent.getData().getQueryParameter("targetId"); //获得当前会话Id.
            String title = getIntent().getData().getQueryParameter("title");
            // The last path segment names the conversation type, so a URI ending in "/private"
            // yields PRIVATE; valueOf throws IllegalArgumentException if the upper-cased segment
            // is not an enum constant name.
            String type = intent.getData().getLastPathSegment().toUpperCase(Locale.US);
            mConversationType = Conversation.ConversationType.valueOf(type);
            // The URI title is only a first value; the server response in either branch overwrites
            // it on success.
            if (!TextUtils.isEmpty(title))
                txtTitle.setText(title);

            if (mConversationType == Conversation.ConversationType.GROUP) {
                ivExit.setVisibility(View.VISIBLE);
                sendRquest();
                ivUser.setVisibility(View.GONE);
            } else {
                requestData();
                ivUser.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the peer's profile. On success it replaces the title with the server name, registers
     * the provider and may set the VIP flag. Errors are ignored, so the URI title stays.
     */
    private void requestData() {

        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserInfo(mTargetId), new SimpleSubscriber<HttpResult<UserModel>>() {
            @Override
            protected void _onNext(HttpResult<UserModel> result) {
                UserModel model = result.getData();
                // Positive only when the expiry date falls on a later calendar day than today; an
                // empty date gives -1.
                int temp = getBetweenDay(model.service_vip_expired_at);
                txtTitle.setText(model.name);

                // Registers a provider that answers the peer's id with this peer's name and
                // avatar, and lets the SDK cache the answer.
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String s) {
                        return mTargetId.equals(s) ? new UserInfo(mTargetId, model.name, Uri.parse(model.avatar_url)) : null;
                    }
                }, true);
                // Only ever writes true, under a key such as "Vip42" for target "42", so a later
                // non-VIP result leaves an earlier stored flag in place.
                if (temp > 0) {
                    LogUtils.d("vip true");
                    Hawk.put("Vip"+mTargetId,true); //是否是vip
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Days from today to the parsed date string, or -1 for null or empty input. A date one day
     * back also gives -1, so callers can only rely on the result being positive.
     */
    public static int getBetweenDay(String vType) {
        if (TextUtils.isEmpty(vType))
            return -1;
        Date d2 = UtilHelper.parseDate(vType);
        // 日期相减得到相差的日期
        return getBetweenDay(new Date(), d2);
    }

    /**
     * Counts calendar-day boundaries from d1 to d2, ignoring time of day, and is negative when d2
     * is earlier. Example: d1 on day 364 of a 365-day year and d2 on day 2 of the next year gives
     * 2 - 364 = -362, and the first loop then adds 365 for a result of 3.
     */
    public static int getBetweenDay(Date d1, Date d2) {

        Calendar cal1 = new GregorianCalendar();
        Calendar cal2 = new GregorianCalendar();
        cal1.setTime(d1);
        cal2.setTime(d2);
        int days = cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
        System.out.println("days=" + days);
        int y2 = cal2.get(Calendar.YEAR);
        // 跨年时加上（或减去）中间各年的天数
        while (cal1.get(Calendar.YEAR) < y2) {
            days += cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
            cal1.add(Calendar.YEAR, 1);
        }
        // This mirrors the loop above for d1 after d2. The step back comes first, so the years
        // from d2's year up to, but not including, d1's year are subtracted.
        while (cal1.get(Calendar.YEAR) > y2) {
            cal1.add(Calendar.YEAR, -1);
            days -= cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return days;
    }

    /**
     * Loads the topic for a group conversation. On success the group name is wrapped in '#' for
     * both the SDK's group cache and the title. Errors are ignored.
     */
    private void sendRquest() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTopicModel(mTargetId)
                , new SimpleSubscriber<HttpResult<TopicModel>>() {
                    @Override
                    protected void _onNext(HttpResult<TopicModel> result) {
                        TopicModel model = result.getData();
                        Group group = new Group(model.id, "#" + model.name + "#", Uri.parse(model.logo_url));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                        txtTitle.setText("#" + model.name + "#");
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /**
     * onCreate shows only one of the two buttons, exit for groups and user for other types, so
     * each case runs only for its conversation type.
     */
    @OnClick({R.id.iv_exit, R.id.iv_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("是否退出群聊？")
                        .setTitle("")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The group is deleted only on confirm; the negative button just
                                // closes the dialog.
                                onDelete();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
                break;
            case R.id.iv_user:
                // The button is visible only for non-group conversations, so mTargetId is a user
                // id here.
                Intent intent = new Intent(this, PersonHomeActivity.class);
                intent.putExtra("userid", mTargetId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Deletes the group on the server. On success the screen closes and the local conversation is
     * removed; on error nothing happens and the screen stays open.
     */
    private void onDelete() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteGroup(mTargetId)
                , new SimpleSubscriber<HttpResult<Object>>() {
                    @Override
                    protected void _onNext(HttpResult<Object> result) {
                        finish();
                        // The null callback means the result of the local removal is never
                        // observed.
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, mTargetId, null);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    public void OnNotice(View view) {

    }
}
