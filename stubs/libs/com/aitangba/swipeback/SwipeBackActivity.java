// Stand-in for SwipeBackHelper (com.aitangba.swipeback), only the members this app calls.
package com.aitangba.swipeback;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackHelper.SlideBackManager {

    @Override
    public Activity getSlideActivity() {
        return this;
    }

    @Override
    public boolean supportSlideBack() {
        return true;
    }

    @Override
    public boolean canBeSlideBack() {
        return true;
    }
}
