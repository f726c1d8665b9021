/*
 * Binds UserModel rows, each showing a badge only when is_rut is true, plus the name,
 * address_home, a friendly time from last_request_at, the intro and a text gender label. onFollow
 * and onUnFollow post or delete a follow for one user. On success each shows the server message as
 * a toast, sets relation_status on that same list object to 1 or -1, and redraws the whole list.
 * convert does not read relation_status.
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
import com.welvitix.handan.utils.UtilHelper;

import java.util.List;

public class UserGuanzhuAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    Context mContext;
    public UserGuanzhuAdapter(Context context, int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        final UserModel model = item;
        ImageView ivVip = (ImageView) helper.getView(R.id.iv_vip);
        // GONE rather than INVISIBLE, so the badge takes no space when is_rut is false.
        ivVip.setVisibility(item.is_rut? View.VISIBLE : View.GONE);
        helper.setText(R.id.txt_name,item.name)
                .setText(R.id.txt_guanzhu,item.address_home)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.last_request_at));
        TextView txt = (TextView)helper.getView(R.id.txt_intro);
        // getView returns null when the layout has no txt_intro, so layouts without an intro view
        // still work and the text is skipped.
        if(txt!=null){
            txt.setText(model.intro);
        }
        ImageView avatar = (ImageView) helper.getView(R.id.iv_avator);
        // iv_sex is cast to TextView here, so any layout used with this adapter must have a
        // TextView under that id, unlike the adapters that set an icon.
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
     * status is passed through to postUserFollow unchanged. On success the item is changed in
     * place, and notifyDataSetChanged redraws every row rather than only this one.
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
