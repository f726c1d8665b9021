/*
 * Event object carrying a single exit flag, which the constructor sets.
 */
package com.welvitix.handan.module.model;

public class EventAppExit {

    public EventAppExit(boolean isExit){
        this.isExit=isExit;
    }
    public boolean isExit;
}
