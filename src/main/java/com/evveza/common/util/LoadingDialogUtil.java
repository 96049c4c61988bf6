package com.evveza.common.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.view.CommonLoadingDialog;
import com.evveza.common.view.PayLoadingDialog;
import com.evveza.common.view.RewardLoadingDialog;

/**
 * Shows and hides the app's loading dialogs on an activity, each kept under its tag so a second
 * show while one is up does nothing and hide finds the one shown.
 */
public class LoadingDialogUtil {

    public static final String REWARD_LOADING = "reward_loading";
    private static final String COMMON_LOADING = "common_loading";
    private static final String PAY_LOADING = "pay_loading";

    private static FragmentManager manager(Activity activity) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return null;
        }
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    public static void showLoading(Activity activity, String text) {
        FragmentManager fm = manager(activity);
        if (fm != null && fm.findFragmentByTag(COMMON_LOADING) == null) {
            CommonLoadingDialog.newInstance(text).showNow(fm, COMMON_LOADING);
        }
    }

    public static void hideLoading(Activity activity) {
        Fragment f = find(activity, COMMON_LOADING);
        if (f instanceof CommonLoadingDialog) {
            ((CommonLoadingDialog) f).dismissDialog();
        }
    }

    public static void showPayLoading(Activity activity, String text) {
        FragmentManager fm = manager(activity);
        if (fm != null && fm.findFragmentByTag(PAY_LOADING) == null) {
            PayLoadingDialog.newInstance(text).showNow(fm, PAY_LOADING);
        }
    }

    public static void hidePayLoading(Activity activity) {
        Fragment f = find(activity, PAY_LOADING);
        if (f instanceof PayLoadingDialog) {
            ((PayLoadingDialog) f).dismissDialog();
        }
    }

    public static void showRewardLoading(Activity activity, String tag, boolean nightMode) {
        FragmentManager fm = manager(activity);
        if (fm != null && fm.findFragmentByTag(tag) == null) {
            RewardLoadingDialog dialog = RewardLoadingDialog.newInstance();
            dialog.setNightMode(nightMode);
            dialog.showNow(fm, tag);
        }
    }

    public static void hideRewardLoading(Activity activity, String tag) {
        Fragment f = find(activity, tag);
        if (f instanceof RewardLoadingDialog) {
            ((RewardLoadingDialog) f).dismissDialog();
        }
    }

    private static Fragment find(Activity activity, String tag) {
        FragmentManager fm = manager(activity);
        return fm == null ? null : fm.findFragmentByTag(tag);
    }
}
