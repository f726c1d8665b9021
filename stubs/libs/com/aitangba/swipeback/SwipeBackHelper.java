// Stand-in for SwipeBackHelper (com.aitangba.swipeback), only the members this app calls.
package com.aitangba.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/** A drag that starts at the left edge moves the screen right; released past a third of the width, it finishes. */
public class SwipeBackHelper {

    public interface SlideBackManager {
        Activity getSlideActivity();

        boolean supportSlideBack();

        boolean canBeSlideBack();
    }

    private static final int EDGE_DP = 20;

    private final SlideBackManager mManager;
    private boolean mTracking;
    private boolean mDragging;
    private float mDownX;

    public SwipeBackHelper(SlideBackManager manager) {
        mManager = manager;
    }

    public boolean processTouchEvent(MotionEvent ev) {
        Activity activity = mManager.getSlideActivity();
        View content = getContentView(activity);
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float edge = EDGE_DP * activity.getResources().getDisplayMetrics().density;
                mTracking = ev.getRawX() < edge && mManager.supportSlideBack() && mManager.canBeSlideBack()
                        && ActivityLifecycleHelper.getPreviousActivity(activity) != null;
                mDragging = false;
                mDownX = ev.getRawX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mTracking) {
                    return false;
                }
                float dx = ev.getRawX() - mDownX;
                if (!mDragging && dx > ViewConfiguration.get(activity).getScaledTouchSlop()) {
                    mDragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    activity.getWindow().superDispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    content.setTranslationX(Math.max(0, dx));
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = mDragging;
                mTracking = false;
                mDragging = false;
                if (!wasDragging) {
                    return false;
                }
                if (content.getTranslationX() > content.getWidth() / 3f) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                return true;
            default:
                return mDragging;
        }
    }

    public void finishSwipeImmediately() {
        mTracking = false;
        mDragging = false;
        View content = getContentView(mManager.getSlideActivity());
        if (content != null) {
            content.setTranslationX(0);
        }
    }

    private static View getContentView(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View decor = activity.getWindow().peekDecorView();
        if (!(decor instanceof ViewGroup) || ((ViewGroup) decor).getChildCount() == 0) {
            return null;
        }
        return ((ViewGroup) decor).getChildAt(0);
    }
}
