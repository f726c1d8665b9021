/*
 * Binds each WeChat friend record to a list row: the accepted customer's name and avatar, a
 * friendly form of the record's creation time, the WeChat id with a label, and a gender icon.
 * Name, gender and avatar come from the nested accepted_customer model, while the time and WeChat
 * id come from the record itself.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.model.WeixinModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.util.List;

public class WxFriendAdapter extends BaseQuickAdapter<WeixinModel.WeixinBean, BaseViewHolder> {
    Context mContext;

    public WxFriendAdapter(Context context, int layoutResId, @Nullable List<WeixinModel.WeixinBean> data) {
        super(layoutResId, data);

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeixinModel.WeixinBean item) {

        UserModel model = item.accepted_customer;

        helper.setText(R.id.txt_name, model.name)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at))
                .setText(R.id.txt_wx, "微信：" + item.wechat);

        CircleImageView iv_avator = (CircleImageView) helper.getView(R.id.iv_avator);
        ImageView iv_sex = (ImageView) helper.getView(R.id.iv_sex);

        // Only gender 1 shows the male icon; every other value, including 0 or an unset field,
        // shows the female icon.
        if (model.gender == 1)
            iv_sex.setImageResource(R.drawable.ic_male);
        else
            iv_sex.setImageResource(R.drawable.ic_women);
        ImageUtils.loadImage(mContext, model.avatar_url, iv_avator);
    }

}
