/*
 * One page of UserModel results, with a count and a next string.
 */
package com.welvitix.handan.model;

import java.util.List;

public class UserCoustomModel {
    public int count;
    public String next;
    public List<UserModel> results;
}
