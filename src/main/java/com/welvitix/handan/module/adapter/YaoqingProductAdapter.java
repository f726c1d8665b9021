/*
 * Binds point-exchange products to list rows: the product name, its point cost as text and its
 * cover image loaded into the row's image view.
 */
package com.welvitix.handan.module.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.utils.ImageUtils;
import com.welvitix.handan.R;
import com.welvitix.handan.module.model.JifenModel;

import java.util.List;

public class YaoqingProductAdapter extends BaseQuickAdapter<JifenModel, BaseViewHolder> {
    Context mContext;

    public YaoqingProductAdapter(Context context, int layoutResId, @Nullable List<JifenModel> data) {
        super(layoutResId, data);

        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenModel item) {

        // Concatenating with an empty string turns the point value into a String for the text
        // setter.
        helper.setText(R.id.txt_name, item.name)
                .setText(R.id.txt_jifen, "" + item.point);

        ImageView iv_jifen = (ImageView) helper.getView(R.id.iv_jifen);
        ImageUtils.loadImage(mContext, item.cover_image, iv_jifen);
    }
}
