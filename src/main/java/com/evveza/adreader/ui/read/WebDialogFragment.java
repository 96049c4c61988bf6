/*
 * Dialog that loads the one URL from its arguments into a transparent web view, with a mask over
 * the page in night mode. It closes itself when the page asks, or with a toast when the render
 * process dies. Every dismissal resets the shared ActivityGuard.dialogShowing flag.
 */
package com.evveza.adreader.ui.read;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.util.ActivityGuard;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.YYHandler;

public class WebDialogFragment extends BaseDialogFragment2 {
    private static final String URL_KEY = "DIALOG_WEB_URL";
    private View maskView;

    /**
     * The URL travels in the fragment arguments, so it is restored with the fragment.
     */
    public static WebDialogFragment newInstance(String webUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, webUrl);
        WebDialogFragment dialog = new WebDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key closes the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_web, container, false);
    }

    /**
     * Runs for every kind of close, whether back key, page request or render crash, so the shared
     * flag is always reset.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        ActivityGuard.dialogShowing = false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // getString may return null; TextUtils.isEmpty treats null and "" alike.
        String url = "";
        if (bundle != null) {
            url = bundle.getString(URL_KEY);
        }
        if (TextUtils.isEmpty(url)) {
            dismiss();
        }
        YYWebViewGroup webViewGroup = view.findViewById(R.id.dialog_app_web);
        maskView = view.findViewById(R.id.main_mask);
        if (AppHelper.isNightMode()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
        // A software layer, a transparent background and a zero-alpha background drawable let the
        // transparent window show through the page.
        webViewGroup.getmWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webViewGroup.getmWebView().setBackgroundColor(Color.TRANSPARENT);
        webViewGroup.getmWebView().getBackground().setAlpha(0);
        webViewGroup.getmWebView().setWebViewCallback((YYCustomWebView.WebViewCallback) new YYCustomWebView.WebViewCallback() {
            @Override
            public void showLoading() {

            }

            @Override
            public void onWebViewProgressChanged(int progress) {

            }

            @Override
            public void onPageFinished(String title, boolean haveNewPage) {

            }

            @Override
            public void onRecvError() {

            }

            @Override
            public void onRenderProcessGone() {
                // The activity is checked again inside the posted task because the fragment may
                // detach before it runs.
                if (getActivity() != null)
                    YYHandler.getInstance().runOnUi(() -> {
                        if (getActivity() != null) {
                            ToastUtil.showToast(getActivity(), "服务错误，请稍后重试",Toast.LENGTH_SHORT);
                            dismissAllowingStateLoss();
                        }
                    });
            }
        });
        // The page's JavaScript close request dismisses the dialog.
        webViewGroup.getmWebView().getJavascriptAction().setCloseCallback(() -> {
            dismiss();
        });
        // The URL is loaded as given, with nothing appended.
        webViewGroup.getmWebView().loadUrl(url);
    }
}
