package com.welvitix.handan.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title that grows and turns bold while its page is selected.
 */
public class FindTextSizeChangTitleView extends SimplePagerTitleView {
    private static final float SELECTED_SCALE = 1.2f;

    public FindTextSizeChangTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
        // Scaling leaves the measured width unchanged, so the selected tab grows without moving
        // its neighbours.
        setScaleX(SELECTED_SCALE);
        setScaleY(SELECTED_SCALE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Undoes everything onSelected set, so a tab never stays bold or enlarged after it loses
        // selection.
        setTypeface(Typeface.DEFAULT);
        setScaleX(1f);
        setScaleY(1f);
    }
}
