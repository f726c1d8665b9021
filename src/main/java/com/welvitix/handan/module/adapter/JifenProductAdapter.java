/*
 * Lists points-shop products, each with a name, a point cost and a cover image. Image loading uses
 * ImageUtils from the com.chat.utils package rather than the app's own utils.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.utils.ImageUtils;
import com.welvitix.handan.R;
import com.welvitix.handan.module.model.JifenModel;

import java.util.List;

/**
 * 积分商品
 */
public class JifenProductAdapter extends BaseQuickAdapter<JifenModel, BaseViewHolder> {
    Context mContext;

    public JifenProductAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<JifenModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenModel item) {
        helper.setText(R.id.txt_name, item.name)
                .setText(R.id.txt_jifen, item.point + "");
        ImageView imageView = helper.getView(R.id.iv_jifen);
        // The cover image URL is loaded into the product's ImageView.
        ImageUtils.loadImage(mContext, item.cover_image, imageView);
    }
}
