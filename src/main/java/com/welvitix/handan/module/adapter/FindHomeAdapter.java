/*
 * Loads each ImageUploadModel url into a grid cell with Glide and sets the cell height from the
 * window width, so the cells form rows of equal height.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.ImageUploadModel;
import com.welvitix.handan.utils.DensityUtils;

import java.util.List;

public class FindHomeAdapter extends BaseQuickAdapter<ImageUploadModel,BaseViewHolder> {
    Context mContext;
    public FindHomeAdapter(Context context, int layoutResId, @Nullable List<ImageUploadModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageUploadModel item) {

       ImageView imageView = (ImageView) helper.getView(R.id.iv_find_img);
        Glide.with(mContext).load(item.url).into(imageView);
        // 三列网格，高度取可用宽度的三分之一
        int width = DensityUtils.getWindowWidth(mContext);
        // Example: a 1080px window at density 3 gives 1080 - 150 = 930, and 930/3 = 310px high.
        int pxHeight = width - DensityUtils.dp2px(mContext,50);
        imageView.getLayoutParams().height = pxHeight/3;
    }
}
