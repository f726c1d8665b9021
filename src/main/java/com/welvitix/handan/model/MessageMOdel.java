/*
 * Plain holder pairing an id string with a msg string.
 */
package com.welvitix.handan.model;

public class MessageMOdel {
    public String id;
    public String msg;
}
