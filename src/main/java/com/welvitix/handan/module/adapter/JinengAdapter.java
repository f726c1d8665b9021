/*
 * Binds users into skill-list rows. A row shows the home address, name, skills, a friendly time
 * from the last request, the intro, a gender icon and the avatar. No click handling is attached.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.UserModel;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.utils.ImageUtils;
import com.welvitix.handan.utils.UtilHelper;

import java.util.List;

/**
 * 技能列表
 */
public class JinengAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {
    Context mContext;

    public JinengAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        // The txt_guanzhu view is reused here to show the home address.
        TextView addressHomeText = helper.getView(R.id.txt_guanzhu);

        addressHomeText.setText(item.address_home);
        // The skills go into txt_intros. The time shown comes from last_request_at, not a creation
        // time.
        helper.setText(R.id.txt_name, item.name).setText(R.id.txt_intros, item.skills)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.last_request_at));
        TextView introTv = helper.getView(R.id.txt_intro);
        // The intro is set only when the row layout contains txt_intro, since getView returns null
        // otherwise.
        if (introTv != null) {
            introTv.setText(item.intro);
        }
        CircleImageView avatarView = helper.getView(R.id.iv_avator);
        ImageView sexImg = helper.getView(R.id.iv_sex);
        // Only gender 1 shows the male icon, and any other value shows the female one.
        if (item.gender == 1) {//男
            sexImg.setImageResource(R.drawable.ic_male);
        } else {
            sexImg.setImageResource(R.drawable.ic_women);
        }
        ImageUtils.loadImage(mContext, item.avatar_url, avatarView);
    }
}
