/*
 * Binds image records into fixed-height grid cells. Each cell's height is a third of the window
 * width less 50dp. The image behind each record's url is loaded into the cell's ImageView with
 * Glide, as a bitmap that skips the memory cache.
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
import com.welvitix.handan.model.ImageUploadModel;
import com.welvitix.handan.utils.DensityUtils;

import java.util.List;

/**
 * Rows come from ImageUploadModel, and only its url field is read.
 */
public class FindImgAdapter extends BaseQuickAdapter<ImageUploadModel, BaseViewHolder> {
    Context mContext;
    public FindImgAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<ImageUploadModel> data) {
        super(layoutResId, data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageUploadModel item) {
        ImageView itemView=helper.getView(R.id.iv_find_img);
        // skipMemoryCache(true) keeps these bitmaps out of Glide's in-memory cache, so a rebound
        // cell decodes its image again.
        Glide.with(mContext).load(item.url).asBitmap().
                skipMemoryCache(true).into(itemView);
        int width=DensityUtils.getWindowWidth(mContext);
        // The window width in pixels less 50dp, divided by three, gives each cell's height.
        int height=width-DensityUtils.dp2px(mContext,50);
        // As a worked example, a 1080px window with dp2px returning 150 gives 930, and 930/3 =
        // 310px of height. Width is left to the layout.
        itemView.getLayoutParams().height=height/3;
    }
}
