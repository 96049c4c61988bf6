package com.evveza.adreader.ui.main;

/**
 * Lets a caller show or hide a progress dialog.
 */
public interface ProgressDialogCallback {
    // Callback method to show progress dialog
    void showProDialog();

    // Callback method to hide progress dialog
    void hideProDialog();
}
