package com.evveza.common.base;

import app.ui.dialog.BaseBottomSheetDialog;

/**
 * Base of the app's bottom sheets. The common library's name for BaseBottomSheetDialog, which
 * holds the behaviour (dismissDialog, setWhiteNavigationBar, a show that drops the state-loss
 * exception).
 */
public class YYBottomSheetDialogFragment extends BaseBottomSheetDialog {
}
