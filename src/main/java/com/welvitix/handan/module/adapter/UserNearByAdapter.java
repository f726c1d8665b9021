/*
 * Binds UserModel rows, each showing a badge only when is_rut is true, plus the name,
 * address_home, a formatted distance, a friendly time from last_request_at, the intro and a gender
 * icon. getDistance turns the raw distance into a rounded metre or kilometre string. onFollow and
 * onUnFollow post or delete a follow for one user. On success each shows a toast, sets
 * relation_status on that same list object to 1 or -1, and redraws every row.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.api.api.Api;
import com.welvitix.handan.api.api.HttpUtils;
import com.welvitix.handan.api.api.SimpleSubscriber;
import com.welvitix.handan.api.model.HttpResult;
import com.welvitix.handan.api.model.UserMode;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class UserNearByAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    Context mContext;
    public UserNearByAdapter(Context context, int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        final UserModel model = item;
        ImageView ivVip = (ImageView) helper.getView(R.id.iv_vip);
        ivVip.setVisibility(item.is_rut? View.VISIBLE : View.GONE);
        helper.setText(R.id.txt_name,item.name)
                .setText(R.id.txt_guanzhu,item.address_home)
                .setText(R.id.txt_address,getDistance(item.distance))
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.last_request_at));
        TextView txt = (TextView)helper.getView(R.id.txt_intro);
        // getView returns null when the layout has no txt_intro, so the intro is set only where
        // that view exists.
        if(txt!=null){
            txt.setText(model.intro);
        }
        CircleImageView avatar = (CircleImageView) helper.getView(R.id.iv_avator);
        ImageView sex =(ImageView)helper.getView(R.id.iv_sex);
        // Gender 1 shows the male icon; any other value shows the female one.
        if(item.gender == 1){
            sex.setImageResource(R.drawable.ic_male);
        }else {
            sex.setImageResource(R.drawable.ic_women);
        }
        ImageUtils.loadImage(mContext,item.avatar_url,avatar);
    }

    /**
     * Values above 1000 are divided by 1000 and given "Km", so 1234.567 becomes 1.23Km. Exactly
     * 1000 stays in metres as "1000.0m", because doubleValue drops trailing zeros. new
     * BigDecimal(double) keeps the exact binary value, so 2.675 rounds to 2.67.
     */
    private String getDistance(double distance) {
        if(distance>1000) return new BigDecimal(distance/1000).setScale(2, RoundingMode.HALF_UP).doubleValue()+"Km";
        else return new BigDecimal(distance).setScale(2,RoundingMode.HALF_UP).doubleValue()+"m";
    }


    /**
     * status is passed through to postUserFollow. On success the item is changed in place and the
     * whole list is redrawn.
     */
    private void onFollow(final UserModel model, String status) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postUserFollow(model.id, status), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                ToastUtils.show(result.getMsg());
                model.relation_status = 1;
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }


    /**
     * Deletes the follow by the user's id. On success it marks the same object with
     * relation_status -1 and redraws every row.
     */
    private void onUnFollow(final UserModel customer) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteUserFollow(customer.id), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                ToastUtils.show(result.getMsg());
                customer.relation_status = -1;
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
}
