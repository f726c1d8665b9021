/*
 * Loads each URL string into a cell with Glide, with rounded corners from CornerTransform. The
 * memory cache is skipped. Cell size is left entirely to the row layout.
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
import com.welvitix.handan.widget.CornerTransform;

import java.util.List;

public class FindPimgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context mContext;
    public FindPimgAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView itemView=helper.getView(R.id.iv_find_img);
        // The corner radius is 4dip converted to pixels. A new transform is built for every bind.
        CornerTransform transformation = new CornerTransform(mContext, DensityUtils.dip2px(mContext,4));
        // All four corner flags passed to CornerTransform are false.
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(mContext)
                .load(item)
                .asBitmap()
                .skipMemoryCache(true)
                .transform(transformation)
                .into(itemView);
    }
}
