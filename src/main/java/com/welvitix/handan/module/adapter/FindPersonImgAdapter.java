/*
 * Loads each URL string into a grid cell with Glide, as a bitmap that bypasses the memory cache.
 * Every cell's height is forced to 60dp, whatever the window size.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.utils.DensityUtils;

import java.util.List;

public class FindPersonImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;
    public FindPersonImgAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView itemView=helper.getView(R.id.iv_find_img);
        // The string item itself is the image URL handed to Glide.
        Glide.with(mContext).load(item).asBitmap().
                skipMemoryCache(true).into(itemView);
        // The height is a fixed 60dp converted to pixels, unlike FindImgAdapter's window-based
        // height.
        int height=DensityUtils.dp2px(mContext,60);
        itemView.getLayoutParams().height=height;
    }
}
