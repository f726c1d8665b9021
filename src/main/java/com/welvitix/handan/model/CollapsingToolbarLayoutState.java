package com.welvitix.handan.model;

public enum CollapsingToolbarLayoutState {
  /**
   * Scroll state of a collapsing toolbar.
   */
  EXPANDED,       //展开的
  COLLAPSED,      //内缩的
  INTERNEDIATE    //中间的
}
