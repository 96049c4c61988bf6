/*
 * Handles a permission rationale dialog: confirm calls PermissionManager.startPermissionSet with
 * the dialog's activity, and cancel does nothing.
 */
package com.evveza.adreader.share

import com.evveza.adreader.view.dlg.PermissionRationaleDialog
import com.evveza.common.permission.PermissionManager

class PermissionDialogListener(private val mDialog: PermissionRationaleDialog) :
    PermissionRationaleDialog.PermissionRationaleListener {
    override fun onConfirm() {
        PermissionManager.startPermissionSet(mDialog.activity)
    }

    override fun onCancel() {}
}
