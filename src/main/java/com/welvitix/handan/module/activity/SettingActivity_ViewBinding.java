/*
 * Binds SettingActivity's five row fields and adds click listeners to six ids plus the source view
 * itself. Each id is looked up under the source view, which defaults to the decor view. The row
 * listeners pass the clicked view to onViewClicked(View), so the activity can switch on its id,
 * while the source view's listener calls the no-argument onViewClicked. Each view that gets a
 * listener is kept in its own field, so unbind can remove exactly those listeners after clearing
 * the activity's fields.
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

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * There is one field for each view that receives a listener, and unbind is the only code that
     * reads them.
     */
    private View exitView;
    private View passwordView;
    private View adviceView;
    private View repasswordView;
    private View aboutView;
    private View rootView;
    private View zhangzhuView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target,
                                       View source) {
        this.target = target;

        View view;
        // The local view is reused for every lookup, so each View field must be assigned before
        // the next findRequiredView overwrites it.
        view = Utils.findRequiredView(source, R.id.txt_setting_exit, "field 'txtSettingExit' and method 'onViewClicked'");
        target.txtSettingExit = Utils.castView(view, R.id.txt_setting_exit, "field 'txtSettingExit'", TextView.class);
        exitView = view;
        // DebouncingOnClickListener ignores a rapid second click, so one tap on exit runs the
        // logout path once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_setting_password, "field 'txtSettingPassword' and method 'onViewClicked'");
        target.txtSettingPassword = Utils.castView(view, R.id.txt_setting_password, "field 'txtSettingPassword'", TextView.class);
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_advice, "field 'rlAdvice' and method 'onViewClicked'");
        target.rlAdvice = Utils.castView(view, R.id.rl_advice, "field 'rlAdvice'", RelativeLayout.class);
        adviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_repassword, "field 'rlRepassword' and method 'onViewClicked'");
        target.rlRepassword = Utils.castView(view, R.id.rl_repassword, "field 'rlRepassword'", RelativeLayout.class);
        repasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
        target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The source view itself gets a listener, and its clicks go to the no-argument
        // onViewClicked instead of the id switch.
        view = source;
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // rl_zhangzhu has no matching field in the activity, so only the view is found and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.rl_zhangzhu, "method 'onViewClicked'");
        zhangzhuView = view;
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
        SettingActivity target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSettingExit = null;
        target.txtSettingPassword = null;
        target.rlAdvice = null;
        target.rlRepassword = null;
        target.rlAbout = null;

        // Listeners are removed from all seven stored views, including the source view and
        // rl_zhangzhu, which have no activity field to clear.
        exitView.setOnClickListener(null);
        exitView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        adviceView.setOnClickListener(null);
        adviceView = null;
        repasswordView.setOnClickListener(null);
        repasswordView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        zhangzhuView.setOnClickListener(null);
        zhangzhuView = null;
    }
}
