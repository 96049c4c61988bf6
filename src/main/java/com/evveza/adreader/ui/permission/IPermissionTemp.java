package com.evveza.adreader.ui.permission;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * What a permission dialog asks for and says, and the hooks it calls at each step. Kept in the
 * dialog's arguments, so a template must be serializable.
 */
public abstract class IPermissionTemp implements Serializable {

    /** The permissions requested together. */
    public abstract String[] permissions();

    /** What the permissions are used for. */
    public abstract String permissionDes();

    /** The explanation shown in the dialog. */
    public abstract String permissionContent();

    public abstract void onShow(Fragment fragment);

    public abstract void onConfirmShow();

    public abstract void onCancelClick();

    public abstract void onSetClick();

    public abstract void onPermissionResult(boolean result);
}
