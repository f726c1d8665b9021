/*
 * Event holding one boolean flag set at construction.
 */
package com.welvitix.handan.model;

public class EventMessageModel {
    public boolean message;

    public EventMessageModel(boolean isMessage) {
        message = isMessage;
    }
}
