/*
 * Binds RegisterCompleteActivity's view fields to views looked up under a root view, and gives
 * five of them debounced click listeners that call the activity's onViewClicked handlers. The
 * constructor does all lookups and wiring at once. unbind undoes it by clearing the activity's
 * fields and detaching the listeners, and it may run only once per binding. The binding keeps the
 * target and the five clickable views between the two calls so unbind can reach them.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.CircleImageView;

public class RegisterCompleteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private RegisterCompleteActivity target;

    /**
     * Only views that received a listener are kept here, so unbind can detach exactly those.
     */
    private View view7f0800e3;
    private View view7f0800c3;
    private View view7f08006a;
    private View view7f0800aa;
    private View view7f0800b3;

    @UiThread
    public RegisterCompleteActivity_ViewBinding(RegisterCompleteActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterCompleteActivity_ViewBinding(final RegisterCompleteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing and uses the description text in the error,
        // and castView throws if the type differs. The inline "view =" keeps the raw View so the
        // listener can be attached to it next.
        target.meInfoAvatar = Utils.castView(view = Utils.findRequiredView(source, R.id.me_info_avatar, "field 'meInfoAvatar' and method 'onViewClicked'"), R.id.me_info_avatar, "field 'meInfoAvatar'", CircleImageView.class);
        view7f0800e3 = view;
        // Butter Knife's debouncing listener drops clicks that come too soon after one it has just
        // handled, so a double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtInfoName = Utils.findRequiredViewAsType(source, R.id.txt_info_name, "field 'txtInfoName'", EditText.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        target.txtInfoSex = Utils.findRequiredViewAsType(source, R.id.txt_info_sex, "field 'txtInfoSex'", TextView.class);
        target.rlInfoSex = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_info_sex, "field 'rlInfoSex' and method 'onViewClicked'"), R.id.rl_info_sex, "field 'rlInfoSex'", RelativeLayout.class);
        view7f0800c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtInfoBirthday = Utils.findRequiredViewAsType(source, R.id.txt_info_birthday, "field 'txtInfoBirthday'", TextView.class);
        target.rlBirthday = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'"), R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
        view7f08006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
        target.txtInfoAddress = Utils.findRequiredViewAsType(source, R.id.txt_info_address, "field 'txtInfoAddress'", TextView.class);
        target.rlAddress = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'"), R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        view7f0800aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The address row calls the no-argument onViewClicked overload, unlike the other
                // clickable rows, which pass the clicked view.
                target.onViewClicked();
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
        // The back image is bound as a field only, with no listener.
        target.ivback = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivback'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterCompleteActivity target = this.target;
        // Reading target into a local and nulling the field first makes any later unbind call
        // throw instead of touching already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity stops holding views from its layout after
        // unbinding.
        target.meInfoAvatar = null;
        target.txtName = null;
        target.txtInfoName = null;
        target.rlName = null;
        target.txtInfoSex = null;
        target.rlInfoSex = null;
        target.txtInfoBirthday = null;
        target.rlBirthday = null;
        target.parentLayout = null;
        target.txtInfoAddress = null;
        target.rlAddress = null;
        target.txtJoin = null;
        target.ivback = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture target and would keep reaching the activity.
        view7f0800e3.setOnClickListener(null);
        view7f0800e3 = null;
        view7f0800c3.setOnClickListener(null);
        view7f0800c3 = null;
        view7f08006a.setOnClickListener(null);
        view7f08006a = null;
        view7f0800aa.setOnClickListener(null);
        view7f0800aa = null;
        view7f0800b3.setOnClickListener(null);
        view7f0800b3 = null;
    }
}
