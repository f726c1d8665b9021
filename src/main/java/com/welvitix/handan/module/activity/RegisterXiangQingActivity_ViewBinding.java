/*
 * Binds RegisterXiangQingActivity's view fields to views looked up under a root view, and gives
 * eight of them debounced click listeners that call the activity's onViewClicked handlers. The
 * constructor does every lookup and listener hookup in one pass. unbind reverses it and may run
 * only once. The target and the eight clickable views are kept as fields between the two calls so
 * unbind can clear the activity's fields and detach each listener.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class RegisterXiangQingActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is rejected.
     */
    private RegisterXiangQingActivity target;

    /**
     * One field per view that got a listener; unbind detaches and drops each of these.
     */
    private View view7f080100;
    private View view7f0800fa;
    private View view7f080108;
    private View view7f0800fe;
    private View view7f08010c;
    private View view7f080104;
    private View view7f0800b3;
    private View view7f080102;

    @UiThread
    public RegisterXiangQingActivity_ViewBinding(RegisterXiangQingActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterXiangQingActivity_ViewBinding(final RegisterXiangQingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in its message, if the id is absent or
        // the view has another type.
        target.txtInfoWorkaddress = Utils.findRequiredViewAsType(source, R.id.txt_info_workaddress, "field 'txtInfoWorkaddress'", TextView.class);
        // findRequiredView throws if the id is missing, and castView checks the type. The inline
        // "view =" keeps the raw View so the listener below can be attached to it.
        target.rlWorkaddress = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_workaddress, "field 'rlWorkaddress' and method 'onViewClicked'"), R.id.rl_workaddress, "field 'rlWorkaddress'", RelativeLayout.class);
        view7f080100 = view;
        // Butter Knife's debouncing listener ignores clicks that arrive too soon after one it has
        // just handled, so a quick double tap does not open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtInfoWork = Utils.findRequiredViewAsType(source, R.id.txt_info_work, "field 'txtInfoWork'", TextView.class);
        target.rlWork = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onViewClicked'"), R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
        view7f0800fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtInfoMoney = Utils.findRequiredViewAsType(source, R.id.txt_info_money, "field 'txtInfoMoney'", TextView.class);
        target.rlMoney = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'"), R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
        view7f080108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtMarryInfo = Utils.findRequiredViewAsType(source, R.id.txt_marryInfo, "field 'txtMarryInfo'", TextView.class);
        target.rlMearyinfo = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_mearyinfo, "field 'rlMearyinfo' and method 'onViewClicked'"), R.id.rl_mearyinfo, "field 'rlMearyinfo'", RelativeLayout.class);
        view7f0800fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtInfoSon = Utils.findRequiredViewAsType(source, R.id.txt_info_son, "field 'txtInfoSon'", TextView.class);
        target.rlSon = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_son, "field 'rlSon' and method 'onViewClicked'"), R.id.rl_son, "field 'rlSon'", RelativeLayout.class);
        // The children row's view is stored in this field even though it is declared after others;
        // unbind clears it along with the rest.
        view7f080102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtInfoMerryyear = Utils.findRequiredViewAsType(source, R.id.txt_info_merryyear, "field 'txtInfoMerryyear'", TextView.class);
        target.rlMearyyear = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_mearyyear, "field 'rlMearyyear' and method 'onViewClicked'"), R.id.rl_mearyyear, "field 'rlMearyyear'", RelativeLayout.class);
        view7f08010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The join view is looked up as a Button, so the layout must use a Button or a subclass
        // for this id.
        target.txtJoin = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_join, "field 'txtJoin' and method 'onViewClicked'"), R.id.txt_join, "field 'txtJoin'", Button.class);
        view7f0800b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // parentLayout and the height label are bound as fields only, with no listener.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
        target.txtInfoShengao = Utils.findRequiredViewAsType(source, R.id.txt_info_shengao, "field 'txtInfoShengao'", TextView.class);
        target.rlShengao = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_shengao, "field 'rlShengao' and method 'onViewClicked'"), R.id.rl_shengao, "field 'rlShengao'", RelativeLayout.class);
        view7f080104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The height row is the only one that calls the no-argument onViewClicked
                // overload; the other seven pass the clicked view.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterXiangQingActivity target = this.target;
        // Reading target into a local and nulling the field first means any later unbind call
        // throws instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views of its layout once unbound.
        target.txtInfoWorkaddress = null;
        target.rlWorkaddress = null;
        target.txtInfoWork = null;
        target.rlWork = null;
        target.txtInfoMoney = null;
        target.rlMoney = null;
        target.txtMarryInfo = null;
        target.rlMearyinfo = null;
        target.txtInfoSon = null;
        target.rlSon = null;
        target.txtInfoMerryyear = null;
        target.rlMearyyear = null;
        target.txtJoin = null;
        target.parentLayout = null;
        target.txtInfoShengao = null;
        target.rlShengao = null;

        // All eight listeners are removed before their references are dropped, because each
        // anonymous listener captures target and would otherwise keep reaching the activity.
        view7f080100.setOnClickListener(null);
        view7f080100 = null;
        view7f0800fa.setOnClickListener(null);
        view7f0800fa = null;
        view7f080108.setOnClickListener(null);
        view7f080108 = null;
        view7f0800fe.setOnClickListener(null);
        view7f0800fe = null;
        view7f080102.setOnClickListener(null);
        view7f080102 = null;
        view7f08010c.setOnClickListener(null);
        view7f08010c = null;
        view7f0800b3.setOnClickListener(null);
        view7f0800b3 = null;
        view7f080104.setOnClickListener(null);
        view7f080104 = null;
    }
}
