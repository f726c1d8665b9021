/*
 * One page of comments, with a total count, a next-page link and that page's results.
 */
package com.welvitix.handan.module.model;

import java.util.List;

public class FindCommentList {
    public String count;
    public String next;
    public List<FindCommentModel> results;
}
