/*
 * Declares one callback, removeDialog, that takes and returns nothing.
 */
package com.lorlavan.claptofind.app_blocker.utlities;

public interface DialogStateListener {
    void removeDialog();
}
