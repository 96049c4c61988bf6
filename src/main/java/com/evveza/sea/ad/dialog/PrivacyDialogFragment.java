/*
 * Shows a full-height bottom sheet with a title, a close button and a web view that loads a given
 * URL. newInstance stores the URL and title in the arguments bundle, and onViewCreated reads them
 * back, styles the system bars and wires up the views. onStart runs once the dialog exists. It
 * resizes the Material sheet container to the screen height minus 108 dp and shows or hides a mask
 * view depending on AdManager.isTestMode().
 */
package com.evveza.sea.ad.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.common.YYUtils;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.ui.YYWebView;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;

public class PrivacyDialogFragment extends YYBottomSheetDialogFragment {

    /**
     * Argument keys shared by newInstance and onViewCreated; if one changes without the other, the
     * sheet opens with a null title and URL.
     */
    private static final String URL_KEY = "privacy_url";
    private static final String NAME_KEY = "privacy_name";

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Arguments go through a Bundle rather than fields so the framework can restore them when it
     * recreates the fragment; null values are stored as given.
     */
    public static PrivacyDialogFragment newInstance(String url, String name) {
        final PrivacyDialogFragment fragment = new PrivacyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putString(NAME_KEY, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created to take effect, which is why it is called
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.YYAdDialogNotTranslucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the inflater and container arguments are not used.
        return View.inflate(getContext(), R.layout.yyad_fragment_bottom_sheet_privacy, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        //将弹窗高度固定为屏幕高度减去108dp
        AppCompatDialog dialog = (BottomSheetDialog) getDialog();
        // getDialog() is null when the fragment is added as a plain fragment rather than shown as
        // a dialog, so no sizing happens then.
        if(dialog == null) {
            return;
        }
        // Sizing is applied to the Material bottom sheet container found through the dialog
        // delegate, not to the inflated content view.
        View view = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (view != null && getActivity() != null) {
            // If privacy_mask is missing, findViewById returns null and setVisibility throws; the
            // catch keeps that from skipping the sizing below.
            try{
                if(AdManager.isTestMode()){
                    view.findViewById(R.id.privacy_mask).setVisibility(View.VISIBLE);
                }else{
                    view.findViewById(R.id.privacy_mask).setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            view.setBackgroundColor(Color.TRANSPARENT);
            // If dip2px yields 324 px on a 2000 px tall screen, the sheet height and the peek
            // height both become 1676 px.
            int height = getResources().getDisplayMetrics().heightPixels - YYUtils.dip2px(AdManager.getAppContext(), 108.0F);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);

            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            // A peek height equal to the full height makes the collapsed state show the whole
            // sheet rather than a strip of it.
            behavior.setPeekHeight(height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty defaults only cover a missing bundle; a bundle without these keys still yields
        // null from getString.
        String url = "";
        String name = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(URL_KEY);
            name = bundle.getString(NAME_KEY);
        }

        // Any exception from the system bar styling is printed and ignored, so the title and web
        // view are still set up.
        try{
            if(AdManager.isTestMode()){
                // Test mode uses light status-bar text with the night navigation colour; otherwise
                // the text is dark and the navigation bar white.
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.yyad_color_night).init();
            }else{
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.yyad_color_white).init();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        ((TextView)view.findViewById(R.id.privacy_title)).setText(name);
        // Close dismisses directly on the click thread, unlike PermissionDialogFragment, which
        // posts dismiss to the UI thread.
        view.findViewById(R.id.privacy_close).setOnClickListener(this::onCloseClicked);
        YYWebView webView = view.findViewById(R.id.privacy_webview);
        // init() is called before loadUrl; the URL passed may be null or empty when the arguments
        // lack it.
        webView.init();
        webView.loadUrl(url);

    }
}
