// Stand-in for SwipeBackHelper (com.aitangba.swipeback), only the members this app calls.
package com.aitangba.swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the stack of live activities, so a screen is only swiped away when another lies beneath it. */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static Application.ActivityLifecycleCallbacks build() {
        return new ActivityLifecycleHelper();
    }

    static Activity getPreviousActivity(Activity activity) {
        int index = sActivities.indexOf(activity);
        return index > 0 ? sActivities.get(index - 1) : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        sActivities.remove(activity);
    }
}
