/*
 * One page of JifenModel entries, with a total count and a next-page link.
 */
package com.welvitix.handan.module.model;

import java.util.List;

public class JifenListModel {
    public int count;
    public String next;
    public List<JifenModel> results;
}
