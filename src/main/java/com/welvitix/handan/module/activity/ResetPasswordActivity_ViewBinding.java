/*
 * Connects ResetPasswordActivity's annotated fields to views in its layout and sends the reset
 * button's clicks to onViewClicked. The constructor looks up each id under the source view, which
 * defaults to the window's decor view. unbind nulls every field and removes the button's listener,
 * so the activity no longer holds those views through this object.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.welvitix.handan.ui.CoutDownTextView;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * Kept so that unbind removes the listener from the same button instance it was set on.
     */
    private View txtResetBtnView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target,
                                             View source) {
        this.target = target;

        View view;
        target.txtResetPhone = Utils.findRequiredViewAsType(source, R.id.txt_reset_phone, "field 'txtResetPhone'", EditText.class);
        target.txtResetPassword = Utils.findRequiredViewAsType(source, R.id.txt_reset_password, "field 'txtResetPassword'", EditText.class);
        target.txtResetCode = Utils.findRequiredViewAsType(source, R.id.txt_reset_code, "field 'txtResetCode'", EditText.class);
        // findRequiredView throws if the id is absent, so a layout without this button fails at
        // bind time instead of on first click.
        view = Utils.findRequiredView(source, R.id.txt_reset_btn, "field 'txtResetBtn' and method 'onViewClicked'");
        target.txtResetBtn = Utils.castView(view, R.id.txt_reset_btn, "field 'txtResetBtn'", Button.class);
        txtResetBtnView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap sends one
        // reset request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.btnCountCode = Utils.findRequiredViewAsType(source, R.id.btn_count_code, "field 'btnCountCode'", CoutDownTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtResetPhone = null;
        target.txtResetPassword = null;
        target.txtResetCode = null;
        target.txtResetBtn = null;
        target.btnCountCode = null;

        txtResetBtnView.setOnClickListener(null);
        txtResetBtnView = null;
    }
}
