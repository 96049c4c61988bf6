/*
 * A request for a dialog slot. The manager calls levelSuccess or levelFailed, which record
 * isSuccess and forward to the overridable hooks; reset clears the flag.
 */
package com.evveza.common.ui.manager.dialog;

public abstract class DialogTask {


    public static final int FAILED_LEVEL_IS_LOW = 0;

    public static final int FAILED_ANY_DIALOG_SHOWING = 1;

    protected IDialogManager dialogManager;
    boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }

    public abstract int getLevel();

    public abstract void onLevelSuccess();

    public void onLevelFailed(int reason) {

    }

    void levelFailed(int reason) {
        isSuccess = false;
        onLevelFailed(reason);
    }

    void levelSuccess() {
        isSuccess = true;
        onLevelSuccess();
    }

    void reset() {
        isSuccess = false;
    }


}
