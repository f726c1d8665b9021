/*
 * Holds one order_string value as plain text.
 */
package com.welvitix.handan.model;

public class VipDetailModel {
    public String order_string;
}
