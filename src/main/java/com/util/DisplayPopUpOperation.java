/*
 * Declares an empty class that has no fields, methods or behaviour.
 */
package com.util;

public class DisplayPopUpOperation {
}
