/*
 * Binds JifenModel rows as a description, a friendly time from create_at and a signed amount.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.module.model.JifenModel;
import com.welvitix.handan.utils.UtilHelper;

import java.util.List;

public class UserMoneyAdapter extends BaseQuickAdapter<JifenModel, BaseViewHolder> {

    Context mContext;
    public UserMoneyAdapter(Context context, int layoutResId, @Nullable List<JifenModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenModel item) {
        // in_or_out 0 puts a minus sign before the amount, and any other value a plus, so an
        // amount of 12 shows "-12" or "+12".
        helper.setText(R.id.txt_content,item.desc)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at))
                .setText(R.id.txt_count,item.in_or_out==0?"-"+item.amount:"+"+item.amount);
    }
}
