/*
 * Connects ZhidingActivity to its layout: the constructor looks up five views by id, stores them
 * in the activity's fields and gives four of them debouncing click listeners that all call
 * onViewClicked. unbind reverses this by nulling those fields and removing the listeners, and may
 * run only once.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.CoustomZhidingView;

public class ZhidingActivity_ViewBinding implements Unbinder {
    private ZhidingActivity target;

    private View guanzhuView;
    private View zhidingV1View;
    private View zhidingV2View;
    private View zhidingV3View;

    @UiThread
    public ZhidingActivity_ViewBinding(ZhidingActivity target) {
        // With no source view given, the window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhidingActivity_ViewBinding(final ZhidingActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if the id is missing from the layout, naming the field
        // in the message.
        target.txtGuanzhu = Utils.findRequiredViewAsType(source, R.id.txt_guanzhu, "field 'txtGuanzhu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_guanzhu, "field 'rlGuanzhu' and method 'onViewClicked'");
        target.rlGuanzhu = Utils.castView(view, R.id.rl_guanzhu, "field 'rlGuanzhu'", RelativeLayout.class);
        // The clicked view is kept so unbind can remove its listener; txtGuanzhu has no click
        // handler and so needs no such field.
        guanzhuView = view;
        // Debouncing ignores a click that arrives right after another was handled, so a quick
        // double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhiding_v1, "field 'zhidingV1' and method 'onViewClicked'");
        target.zhidingV1 = Utils.castView(view, R.id.zhiding_v1, "field 'zhidingV1'", CoustomZhidingView.class);
        zhidingV1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhiding_v2, "field 'zhidingV2' and method 'onViewClicked'");
        target.zhidingV2 = Utils.castView(view, R.id.zhiding_v2, "field 'zhidingV2'", CoustomZhidingView.class);
        zhidingV2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhiding_v3, "field 'zhidingV3' and method 'onViewClicked'");
        target.zhidingV3 = Utils.castView(view, R.id.zhiding_v3, "field 'zhidingV3'", CoustomZhidingView.class);
        zhidingV3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhidingActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.txtGuanzhu = null;
            target.rlGuanzhu = null;
            target.zhidingV1 = null;
            target.zhidingV2 = null;
            target.zhidingV3 = null;

            // Each listener is cleared before its view reference is dropped, since the listener
            // holds the target activity.
            guanzhuView.setOnClickListener(null);
            guanzhuView = null;
            zhidingV1View.setOnClickListener(null);
            zhidingV1View = null;
            zhidingV2View.setOnClickListener(null);
            zhidingV2View = null;
            zhidingV3View.setOnClickListener(null);
            zhidingV3View = null;
        }
    }
}
