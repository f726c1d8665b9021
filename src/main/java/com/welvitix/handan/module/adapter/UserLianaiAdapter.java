/*
 * Holds UserModel rows, but convert binds nothing, so each row keeps the views exactly as they
 * were inflated from layoutResId.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.model.UserModel;

import java.util.List;

public class UserLianaiAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    Context mContext;
    public UserLianaiAdapter(Context context, int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {

    }
}
