/*
 * Names three view types: expanded, navigate or none, with no behaviour.
 */
package com.enums;

public enum ViewType {
    TYPE_EXPANDED,
    TYPE_NAVIGATE,
    TYPE_NONE
}
