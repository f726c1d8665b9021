/*
 * Event object carrying a single refresh flag, which the constructor sets.
 */
package com.welvitix.handan.module.model;

public class EventFindRefresh {
    public boolean isRefresh;

    public EventFindRefresh(boolean isRefresh){
        this.isRefresh=isRefresh;
    }
}
