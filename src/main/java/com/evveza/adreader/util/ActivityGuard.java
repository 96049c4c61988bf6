package com.evveza.adreader.util;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.view.dlg.base.DialogManager;

/**
 * Keeps the app's popups from stacking: one popup at a time, and only over a screen in front.
 */
public final class ActivityGuard {

    /**
     * Set while one of the app's popups is up; each popup clears it when dismissed.
     */
    public static boolean dialogShowing;

    private static final String TAG_SIGN_IN = "dialog_cash_7_sign";

    private ActivityGuard() {
    }

    /**
     * Whether a popup may open over the screen now: it is in front and no other popup is up.
     */
    public static boolean canShow(BaseActivity activity, int page) {
        return activity != null && activity.isRunning && !activity.isFinishing() && !dialogShowing;
    }

    /**
     * Opens the seven-day sign-in popup once a day per user when the config offers one. Returns
     * true when the page may go on with its own work, false when a popup is up or was just opened.
     */
    public static boolean showSignInPromptIfNeeded(BaseActivity activity, int page) {
        if (!canShow(activity, page)) {
            return false;
        }
        if (AppConfigManager.getInstance().getCash7SignIn() == null || !SettingsStore.isNeedShowSignDialog()) {
            return true;
        }
        SettingsStore.setNeedShowSignDialog();
        dialogShowing = true;
        DialogManager.getInstance().showCash7Sign(activity.getSupportFragmentManager(), TAG_SIGN_IN);
        return false;
    }
}
