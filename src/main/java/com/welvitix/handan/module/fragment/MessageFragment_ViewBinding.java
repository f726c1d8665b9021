/*
 * Connects MessageFragment to its layout. The constructor finds the publish and JiNeng image views
 * in the given root, stores them in the fragment's fields, and gives each one a debounced click
 * listener that calls onViewClicked. unbind reverses all of this and can succeed only once.
 */
package com.welvitix.handan.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.handan.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View txtFindPublishView;
  private View ivJinengView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout, and
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.txt_find_publish, "field 'txtFindPublish' and method 'onViewClicked'");
    target.txtFindPublish = Utils.castView(view, R.id.txt_find_publish, "field 'txtFindPublish'", ImageView.class);
    txtFindPublishView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run its next queued
    // task after a handled tap, so a fast double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jineng, "field 'ivJineng' and method 'onViewClicked'");
    target.ivJineng = Utils.castView(view, R.id.iv_jineng, "field 'ivJineng'", ImageView.class);
    ivJinengView = view;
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
    MessageFragment target = this.target;
    // Nulling target before anything else makes a second unbind throw here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFindPublish = null;
    target.ivJineng = null;

    txtFindPublishView.setOnClickListener(null);
    txtFindPublishView = null;
    ivJinengView.setOnClickListener(null);
    ivJinengView = null;
  }
}
