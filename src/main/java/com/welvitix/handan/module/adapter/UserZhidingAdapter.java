/*
 * Binds UserModel rows, showing a badge only when is_rut is true, plus the name, address_home, the
 * intro, a text gender label and the avatar. onFollow and onUnFollow post or delete a follow for
 * one user. On success each shows the server message, sets relation_status on that same object to
 * 1 or -1, and redraws the whole list.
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
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.ToastUtils;

import java.util.List;

public class UserZhidingAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    Context mContext;
    public UserZhidingAdapter(Context context, int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        final UserModel model = item;
        TextView guanzhu = (TextView) helper.getView(R.id.txt_guanzhu);
        ImageView ivVip = (ImageView) helper.getView(R.id.iv_vip);
        // GONE rather than INVISIBLE, so the badge takes no space when is_rut is false.
        ivVip.setVisibility(item.is_rut? View.VISIBLE : View.GONE);
        helper.setText(R.id.txt_name,item.name)
                .setText(R.id.txt_guanzhu,item.address_home);
        guanzhu.setText(model.address_home);
        TextView txt = (TextView)helper.getView(R.id.txt_intro);
        // getView returns null when the layout has no txt_intro, so the intro is set only where
        // that view exists.
        if(txt!=null){
            txt.setText(model.intro);
        }
        ImageView avatar = (ImageView) helper.getView(R.id.iv_avator);
        // iv_sex must be a TextView in this adapter's layout, since it shows a text label rather
        // than an icon.
        TextView sex =(TextView)helper.getView(R.id.iv_sex);
        // Gender 1 gets one label; any other value, including 0, gets the other.
        if(item.gender == 1){
            sex.setText("男");
        }else {
            sex.setText("女");
        }
        ImageUtils.loadImage(mContext,item.avatar_url,avatar);
    }

    /**
     * status goes to postUserFollow unchanged. On success the item is changed in place and every
     * row is redrawn.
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
     * Deletes the follow by the user's id. On success it sets relation_status to -1 on that object
     * and redraws every row.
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
