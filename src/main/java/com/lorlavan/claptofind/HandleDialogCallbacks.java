/*
 * Two callbacks the permission dialog's OK button runs, in this order.
 */
package com.lorlavan.claptofind;

interface HandleDialogCallbacks {
    void onOkButtonClick();
    void onSetting();
}
