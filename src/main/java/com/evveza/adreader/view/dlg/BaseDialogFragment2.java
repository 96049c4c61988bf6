package com.evveza.adreader.view.dlg;

import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.util.AppHelper;

/**
 * The app's dialog fragments: closes without minding saved state, and knows the reader's night
 * setting.
 */
public class BaseDialogFragment2 extends DialogFragment {

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    protected boolean isNightMode() {
        return AppHelper.isNightMode();
    }
}
