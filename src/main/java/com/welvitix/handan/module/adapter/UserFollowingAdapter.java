/*
 * Binds UserRelativeModel rows by reading the nested customer user and showing its avatar, name,
 * address_home, intro and a gender icon. convert reads item.customer without a null check, so
 * every item must carry a customer.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.model.UserRelativeModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;

import java.util.List;

public class UserFollowingAdapter extends BaseQuickAdapter<UserRelativeModel, BaseViewHolder> {

    Context mContext;
    public UserFollowingAdapter(Context context, int layoutResId, @Nullable List<UserRelativeModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRelativeModel item) {
        CircleImageView avatar = (CircleImageView) helper.getView(R.id.iv_avator);
        UserModel model = item.customer;
        // The avatar is requested before the text is set, using the same context passed to the
        // constructor.
        ImageUtils.loadImage(mContext,model.avatar_url,avatar);
        helper.setText(R.id.txt_name,model.name)
                .setText(R.id.txt_guanzhu,model.address_home)
                .setText(R.id.txt_intro,model.intro);
        ImageView sex = (ImageView)helper.getView(R.id.iv_sex);
        // Gender 1 shows the male icon; any other value shows the female one.
        if(model.gender == 1){
            sex.setImageResource(R.drawable.ic_male);
        }else {
            sex.setImageResource(R.drawable.ic_women);
        }
    }
}
