/*
 * Hands a list of strings to BaseQuickAdapter, which inflates one row per item from the given
 * layout. convert writes nothing into the views, so each row shows its layout as inflated.
 */
package com.welvitix.handan.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTaskTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * No Context is kept, as binding needs none.
     */
    public HomeTaskTypeAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
