package app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.sea.ad.R;
import com.evveza.sea.api.model.ApiAppInfo;

import app.ad.util.DeviceIdUtil2;
import app.ad.webview.sheet.BottomWebViewDialog;
import app.ui.download.dialog.AppDownloadDialog;
import app.ui.permission.sheet.PermissionSheetDialog;

/** Utility class to manage dialogs in Activities */
public class AdLauncher {

    /**
     * Fragment tags used to find a dialog that is already shown, so each kind appears only once.
     */
    public static final String TAG_DOWNLOAD = "API_POP_STYLE_DOWNLOAD";
    public static final String TAG_PERMISSION = "API_POP_STYLE_PERMISSION";
    public static final String TAG_PRIVACY = "API_POP_STYLE_PRIVACY";

    /** Callback to handle dialog interactions */
    public interface AdLaunchCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Shows the download dialog in the given activity
     *
     * @param activity The activity to show the dialog in
     * @param appInfo The app info
     */
    public static void showDownloadDialog(
            final Activity activity,
            final ApiAppInfo appInfo,
            final boolean isNight,
            final AdLaunchCallback callback) {

        // A FragmentManager is needed, so any other activity gets no dialog.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        final FragmentManager fm = fragmentActivity.getSupportFragmentManager();

        // Look for existing dialog
        AppDownloadDialog downloadDialog =
                (AppDownloadDialog) fm.findFragmentByTag(TAG_DOWNLOAD);

        // Create new dialog if needed
        if (downloadDialog == null) {
            // An existing dialog under TAG_DOWNLOAD is left as it is. Its callback is not replaced
            // and it is not shown again.
            downloadDialog = AppDownloadDialog.newInstance(appInfo, null);

            // Set callback
            downloadDialog.setCallback(
                    new AppDownloadDialog.Callback() {
                        private boolean confirmed;

                        @Override
                        public void onPermissionClick() {
                            // Permission and privacy links open their own dialogs on top, with the
                            // same night setting.
                            showPermissionDialog(activity, appInfo, isNight);
                        }

                        @Override
                        public void onPrivacyClick() {
                            showPrivacyDialog(activity, appInfo, isNight);
                        }

                        @Override
                        public void onDismissed() {
                            // callback must be non-null once the dialog starts reporting events.
                            // The dismiss that follows a download tap is no cancel.
                            if (!confirmed) {
                                callback.onCancel();
                            }
                        }

                        @Override
                        public void onDownloadClick() {
                            confirmed = true;
                            callback.onConfirm();
                        }
                    });

            // Show dialog
            try {
                // Returns without showing once the fragment's state is saved. Any other failure
                // from show is only logged.
                if (downloadDialog.isStateSaved()) {
                    // Can't show now
                    return;
                }
                downloadDialog.show(fm, TAG_DOWNLOAD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the permission dialog
     *
     * @param activity The activity to show the dialog in
     * @param appInfo The app info
     */
    public static void showPermissionDialog(
            final Activity activity, final ApiAppInfo appInfo, final boolean isNight) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;

        final FragmentManager fm = fragmentActivity.getSupportFragmentManager();

        // Create appropriate dialog based on permissions

        BaseBottomSheetDialog dialog;
        // appInfo must not be null. A non-empty permissions URL takes precedence, then a non-empty
        // permission map; otherwise a web view dialog is used.
        if (!TextUtils.isEmpty(appInfo.permissionsUrl)) {

            String title =
                    DeviceIdUtil2.getStringRes(
                            activity, R.string.api_text_ad_permissions);
            dialog = BottomWebViewDialog.newInstance(appInfo.permissionsUrl, title, isNight);
        } else if (appInfo.permissionsMap != null
                && !(appInfo.permissionsMap.isEmpty())) {
            dialog =
                    PermissionSheetDialog.newInstanceWithPermissions(
                            appInfo.permissionsMap);
        } else {
            // Fallback to webview

            String title =
                    DeviceIdUtil2.getStringRes(
                            activity, R.string.api_text_ad_permissions);
            dialog = BottomWebViewDialog.newInstance(appInfo.permissionsUrl, title, isNight);
        }

        // Prevent duplicate dialog

        Fragment existingDialog = fm.findFragmentByTag(TAG_PERMISSION);
        // The new dialog is built before this check. Only an existing PermissionSheetDialog under
        // the tag stops it from being shown.
        if (existingDialog instanceof PermissionSheetDialog) {
            return;
        }

        // Show dialog
        dialog.show(fm, TAG_PERMISSION);
    }

    /**
     * Shows the privacy policy dialog
     *
     * @param activity The activity to show the dialog in
     * @param appInfo The app info
     */
    public static void showPrivacyDialog(
            final Activity activity, final ApiAppInfo appInfo, final boolean isNight) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;

        FragmentManager fm = fragmentActivity.getSupportFragmentManager();

        // Create privacy dialog

        String title = DeviceIdUtil2.getStringRes(activity, R.string.api_text_ad_privacy_agreement);
        // appInfo must not be null, since its privacyAgreement is read directly.
        BaseBottomSheetDialog dialog = BottomWebViewDialog.newInstance(appInfo.privacyAgreement, title, isNight);
        // Prevent duplicate dialog
        Fragment existingDialog = fm.findFragmentByTag(TAG_PRIVACY);
        // Only an existing BottomWebViewDialog under TAG_PRIVACY stops a second one from being
        // shown.
        if (existingDialog instanceof BottomWebViewDialog) {
            return;
        }
        // Show dialog
        dialog.show(fm, TAG_PRIVACY);
    }
}
