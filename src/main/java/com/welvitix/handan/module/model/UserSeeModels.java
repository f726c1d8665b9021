/*
 * One page of UserWhoModel records, with a next link, a status and a count.
 */
package com.welvitix.handan.module.model;

import java.util.List;

public class UserSeeModels {
    public String next;
    public List<UserWhoModel> results;
    public int status;
    public int count;
}
