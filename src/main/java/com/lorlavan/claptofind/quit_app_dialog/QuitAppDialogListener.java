package com.lorlavan.claptofind.quit_app_dialog;

/**
 * Told by QuitAppDialog which answer the user gave.
 */
public interface QuitAppDialogListener {
    void quitAppDialogSuccess();

    void quitAppDialogFailure();
}
