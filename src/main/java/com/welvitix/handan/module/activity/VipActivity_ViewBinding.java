package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.CircleImageView;
import com.welvitix.handan.ui.CoustomVipView;

/**
 * ButterKnife binding for VipActivity. It resolves the annotated views from the decor view and
 * routes clicks on the three tiers and the pay row to onViewClicked.
 */
public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View vip1View;
    private View vip2View;
    private View vip3View;
    private View vipView;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        // Reused for each clickable view. The lookup and the cast are separate so errors name both
        // the field and onViewClicked.
        View view;
        target.ivPersonAvator = Utils.findRequiredViewAsType(source, R.id.iv_person_avator, "field 'ivPersonAvator'", CircleImageView.class);
        target.txtUsernmae = Utils.findRequiredViewAsType(source, R.id.txt_usernmae, "field 'txtUsernmae'", TextView.class);
        target.txtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'txtIntro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip1, "field 'vip1' and method 'onViewClicked'");
        target.vip1 = Utils.castView(view, R.id.vip1, "field 'vip1'", CoustomVipView.class);
        vip1View = view;
        // Debouncing ignores further taps on any debounced view until the main thread re-enables
        // clicks, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip2, "field 'vip2' and method 'onViewClicked'");
        target.vip2 = Utils.castView(view, R.id.vip2, "field 'vip2'", CoustomVipView.class);
        vip2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip3, "field 'vip3' and method 'onViewClicked'");
        target.vip3 = Utils.castView(view, R.id.vip3, "field 'vip3'", CoustomVipView.class);
        vip3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llFind = Utils.findRequiredViewAsType(source, R.id.ll_find, "field 'llFind'", LinearLayout.class);
        target.txtTab2 = Utils.findRequiredViewAsType(source, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
        target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
        target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        target.txtTab4 = Utils.findRequiredViewAsType(source, R.id.txt_tab4, "field 'txtTab4'", TextView.class);
        target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
        target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
        target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
        target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
        // rl_vip has no field on the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
        vipView = view;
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
        // A second unbind throws. Nulling the fields stops the activity from holding views after
        // unbind.
        VipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.ivPersonAvator = null;
            target.txtUsernmae = null;
            target.txtIntro = null;
            target.vip1 = null;
            target.vip2 = null;
            target.vip3 = null;
            target.llFind = null;
            target.txtTab2 = null;
            target.ivTab2 = null;
            target.llMessage = null;
            target.txtTab4 = null;
            target.llHome = null;
            target.ivTab1 = null;
            target.txtTab1 = null;
            target.ivTab4 = null;

            // Detaching the listeners drops their captured reference to target. The views must be
            // detached after the null check, since they are only set while bound.
            vip1View.setOnClickListener(null);
            vip1View = null;
            vip2View.setOnClickListener(null);
            vip2View = null;
            vip3View.setOnClickListener(null);
            vip3View = null;
            vipView.setOnClickListener(null);
            vipView = null;
        }
    }
}
