package com.welvitix.handan.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welvitix.handan.utils.DensityUtils;

/**
 * A FlowLayout filled from a TagAdapter.
 */
public class TagFlowLayout extends FlowLayout {
    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebuilds every tag from scratch, and a null adapter just clears the layout. Views are built
     * once here, so list changes need another setAdapter call.
     */
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView must return a view with no parent, since addView throws for a view that is
            // already attached.
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // A view inflated without a parent has no layout params; tags then get a 5dp gap.
            if (tagView.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // At density 3.0 this is 15px on each side.
                int margin = DensityUtils.dp2px(getContext(), 5);
                lp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(lp);
            }
            addView(tagView);
        }
    }
}
