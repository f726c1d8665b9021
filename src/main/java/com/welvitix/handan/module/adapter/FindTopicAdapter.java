/*
 * Lists topics as "#name#" titles with a logo and description. Title colour depends on position:
 * the first row uses m1, the next two use m2, and the rest use color333.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.module.model.TopicModel;
import com.welvitix.handan.utils.ImageUtils;

import java.util.List;

public class FindTopicAdapter extends BaseQuickAdapter<TopicModel, BaseViewHolder> {
    Context mContext;
    public FindTopicAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<TopicModel> data) {
        super(layoutResId, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicModel item) {
        // The topic name is wrapped in '#' on both sides, so "abc" shows as "#abc#".
        helper.setText(R.id.txt_title,"#"+item.name+"#");
        TextView titleTv=helper.getView(R.id.txt_title);
        // The adapter position is read at bind time, so colours follow the row's place in the list
        // rather than the topic.
        int pos=helper.getAdapterPosition();
        // Both branches set a colour, so a recycled view never keeps a colour from an earlier
        // position.
        if(pos<3){
            titleTv.setTextColor(ContextCompat.getColor(mContext,R.color.m2));
        }else{
            titleTv.setTextColor(ContextCompat.getColor(mContext,R.color.color333));
        }
        // This runs after the branch above, so position 0 first gets m2 and then m1. Positions 1
        // and 2 stay m2, and position 3 onward gets color333.
        if(pos==0){
            titleTv.setTextColor(ContextCompat.getColor(mContext,R.color.m1));
        }
        ImageView logoImg=helper.getView(R.id.iv_topic);
        ImageUtils.loadImage(mContext,item.logo_url,logoImg);
        helper.setText(R.id.txt_desc,item.desc);
    }
}
