/*
 * Finds the three header views by id in the source view and stores them in the activity's fields.
 * It also attaches click listeners to the exit and user images, both of which forward to
 * onViewClicked. The one-argument constructor uses the window's decor view as the source. unbind
 * undoes all of this and may be called only once.
 */
package com.welvitix.handan.module.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class ChatIMDetailActivity_ViewBinding implements Unbinder {
  private ChatIMDetailActivity target;

  /**
   * The exit view is kept here so unbind can detach its listener after the activity's field is
   * cleared.
   */
  private View view2131755325;

  /**
   * The user view is kept here for the same reason, so its listener can be detached in unbind.
   */
  private View view2131755327;

  @UiThread
  public ChatIMDetailActivity_ViewBinding(ChatIMDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatIMDetailActivity_ViewBinding(final ChatIMDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the message text names the field and method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onViewClicked'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    view2131755325 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open two
    // exit dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
    view2131755327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatIMDetailActivity target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExit = null;
    target.ivUser = null;
    target.txtTitle = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131755325.setOnClickListener(null);
    view2131755325 = null;
    view2131755327.setOnClickListener(null);
    view2131755327 = null;
  }
}
