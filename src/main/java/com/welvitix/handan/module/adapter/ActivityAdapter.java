/*
 * Binds each WenZhangModel row by loading its bgimage_url into the iv_activity image through
 * ImageUtils. The context passed in is the one kept for image loading.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;
import com.welvitix.handan.model.WenZhangModel;
import com.welvitix.handan.utils.ImageUtils;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<WenZhangModel,BaseViewHolder> {
    Context mContext;
    public ActivityAdapter(Context context, int layoutResId, @Nullable List<WenZhangModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WenZhangModel item) {
        ImageView imageView = helper.getView(R.id.iv_activity);
        ImageUtils.loadImage(mContext,item.bgimage_url,imageView);
    }



}
