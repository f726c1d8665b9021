/*
 * Binds UserWhoModel rows, showing the customer user's badge, name, address_home, intro, gender
 * icon and avatar, and the time of the record itself. onFollow and onUnFollow post or delete a
 * follow for one user. On success each shows a toast, sets relation_status on that object to 1 or
 * -1, and redraws the whole list.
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
import com.welvitix.handan.module.model.UserWhoModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.ToastUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.util.List;

public class UserSeeMeAdapter extends BaseQuickAdapter<UserWhoModel, BaseViewHolder> {

    Context mContext;
    public UserSeeMeAdapter(Context context, int layoutResId, @Nullable List<UserWhoModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWhoModel item) {
        // Only customer is read, with no fallback to to_customer, so each item must carry a
        // customer.
        UserModel model = item.customer;
        ImageView ivVip = (ImageView) helper.getView(R.id.iv_vip);
        // The badge follows the user's is_rut, and GONE removes its space when false.
        ivVip.setVisibility(model.is_rut? View.VISIBLE : View.GONE);
        // The time comes from the record's create_at, not from the user's last_request_at as in
        // the UserModel adapters.
        helper.setText(R.id.txt_name,model.name)
                .setText(R.id.txt_guanzhu,model.address_home)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at));
        TextView txt = (TextView)helper.getView(R.id.txt_intro);
        // getView returns null when the layout has no txt_intro, so the intro is set only where
        // that view exists.
        if(txt!=null){
            txt.setText(model.intro);
        }
        CircleImageView avatar = (CircleImageView) helper.getView(R.id.iv_avator);
        ImageView sex =(ImageView)helper.getView(R.id.iv_sex);
        // Gender 1 shows the male icon; any other value shows the female one.
        if(model.gender == 1){
            sex.setImageResource(R.drawable.ic_male);
        }else {
            sex.setImageResource(R.drawable.ic_women);
        }
        ImageUtils.loadImage(mContext,model.avatar_url,avatar);
    }

    /**
     * status is passed through to postUserFollow. On success the given user is changed in place
     * and notifyDataSetChanged redraws every row.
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
     * Deletes the follow by the user's id. On success it sets relation_status to -1 on the same
     * object and redraws every row.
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
