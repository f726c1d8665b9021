/*
 * Model class with no fields.
 */
package com.welvitix.handan.model;

public class TaskModel {
}
