/*
 * Binds user profiles to list rows and hides identity unless the VIP flag is set. Non-VIP rows
 * show "XXXX" for the name and a default avatar, while address, expectation text, intro and gender
 * icon are shown in both cases. The flag applies to the whole adapter and is read on each bind.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;

import java.util.List;

public class XiangQingAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {
    Context mContext;

    /**
     * Does not refresh the list, so rows already bound keep their old masking until they are bound
     * again, e.g. after notifyDataSetChanged.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    boolean isVip;

    public XiangQingAdapter(Context context, int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {

        TextView txt_address = (TextView) helper.getView(R.id.txt_address);
        txt_address.setText(item.address_home);

        helper.setText(R.id.txt_name, isVip ? item.name : "XXXX")
                .setText(R.id.txt_intros, item.expect_desc);

        // The intro view is optional, so one adapter can drive layouts with or without it.
        if (helper.getView(R.id.txt_intro) != null) {
            TextView txt_intro = helper.getView(R.id.txt_intro);
            txt_intro.setText(item.intro);
        }
        CircleImageView iv_avator = (CircleImageView) helper.getView(R.id.iv_avator);
        ImageView iv_sex = (ImageView) helper.getView(R.id.iv_sex);
        if (item.gender == 1)
            iv_sex.setImageResource(R.drawable.ic_male);
        else
            iv_sex.setImageResource(R.drawable.ic_women);

        if(isVip) {
            ImageUtils.loadImage(mContext, item.avatar_url, iv_avator);
        }else{
            iv_avator.setImageResource(R.drawable.icon_default_person);
        }
    }
}
