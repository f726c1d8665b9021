/*
 * Wraps a results list of ZhidingListModel entries.
 */
package com.welvitix.handan.model;

import com.welvitix.handan.module.model.ZhidingListModel;

import java.util.List;

public class VipModel {
    public List<ZhidingListModel> results;
}
