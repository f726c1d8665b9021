package com.welvitix.handan.business;

/**
 * The item a business handler is asked about and works on.
 */
public class BaseItemModel {
}
