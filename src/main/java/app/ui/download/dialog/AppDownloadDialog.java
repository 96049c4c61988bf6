/*
 * Shows a confirmation dialog before an app download, built from an ApiAppInfo and an optional
 * button label that newInstance stores in the fragment arguments and onCreate reads back.
 * onViewCreated fills the name, developer and version rows and wires the buttons. It then calls
 * applyInfoLayout, which hides the privacy and permission links that have no data and, when almost
 * no info is left, switches to a title-only or name-only compact layout. Clicks go to the Callback
 * set through setCallback, which onDetach clears. Download and close both end in dismissDialog,
 * and onDismiss reports onDismissed to any callback still set.
 */
package app.ui.download.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evveza.common.ClickUtil;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;
import com.evveza.sea.api.model.ApiAppInfo;

import app.ad.util.DeviceIdUtil2;

import java.util.Map;

public class AppDownloadDialog extends DialogFragment {
    /**
     * Events passed to the host; onDismissed comes from onDismiss, so it also follows a download
     * click or a close.
     */
    public interface Callback {
        void onPrivacyClick();
        void onPermissionClick();
        void onDownloadClick();
        void onDismissed();
    }

    /**
     * Only setCallback assigns this and it is not kept in the arguments, so after the fragment is
     * recreated it stays null until setCallback is called again.
     */
    private Callback callback;

    private ApiAppInfo appInfo;
    private String btnText;
    private TextView tvPrivacy;
    private TextView tvPermission;
    private View vLine;

    /**
     * Values go into the arguments instead of fields so they survive fragment recreation; btnText
     * may be null, in which case the layout's own label is kept, or "立即下载" is used in the
     * title-only layout.
     */
    public static AppDownloadDialog newInstance(ApiAppInfo apkInfo, String btnText) {
        AppDownloadDialog dialog = new AppDownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("app", apkInfo);
        bundle.putString("btnText", btnText);
        dialog.setArguments(bundle);
        return dialog;
    }

    public int getResId() {
        return R.layout.api_download_dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appInfo = (ApiAppInfo) getArguments().getSerializable("app");
            btnText = getArguments().getString("btnText");
        }
        // Called in onCreate so the no-title style is in place before the dialog window is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The back key can cancel the dialog but a tap outside cannot; getDialog is null when the
        // fragment is not shown as a dialog.
        setCancelable(true);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(getResId(), container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so no events reach a detached host.
        callback = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window width is the screen width minus 60 dp; if dpToPx(60) is 180 on a
            // 1080-px-wide screen, the dialog is 900 px wide and its height wraps its content.
            DisplayMetrics dm = YYScreenUtil.getDisplayMetrics(getContext());
            int width = dm.widthPixels - DeviceIdUtil2.dpToPx(60);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        try {
            // In test mode the permission_mask view is made visible; otherwise it is removed from
            // layout.
            if (AdManager.isTestMode()) {
                rootView.findViewById(R.id.permission_mask).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.permission_mask).setVisibility(View.GONE);
            }
            Group gDev = rootView.findViewById(R.id.g_dev);
            Group gVer = rootView.findViewById(R.id.g_ver);
            vLine = rootView.findViewById(R.id.v_line);
            tvPrivacy = rootView.findViewById(R.id.tv_privacy);
            tvPermission = rootView.findViewById(R.id.tv_permission);
            // Without app info every info row and both links are hidden, but the download button
            // is still wired below.
            if (appInfo == null) {
                gDev.setVisibility(View.GONE);
                gVer.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
                tvPrivacy.setVisibility(View.GONE);
                tvPermission.setVisibility(View.GONE);
            } else {
                // A missing author hides the version group as well, so a version is shown only
                // together with a developer name.
                if (TextUtils.isEmpty(appInfo.authorName)) {
                    gDev.setVisibility(View.GONE);
                    gVer.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(appInfo.versionName)) {
                    gVer.setVisibility(View.GONE);
                }

                TextView tvAppName = rootView.findViewById(R.id.tv_name_value);
                tvAppName.setText(appInfo.appName);


                TextView tvDevName = rootView.findViewById(R.id.tv_dev_value);
                tvDevName.setText(appInfo.authorName);

                TextView tvVerName = rootView.findViewById(R.id.tv_ver_value);
                tvVerName.setText(appInfo.versionName);
            }
            TextView tvDownload = rootView.findViewById(R.id.tv_download);
            // An empty label leaves the text from the layout unchanged.
            if (!TextUtils.isEmpty(btnText)) {
                tvDownload.setText(btnText);
            }
            tvDownload.setOnClickListener(this::onDownloadClick);
            // These listeners are set even on links hidden above; a hidden view receives no
            // clicks.
            tvPrivacy.setOnClickListener(this::onPrivacyClick);
            tvPermission.setOnClickListener(this::onPermissionClick);
            rootView.findViewById(R.id.close).setOnClickListener(this::onCloseClick);

            // Runs last because it uses vLine, tvPrivacy and tvPermission assigned above. Any
            // exception in this block is printed and swallowed, which can leave a partly set-up
            // dialog instead of a crash.
            applyInfoLayout(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the privacy/permission links without data and compacts the layout when little app info is left.
    private void applyInfoLayout(View rootView) {
        if (appInfo == null) {
            applyTitleOnlyLayout(rootView);

            return;
        }

        // The permission link counts as available when a permissions URL is set or, failing that,
        // when the permissions map has at least one entry.
        boolean missingPermission = true;
        if (!TextUtils.isEmpty(appInfo.permissionsUrl)) {
            missingPermission = false;
        } else {
            Map<String, String> permissionsMap = appInfo.permissionsMap;
            if (permissionsMap != null && !permissionsMap.isEmpty()) {
                missingPermission = false;
            }
        }

        boolean missingPrivacy = TextUtils.isEmpty(appInfo.privacyAgreement);
        // Both hide helpers also hide the shared vLine, so the divider stays only when both links
        // stay.
        if (missingPermission) {
            hidePermissionRows();
        }
        if (missingPrivacy) {
            hidePrivacyRows();
        }

        // The compact layouts apply only when both links, the author and the version are all
        // missing: with no app name the dialog shrinks to a title, otherwise the name row is
        // re-spaced. In every other case the layout is left as inflated.
        if (missingPermission && missingPrivacy ) {
            if (TextUtils.isEmpty(appInfo.authorName) && TextUtils.isEmpty(appInfo.versionName)) {
                if (TextUtils.isEmpty(appInfo.appName)) {
                    applyTitleOnlyLayout(rootView);
                } else {
                    applyFullInfoLayout(rootView);
                }
            }
        }
    }

    private void hidePermissionRows() {
        if (vLine != null) {
            vLine.setVisibility(View.GONE);
        }
        if (tvPermission != null) {
            tvPermission.setVisibility(View.GONE);
        }
    }

    private void hidePrivacyRows() {
        if (vLine != null) {
            vLine.setVisibility(View.GONE);
        }
        if (tvPrivacy != null) {
            tvPrivacy.setVisibility(View.GONE);
        }
    }

    /**
     * Repeated fast taps are ignored; the host is notified before dismissal, so onDownloadClick
     * always comes before onDismissed.
     */
    private void onDownloadClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (callback != null) {
            callback.onDownloadClick();
        }
        dismissDialog();
    }

    /**
     * Unlike download, the privacy and permission links leave the dialog open so the host can show
     * content over it.
     */
    private void onPrivacyClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (callback != null) {
            callback.onPrivacyClick();
        }
    }

    private void onPermissionClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (callback != null) {
            callback.onPermissionClick();
        }
    }
    /**
     * Close has no double-click guard; dismissDialog is itself guarded against a finishing
     * activity.
     */
    private void onCloseClick(View view) {
        dismissDialog();
    }

    @SuppressLint("SetTextI18n")
    private void applyTitleOnlyLayout(View rootView) {
        rootView.findViewById(R.id.g_name).setVisibility(View.GONE);
        rootView.findViewById(R.id.line1).setVisibility(View.GONE);
        final TextView tvTitle = rootView.findViewById(R.id.title);
        tvTitle.setText("是否下载APP");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.dpToPxInt(getContext(), 44f);
        tvTitle.setLayoutParams(layoutParams);
        final TextView tvDownload = rootView.findViewById(R.id.tv_download);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) tvDownload.getLayoutParams();
        layoutParams2.topMargin = ScreenUtils.dpToPxInt(getContext(), 41f);
        layoutParams2.bottomMargin = ScreenUtils.dpToPxInt(getContext(), 30f);
        tvDownload.setLayoutParams(layoutParams2);
        if (TextUtils.isEmpty(btnText)) {
            tvDownload.setText("立即下载");
        }
    }

    /**
     * Hides the top separator and moves the name tag and the name value 32 dp down together so
     * they stay on one row, with the button 34 dp below and 30 dp above the bottom edge.
     */
    private void applyFullInfoLayout(View rootView) {
        rootView.findViewById(R.id.line1).setVisibility(View.GONE);
        final TextView tvNameTag = rootView.findViewById(R.id.tv_name_tag);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvNameTag.getLayoutParams();
        layoutParams.topMargin = ScreenUtils.dpToPxInt(getContext(), 32F);
        tvNameTag.setLayoutParams(layoutParams);

        final TextView tvAppName = rootView.findViewById(R.id.tv_name_value);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) tvAppName.getLayoutParams();
        layoutParams2.topMargin = ScreenUtils.dpToPxInt(getContext(), 32F);
        tvAppName.setLayoutParams(layoutParams2);

        final TextView tvDownload = rootView.findViewById(R.id.tv_download);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) tvDownload.getLayoutParams();
        layoutParams3.topMargin = ScreenUtils.dpToPxInt(getContext(), 34F);
        layoutParams3.bottomMargin = ScreenUtils.dpToPxInt(getContext(), 30f);
        tvDownload.setLayoutParams(layoutParams3);
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public AppDownloadDialog setCallback(Callback callBack) {
        this.callback = callBack;
        return this;
    }

    /**
     * Shows the dialog only when isResume is true; otherwise the call does nothing.
     */
    public void showIfNeeded(FragmentManager manager, String tag, boolean isResume) {
        if (isResume) {
            show(manager, tag);
        }
    }

    /**
     * Skips dismissal once the activity is gone or finishing; dismissAllowingStateLoss lets it run
     * after state has been saved without throwing.
     */
    public void dismissDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        super.dismissAllowingStateLoss();
    }
}
