/*
 * Relation id and status, with a creation time and a customer UserModel.
 */
package com.welvitix.handan.model;

public class UserRelativeModel {
    public int id;
    public int status;
    public String create_at;
    public UserModel customer;
}
