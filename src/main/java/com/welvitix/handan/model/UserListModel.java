/*
 * Page of UserRelativeModel entries with a count and a next string.
 */
package com.welvitix.handan.model;

import java.util.List;

public class UserListModel {
    public int count;
    public String next;
    public List<UserRelativeModel> results;
}
