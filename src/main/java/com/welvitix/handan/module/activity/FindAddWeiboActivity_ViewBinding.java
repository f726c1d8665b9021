/*
 * Butter Knife binding for the post composer. The constructor finds each required view by id and
 * stores it in the activity's fields, and it routes clicks on the publish view to onViewClicked
 * through a debouncing listener. unbind clears those fields and the listener, and a second call
 * throws.
 */
package com.welvitix.handan.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;
import com.suke.widget.SwitchButton;

public class FindAddWeiboActivity_ViewBinding implements Unbinder {
  private FindAddWeiboActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View txtPublishView;

  @UiThread
  public FindAddWeiboActivity_ViewBinding(FindAddWeiboActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindAddWeiboActivity_ViewBinding(final FindAddWeiboActivity target, View source) {
    this.target = target;

    // Throws with the quoted field description if the id is missing or the view has the wrong
    // type.
    target.listImage = Utils.findRequiredViewAsType(source, R.id.list_image, "field 'listImage'", RecyclerView.class);
    target.edContentPublish = Utils.findRequiredViewAsType(source, R.id.ed_content_publish, "field 'edContentPublish'", EditText.class);
    View txtPublish;
    // Found as a plain View first, then cast for the field, with the View kept for the listener
    // below.
    target.txtPublish = Utils.castView(txtPublish = Utils.findRequiredView(source, R.id.txt_publish, "field 'txtPublish' and method 'onViewClicked'"), R.id.txt_publish, "field 'txtPublish'", TextView.class);
    txtPublishView = txtPublish;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap starts one publish.
    txtPublish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt1, "field 'txt1'", TextView.class);
    target.txtTopic = Utils.findRequiredViewAsType(source, R.id.txt_topic, "field 'txtTopic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindAddWeiboActivity target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listImage = null;
    target.edContentPublish = null;
    target.txtPublish = null;
    target.switchButton = null;
    target.txt1 = null;
    target.txtTopic = null;

    // Detaching the listener stops it from calling into the activity after unbinding.
    txtPublishView.setOnClickListener(null);
    txtPublishView = null;
  }
}
