// Stand-in for GoodView (com.wx.goodview), only the members this app calls.
package com.wx.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A short text above the anchor that rises and fades out, then closes itself. */
public class GoodView extends PopupWindow {

    private static final int DISTANCE_DP = 60;
    private static final int DURATION = 800;

    private final TextView mTextView;
    private final int mHeight;

    public GoodView(Context context) {
        super(context);
        mHeight = (int) (DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        FrameLayout layout = new FrameLayout(context);
        mTextView = new TextView(context);
        mTextView.setIncludeFontPadding(false);
        layout.addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(mHeight);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
        setFocusable(false);
    }

    public void setTextInfo(String text, int textColor, int textSize) {
        mTextView.setText(text);
        mTextView.setTextColor(textColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void show(View anchor) {
        if (anchor == null || isShowing()) {
            return;
        }
        mTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int textWidth = mTextView.getMeasuredWidth();
        int textHeight = mTextView.getMeasuredHeight();
        showAsDropDown(anchor, (anchor.getWidth() - textWidth) / 2, -anchor.getHeight() - mHeight);
        mTextView.setAlpha(1f);
        mTextView.setTranslationY(0);
        mTextView.animate()
                .translationY(textHeight - mHeight)
                .alpha(0f)
                .setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                })
                .start();
    }
}
