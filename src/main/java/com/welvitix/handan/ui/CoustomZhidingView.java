package com.welvitix.handan.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.welvitix.handan.module.model.ZhidingModel;

/**
 * The top-placement price card. setData fills it the same way as setModel.
 */
public class CoustomZhidingView extends CoustomVipView {

    public CoustomZhidingView(Context context) {
        super(context);
    }

    public CoustomZhidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoustomZhidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(ZhidingModel model) {
        setModel(model);
    }
}
