/*
 * Holds a name, days and price as strings, and toString renders them as ZhidingModel{name='…',
 * days='…', price='…'}.
 */
package com.welvitix.handan.module.model;

public class ZhidingModel {
    public String name;
    public String days;
    public String price;

    @Override
    public String toString() {
        return "ZhidingModel{" +
                "name='" + name + '\'' +
                ", days='" + days + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
