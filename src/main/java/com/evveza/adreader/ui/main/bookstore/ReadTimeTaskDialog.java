/*
 * Shows a bottom sheet that hosts a web page, taking the page URL from newInstance's arguments,
 * and acts as that page's JavaScript bridge. It listens on EventBus between onCreate and
 * onDestroy: a RefreshEvent opens BenefitActivity and closes the sheet, while certain successful
 * BusBooleanEvent codes make the page run refreshCurrentPage(). Night mode from ReadDataManager
 * picks the navigation bar colour and shows a mask, and onStart fixes the sheet to a
 * device-dependent height. Alipay binding requested by the page goes through AliPayManager, and
 * the result is reported to the page's bindAliPayCallback on the UI thread.
 */
package com.evveza.adreader.ui.main.bookstore;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.service.event.RefreshEvent;
import com.evveza.adreader.service.pay.AliPayManager;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.util.Util;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadTimeTaskDialog extends YYBottomSheetDialogFragment implements YYCustomWebView.JsListener {
    private YYWebViewGroup webViewGroup;

    /**
     * The URL travels in the fragment arguments so it is kept when the fragment is recreated;
     * onViewCreated reads it back under the "url" key.
     */
    public static ReadTimeTaskDialog newInstance(String url) {
        ReadTimeTaskDialog dialog = new ReadTimeTaskDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
        // Paired with unregister in onDestroy; the two @Subscribe methods receive events only
        // between these calls.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.dialog_read_time_task_h5, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetClickBtnEvent(RefreshEvent refreshEvent) {
        // Any RefreshEvent, whatever it contains, opens the benefit screen with source "30-12-1",
        // the same id logged on show, and dismisses without needing saved state.
        BenefitActivity.startBenefitActivity(getActivity(), "30-12-1");
        dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(BusBooleanEvent event) {
        // Only successful events with codes 100, 102, 104 or 105 reload the page through its
        // refreshCurrentPage() function; other codes and failed events are ignored. webViewGroup
        // is assigned in onViewCreated.
        if (event.success) {
            switch (event.code) {
                case 102:
                case 100:
                case 105:
                case 104:
                    webViewGroup.getmWebView().loadUrl("javascript:refreshCurrentPage()");
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        // Styling errors are printed and swallowed so the page still loads; a null setting info
        // falls through to the light colours.
        try {
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_remove_ad_night)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_white)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing arguments give an empty URL instead of null.
        String url = getArguments() != null ? getArguments().getString("url") : "";

        view.findViewById(R.id.read_time_close).setOnClickListener(this::onCloseClicked);
        webViewGroup = view.findViewById(R.id.read_time_webview);

        webViewGroup.setWebViewListener(new YYCustomWebView.WebViewCallback() {
            @Override
            public void showLoading() {

            }

            @Override
            public void onRecvError() {

            }

            @Override
            public void onPageFinished(String title, boolean canGoBack) {

            }

            @Override
            public void onWebViewProgressChanged(int progress) {
            }

            @Override
            public void onRenderProcessGone() {// 这里不通知上层
            }
        });
        // Software layering plus colour 0 (fully transparent ARGB) render the web view with no
        // opaque fill over the transparent sheet.
        webViewGroup.getmWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webViewGroup.getmWebView().setBackgroundColor(0);
        // Registering this fragment as the JsListener is how the page reaches share and
        // bindAliPay.
        webViewGroup.getmWebView().setJsListener(this);
        webViewGroup.loadUrl(url);
        BiStoreEngine.getInstance().logEvent("30-12-1", "show", new HashMap<>());
    }

    private void onCloseClicked(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // Returns early when there is no dialog or no design_bottom_sheet view, leaving the
        // default sizing.
        if (dialog == null)
            return;
        View bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null)
            return;

        if (getActivity() != null) {
            try {
                ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
                // The mask inside the sheet is visible only in night mode; errors here are printed
                // and the sizing below still runs.
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    bottomSheet.findViewById(R.id.read_time_mask).setVisibility(View.VISIBLE);
                } else {
                    bottomSheet.findViewById(R.id.read_time_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            float height;
            // Xiaomi devices above Android P (API 28) get 300dp and all others get 265dp; dp2px
            // converts the value to pixels for the layout height.
            if (AppUtils.DeviceUtils.isXiaomiDevice() && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                height = 300;
            } else {
                height = 265;
            }
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
            params.height = Util.Size.dp2px(height);
            bottomSheet.setLayoutParams(params);

            // A peek height equal to the full height opens the sheet at its complete size, and
            // non-hideable stops it from being dragged down to hide.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(params.height);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        }

    }

    @Override
    public void share(String trace, int bookId, String bookName, String des, String picUrl) {

    }

    @Override
    public void bindAliPay(String authInfo) {
        // Without an activity there is no context to authorize with, so the request is dropped.
        if (getActivity() == null)
            return;
        // When offline, only a toast is shown and bindAliPayCallback is never called for this
        // request.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getActivity(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }

        // The result lambda forwards flag, code and message to notifyAliPayResult.
        AliPayManager.getInstance().authorize(getActivity(), authInfo, (flag, code, msg) -> notifyAliPayResult(flag, code, msg));
    }

    private void notifyAliPayResult(boolean flag, String code, String msg) {
        if (webViewGroup != null) {
            // Switches to the UI thread before touching the web view, and is skipped when the view
            // was never created.
            YYHandler.getInstance().runOnUi(() -> {
                evaluateAliPayCallback(flag, msg, code);
            });
        }
    }

    private void evaluateAliPayCallback(boolean flag, String msg, String code) {
        // On failure a toast shows msg, or a default failure text when msg is empty.
        if (!flag) {
            if (TextUtils.isEmpty(msg)) {
                msg = "支付宝绑定失败";
            }
            ToastUtil.showToast(getContext(), msg, Toast.LENGTH_SHORT);
        }
        // Success sends bindAliPayCallback('1') to the page; failure sends the URL-decoded code
        // string instead.
        code = flag ? "1" : AppHelper.urlDecode(code);
        webViewGroup.evaluateJavascript(String.format("javascript:bindAliPayCallback('%s')", code), null);
    }
}
