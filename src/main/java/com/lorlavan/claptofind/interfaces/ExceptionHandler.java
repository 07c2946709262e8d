/*
 * Single-method callback for code that reacts to an exception without receiving it.
 */
package com.lorlavan.claptofind.interfaces;

public interface ExceptionHandler{
    void handleException();
}
