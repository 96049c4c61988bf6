package com.evveza.adreader.view.dlg;

/**
 * Information dialog, found by its tag when DialogManager asks whether it shows.
 */
public class InfoDialog extends BaseDialogFragment2 {
    public static final String TAG = "InfoDialog";
}
