/*
 * Binds UserWhoModel request rows into a list. Each row shows the other user's name, avatar,
 * gender icon and request time, and then either a fixed status label or a pair of action buttons.
 * The row's state picks which of these appears, and so does the type field set through setType. A
 * button tap goes to onRefund, which posts the request id and the chosen status to the server. On
 * success, status 1 opens a private chat with that user, and both statuses notify the registered
 * OnCallBack so the host can reload the data. The callback is read when the response arrives, so
 * it must be set before a tap completes.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.activity.MeInfoActivity;
import com.welvitix.handan.module.activity.PersonHomeActivity;
import com.welvitix.handan.module.model.UserWhoModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.welvitix.handan.utils.UtilHelper;
import com.orhanobut.hawk.Hawk;

import io.rong.imkit.RongIM;

import java.util.List;

public class RequsetFriendAdapter extends BaseQuickAdapter<UserWhoModel, BaseViewHolder> {

    /**
     * Used to start activities and the chat from inside click listeners and network callbacks, not
     * only while a row is being bound.
     */
    Context mContext;
    /**
     * Optional listener notified after any successful onRefund; when it is null the response only
     * opens the chat, if any.
     */
    OnCallBack onCallBack;
    /**
     * Defaults to 1, so pending rows show the buttons unless setType(0) is called; any value other
     * than 0 behaves like 1.
     */
    int type=1;
    public RequsetFriendAdapter(Context context, int layoutResId, @Nullable List<UserWhoModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWhoModel item) {
        // The row's user is customer when present, otherwise to_customer, so one layout serves
        // rows where either side of the request is filled in.
        UserModel model = item.customer;
        if(item.customer == null) model = item.to_customer;
        // Captured as final so the avatar listener, created now but run on a later tap, can read
        // it.
        final String userid = model.id;
        helper.setText(R.id.txt_name,model.name).setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at));
        CircleImageView avatar = (CircleImageView) helper.getView(R.id.iv_avator);
        // A tap on the avatar opens PersonHomeActivity with the user id in the extras under the
        // key "userid".
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("userid",userid);
                Intent intent = new Intent(mContext,PersonHomeActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        ImageView sex =(ImageView) helper.getView(R.id.iv_sex);
        TextView status = (TextView) helper.getView(R.id.txt_status);
        LinearLayout statusLayout = (LinearLayout)helper.getView(R.id.ll_status);
        // Gender 1 shows the male icon; any other value, including 0, shows the female one.
        if(model.gender == 1){
            sex.setImageResource(R.drawable.ic_male);
        }else {
            sex.setImageResource(R.drawable.ic_women);
        }
        // Status 1 and 2 show a label and hide the button row, and status 0 depends on type. Any
        // other value leaves both views' text and visibility as last set on this recycled view.
        if(item.status == 1){
            status.setText("已同意");
            status.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }else if(item.status == 2){
            status.setText("已拒绝");
            status.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }else if(item.status == 0){
            if(type==0){
                status.setText("等待答复");
                status.setVisibility(View.VISIBLE);
                statusLayout.setVisibility(View.GONE);
            }else{
                status.setVisibility(View.GONE);
                statusLayout.setVisibility(View.VISIBLE);
                // Copied into a final local so both button listeners can capture the row's user.
                final UserModel modelUser = model;
                // This button always sends status 2 for this row's request id.
                helper.getView(R.id.txt_btn_refund).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRefund(item.id,modelUser,2);
                    }
                });
                helper.getView(R.id.txt_btn_join).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current user is read from Hawk under "userMode" at tap time, not at
                        // bind time. If its wechat_id is empty, the tap shows a toast and opens
                        // MeInfoActivity instead of sending status 1.
                        UserModel mode = Hawk.get("userMode");
                        if(TextUtils.isEmpty(mode.wechat_id)){
                            ToastUtils.show("请完善个人微信");
                            mContext.startActivity(new Intent(mContext, MeInfoActivity.class));
                        }else {
                            onRefund(item.id,modelUser,1);
                        }
                    }
                });
            }

        }

        // Runs after every branch, so the avatar is reloaded on each bind whatever the status.
        ImageUtils.loadImage(mContext,model.avatar_url,avatar);
    }

    /**
     * Posts the request id with status 1 from the join button or 2 from the refund button. No
     * local row is changed here; the list updates only through the callback. _onError does
     * nothing, so a failed request fires no callback.
     */
    public void onRefund(String id, final UserModel model, final int status) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postGetWxRefund(id, status), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                // Only status 1 starts a private chat, using the id and name of the user captured
                // when the row was bound.
                if(status == 1){
                    //发起会话
                    RongIM.getInstance().startPrivateChat(mContext, model.id, model.name);
                }
                if(onCallBack!=null){
                    onCallBack.onCallBack();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Affects rows bound after the call; rows already on screen change only when the adapter
     * redraws them.
     */
    public void setType(int type){
        this.type=type;
    }
    public interface OnCallBack{
        void onCallBack();
    }
}
