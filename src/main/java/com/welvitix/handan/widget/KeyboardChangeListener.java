package com.welvitix.handan.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's window for the soft keyboard opening or closing, by how much of the
 * screen its visible area loses.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private KeyBoardListener mKeyBoardListener;
    private boolean mShowing;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.getWindow().getDecorView();
        // Registered once here; every layout pass of the window then calls onGlobalLayout.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        mKeyBoardListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = mContentView.getRootView().getHeight();
        // For example, a root 1920 high with the visible frame ending at 1100 gives 820. That is
        // over 1920 / 4 = 480, so the keyboard counts as shown.
        int keyboardHeight = screenHeight - rect.bottom;
        // Less than a quarter of the screen is taken to be the navigation bar, not a keyboard.
        boolean isShow = keyboardHeight > screenHeight / 4;
        // Only changes are reported. Repeated layouts in the same state call nothing, and a hidden
        // keyboard is reported with height 0.
        if (isShow != mShowing) {
            mShowing = isShow;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(isShow, isShow ? keyboardHeight : 0);
            }
        }
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }
}
