/*
 * Shows a bottom sheet whose body is a web view loading a URL passed in through newInstance, with
 * a title chosen by an integer type. The dialog setup matches PermissionDialogFragment:
 * onCreateDialog tints the navigation bar by night mode, and onStart toggles a night mask and
 * sizes the sheet to the display height less 108 dp. onViewCreated reads the arguments, sets the
 * title and the close button, and starts loading the page.
 */
package com.evveza.adreader.ui.read;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.base.YYBottomSheetDialogFragment;

public class PrivacyDialogFragment extends YYBottomSheetDialogFragment {

    /**
     * Same key string PermissionDialogFragment uses for its URL.
     */
    private static final String URL_KEY = "privacy_url";
    private static final String TYPE_KEY = "privacy_type";


    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Packs the URL and type into the arguments read back in onViewCreated; type 2 selects the
     * privacy-policy title.
     */
    public static PrivacyDialogFragment newInstance(String url, int type) {
        PrivacyDialogFragment dialogFragment = new PrivacyDialogFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putInt(TYPE_KEY, type);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Dark navigation bar in night mode, white otherwise; a failure in the settings lookup is
        // printed and the dialog is returned untinted.
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                setWhiteNavigationBar(dialog, 0xFF262423);
            } else {
                setWhiteNavigationBar(dialog, 0xFFFFFFFF);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.module_fragment_bottom_sheet_privacy, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null)
            return;
        // Works on the Material bottom-sheet container; nothing is resized if the dialog, the
        // container or the activity is missing.
        View parent = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (parent == null || getActivity() == null)
            return;

        try {
            // The privacy_mask view is visible only in night mode; an exception is printed and
            // sizing still runs.
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                parent.findViewById(R.id.privacy_mask).setVisibility(View.VISIBLE);
            } else {
                parent.findViewById(R.id.privacy_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parent.setBackgroundColor(Color.TRANSPARENT);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Full display height minus 108 dp: on a 1600 px display where 108 dp is 216 px, the sheet
        // is 1384 px.
        int sheetHeight = displayMetrics.heightPixels - AppHelper.dpToPxInt(108.0F);

        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        layoutParams.height = sheetHeight;
        parent.setLayoutParams(layoutParams);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        // Peek height equal to the sheet height shows the whole sheet when collapsed.
        behavior.setPeekHeight(sheetHeight);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the URL stays empty and type stays 0, which picks the permission-list
        // title; getInt also yields 0 when the key is missing.
        String privacyUrl = "";
        int type = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            privacyUrl = bundle.getString(URL_KEY);
            type = bundle.getInt(TYPE_KEY);
        }
        // Type 2 sets the title 隐私政策 (privacy policy); any other value sets 权限列表 (permission
        // list).
        if (type == 2) {
            ((TextView)view.findViewById(R.id.privacy_title)).setText("隐私政策");
        } else {
            ((TextView)view.findViewById(R.id.privacy_title)).setText("权限列表");
        }

        // The close button simply dismisses the sheet.
        view.findViewById(R.id.privacy_close).setOnClickListener(this::onCloseClick);

        YYWebViewGroup privacyWebView = (YYWebViewGroup) view.findViewById(R.id.privacy_webview);
        // Every web view callback is empty, so page finish, progress, errors and renderer loss are
        // not acted on here.
        privacyWebView.setWebViewListener(new YYCustomWebView.WebViewCallback() {
            @Override
            public void onPageFinished(String url, boolean canGoBack) {

            }

            @Override
            public void onWebViewProgressChanged(int newProgress) {

            }

            @Override
            public void onRecvError() {

            }

            @Override
            public void onRenderProcessGone() {

            }

            @Override
            public void showLoading() {

            }
        });
        // Loads whatever the URL argument held, which is null when newInstance was not used and no
        // URL key exists.
        privacyWebView.loadUrl(privacyUrl);
    }
}
