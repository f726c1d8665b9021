/*
 * Holds one public token string.
 */
package com.welvitix.handan.api.model;

public class QiNiuModel {
    public String token;
}
