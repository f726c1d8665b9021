package com.welvitix.handan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvitix.handan.R;

/**
 * Puts a content view in a frame that can show the content, a loading spinner, an empty notice
 * or an error notice instead of it.
 */
public class LoadingLayout extends FrameLayout {

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces view in its parent by a LoadingLayout that holds it, keeping its place and layout
     * params.
     */
    public static LoadingLayout wrap(View view) {
        // The layout takes over the view's slot, index and layout params, so it sits where the
        // view sat.
        LoadingLayout layout = new LoadingLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        // With no parent, the returned layout is not attached and the caller has to add it.
        if (parent != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int index = parent.indexOfChild(view);
            // A view can have only one parent, so it must leave the old parent before the layout
            // adds it.
            parent.removeView(view);
            parent.addView(layout, index, lp);
        }
        layout.mContentView = view;
        // Added first, so the content is the bottom child, under any state views added later.
        layout.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void showLoading() {
        // Each state view is built on first use and kept, so there is at most one of each.
        if (mLoadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            mLoadingView = addState(progressBar);
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = addState(createText("暂无数据"));
        }
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addState(createText("网络连接失败，请检查网络"));
        }
        show(mErrorView);
    }

    public void showContent() {
        show(mContentView);
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.color999));
        return textView;
    }

    private View addState(View view) {
        // State views are added on top of the content, centred at their own size.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /**
     * Exactly the given child stays visible and every other child, the content included, becomes
     * GONE. When shown is null, as with showContent on a layout made by its constructor rather
     * than wrap, every child is hidden.
     */
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
