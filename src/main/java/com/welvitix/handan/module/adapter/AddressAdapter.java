/*
 * Shows a list of strings, with each row's txt_address text set to that row's string.
 */
package com.welvitix.handan.module.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.handan.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_address,item);
    }
}
