/*
 * Bottom-sheet dialog that hosts a web page given by URL and trace key. It styles the system bars
 * and a mask from the reader's night and skin settings. onViewCreated sets the bars, reads the
 * arguments and registers itself as page, touch, trace and close listener before loading. onStart
 * sizes the sheet to 480 dp, or to 560 dp when the coin exchange config shows the stored coin
 * count below its minimum with the benefit switch on. Page finish sets the title, the page or the
 * back button closes the sheet, and invokeContractPayCallback lets callers notify the page.
 */
package com.evveza.adreader.ui.read;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.view.ads.PageActionCallback;
import com.evveza.adreader.view.ads.TraceProvider;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.ClickUtil;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.database.DefaultKV;

public class VipDialogFragment extends YYBottomSheetDialogFragment implements YYCustomWebView.WebViewCallback, YYCustomWebView.WebViewTouchListener, PageActionCallback, TraceProvider {
    private static final String URL_KEY = "WEBVIEW_URL";
    protected static final String TRACE_KEY = "from";
    protected YYWebViewGroup webViewGroup;
    private String url;
    private String trace;
    private TextView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.activity_vip_dialog, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Failures while reading settings or setting up the bars are only printed, so the page
        // still loads.
        try {
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
            boolean isNight = readSettingInfo != null && readSettingInfo.isNight();
            if (isNight) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_remove_ad_night)
                        .init();
            } else {
                // Day mode uses dark status-bar icons unless the skin is 5; missing settings also
                // give dark icons.
                boolean isDark = true;
                if (readSettingInfo != null) {
                    isDark = readSettingInfo.getSkin() != 5;
                }
                ImmersionBar.with(this)
                        .statusBarDarkFont(isDark)
                        .navigationBarColor(R.color.color_white)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        webViewGroup = view.findViewById(R.id.webview);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(URL_KEY);
            trace = bundle.getString(TRACE_KEY);
        }
        titleView = view.findViewById(R.id.top_bar_title);
        view.findViewById(R.id.top_bar_l_button).setOnClickListener(v -> {
            onBackClick(v);
        });
        webViewGroup.setWebViewListener(this);
        webViewGroup.setTouchListener(this);
        webViewGroup.setTraceListener(this);
        webViewGroup.setCloseNewBookEvent(this);
        // Loading comes after every listener is set, so callbacks from the first page are
        // received.
        webViewGroup.loadUrl(url);
    }

    /**
     * Runs the page's contractPayCallback script; it does nothing before the view is built.
     */
    public void invokeContractPayCallback() {
        if (webViewGroup != null) {
            webViewGroup.loadUrl("javascript:contractPayCallback()");
        }
    }


    /**
     * Close request coming from the page; it is skipped while the activity is finishing, and
     * errors from dismiss are only printed.
     */
    @Override
    public void close() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                dismiss();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onWebViewProgressChanged(int progress) {

    }

    @Override
    public void onRecvError() {

    }

    @Override
    public void checkGoBack(boolean ifGoBack) {

    }

    @Override
    public void onTouchUp() {

    }

    @Override
    public void onTouchMove() {

    }

    /**
     * Fast double taps are ignored, and so are taps while the activity is finishing.
     */
    private void onBackClick(View view) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismiss();
    }

    @Override
    public String getTrace() {
        // Never returns null, even if no trace was passed.
        return trace == null ? "" : trace;
    }

    /**
     * Shows the page title in the top bar; titleView stays null until the view is built.
     */
    @Override
    public void onPageFinished(String title, boolean haveNewPage) {
        if (titleView != null)
            titleView.setText(title);
    }

    @Override
    public void onRenderProcessGone() {

    }

    public static VipDialogFragment newInstance(String webUrl, String trace) {
        VipDialogFragment vipDialogFragment = new VipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, webUrl);
        bundle.putString(TRACE_KEY, trace);
        vipDialogFragment.setArguments(bundle);
        return vipDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is held as an AppCompatDialog to reach getDelegate(), which finds Material's
        // bottom sheet container.
        AppCompatDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        if (bottomSheetDialog == null) {
            return;
        }
        final View view = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (null != view && getActivity() != null) {
            try {
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    // The mask over the web view follows the reader's night setting.
                    view.findViewById(R.id.webview_mask).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.webview_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view.setBackgroundColor(Color.TRANSPARENT);

            // Example: with a stored coin count of 30, a minimum of 100 and a switch status of 1,
            // the height is 560 dp. A missing config, enough coins or any other status keeps 480
            // dp. The stored count defaults to 0.
            int height = DensityUtil.dp2px(480);
            int coinNew = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_coin_num", 0);
            if (ReadDataManager.getInstance().getCoinExcChangeBean() != null
                    && ReadDataManager.getInstance().getCoinExcChangeBean().getExchangePay() != null
                    && ReadDataManager.getInstance().getCoinExcChangeBean().getExchangePay().getMinCoin() > coinNew
                    && ReadDataManager.getInstance().getCoinExcChangeBean().getExchangePay().getBenefitSw() != null
                    && ReadDataManager.getInstance().getCoinExcChangeBean().getExchangePay().getBenefitSw().getStatus() == 1) {
                height = DensityUtil.dp2px(560);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The same height serves as layout height and peek height, and dragging is off, so the
            // sheet opens fully at that size and stays put.
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(view);
            behavior.setDraggable(false);
            behavior.setPeekHeight(height);
        }
    }

}
