/*
 * Binds UserWhoModel posts into rows with the poster's name, a friendly time, the post text and
 * the poster's avatar. The name and avatar come from the nested customer, while the time and text
 * come from the post itself. Neither gender nor avatar taps are handled.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.module.model.UserWhoModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.util.List;

/**
 * 页面上/飘) 的adapter
 */
public class PiaoLiuAdapter extends BaseQuickAdapter<UserWhoModel, BaseViewHolder> {
    Context mContext;

    public PiaoLiuAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<UserWhoModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWhoModel item) {
        // customer is dereferenced without a check, so every post must carry one, unlike
        // HomeAdapter, which tolerates a null customer.
        UserModel customer = item.customer;
        helper.setText(R.id.txt_name, customer.name)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at));
        // The text is set only when the layout contains txt_intro, since getView returns null
        // otherwise.
        TextView introTv = helper.getView(R.id.txt_intro);
        if (introTv != null) {
            introTv.setText(item.text);
        }
        CircleImageView avatarView = helper.getView(R.id.iv_avator);
        // The avatar URL comes from the nested customer, not from the post.
        ImageUtils.loadImage(mContext, customer.avatar_url, avatarView);
    }
}
