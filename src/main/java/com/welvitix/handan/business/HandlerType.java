/*
 * Class with no members.
 */
package com.welvitix.handan.business;

public class HandlerType {
}
