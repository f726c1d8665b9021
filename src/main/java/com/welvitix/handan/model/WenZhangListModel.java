/*
 * Page of WenZhangModel results with a next string.
 */
package com.welvitix.handan.model;

import java.util.List;

public class WenZhangListModel {
    public String next;
    public List<WenZhangModel> results;
}
