/*
 * One page of finds, with a count, next and previous page links, and results.
 */
package com.welvitix.handan.module.model;

import java.util.List;

public class FindListModel {
    public int count;
    public String next;
    public String previous;
    public List<FindModel> results;
}
