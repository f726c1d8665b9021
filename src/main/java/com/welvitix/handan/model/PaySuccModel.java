/*
 * Event holding one success flag fixed at construction.
 */
package com.welvitix.handan.model;

public class PaySuccModel {
    public boolean isSucc;

    public PaySuccModel(boolean s) {
        isSucc = s;
    }
}
