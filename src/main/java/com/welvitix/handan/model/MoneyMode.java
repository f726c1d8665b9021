/*
 * Holds five public string fields; none are converted to numbers here.
 */
package com.welvitix.handan.model;

public class MoneyMode {
    public String invited_count;

    public String toatl_available;

    public String customer_buy_count;

    public String total_changed;

    public String total_handing;
}
