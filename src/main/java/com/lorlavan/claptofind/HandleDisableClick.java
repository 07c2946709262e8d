/*
 * One-method callback interface for reacting to a disable event.
 */
package com.lorlavan.claptofind;

interface HandleDisableClick {
    void handleOnDisableEvent();
}
