/*
 * Finds ImageActivity's views by id and routes clicks on the download button to onViewClicked.
 * unbind clears those references and detaches the listener. Every lookup is required, so a layout
 * missing one of the ids fails when the binding is made.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on the download button.
   */
  private View view7f0801d7;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // When only the activity is given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'viewPager'", ViewPager.class);
    target.txtPagePosition = Utils.findRequiredViewAsType(source, R.id.txt_page_position, "field 'txtPagePosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'onViewClicked'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    view7f0801d7 = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txt_setting_avator = Utils.findRequiredViewAsType(source, R.id.txt_setting_avator, "field 'txt_setting_avator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // A second call to unbind is rejected, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.txtPagePosition = null;
    target.txtDownload = null;
    target.txt_setting_avator = null;

    view7f0801d7.setOnClickListener(null);
    view7f0801d7 = null;
  }
}
