/*
 * Binds UserModel rows with only a name and a circular avatar.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;

import java.util.List;

public class UserMsgSendAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    Context mContext;
    public UserMsgSendAdapter(Context context, int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        helper.setText(R.id.txt_name,item.name);
        CircleImageView avatar =(CircleImageView) helper.getView(R.id.iv_avator);
        // The avatar is loaded through ImageUtils with the constructor's context, once per bind of
        // each row.
        ImageUtils.loadImage(mContext,item.avatar_url,avatar);
    }
}
