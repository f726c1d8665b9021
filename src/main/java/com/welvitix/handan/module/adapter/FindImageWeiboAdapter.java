/*
 * Loads each ImageModel's imgPath into a grid cell with Glide and sets the cell height from the
 * window width, using the same rule as the grid for uploaded images.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.ImageModel;
import com.welvitix.handan.utils.DensityUtils;

import java.util.List;

public class FindImageWeiboAdapter extends BaseQuickAdapter<ImageModel,BaseViewHolder> {
    Context mContext;

    public FindImageWeiboAdapter(Context context, int layoutResId, @Nullable List<ImageModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModel item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_find_img);
        Glide.with(mContext).load(item.imgPath).into(imageView);
        // 三列网格，高度取可用宽度的三分之一
        int width = DensityUtils.getWindowWidth(mContext);
        // Example: a 720px window at density 2 gives 720 - 100 = 620, and integer division gives
        // 620/3 = 206px, dropping the remainder.
        int pxHeight = width - DensityUtils.dp2px(mContext,50);
        imageView.getLayoutParams().height = pxHeight/3;
    }
}
