/*
 * Type with no fields or methods, so its instances carry no data.
 */
package com.welvitix.handan.module.model;

public class TokenListModel {
}
