/*
 * Shows a web page inside a dialog fragment. newInstance stores the URL in the arguments.
 * onViewCreated reads the URL back, sets the embedded web view up to draw on a transparent window,
 * hooks a handler for loss of the render process and a JavaScript close hook, then loads the page.
 * Every dismissal clears the shared ActivityGuard.dialogShowing flag.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.YYHandler;

public class WebDialog extends BaseDialogFragment2 {

    private static final String KEY_WEB_URL = "DIALOG_WEB_URL";

    public static WebDialog newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WEB_URL, url);

        WebDialog dialog = new WebDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The transparent window background lets the page supply the whole look. Back closes the
        // dialog, but outside taps do not.
        Dialog sd = super.onCreateDialog(savedInstanceState);
        if (sd.getWindow() != null) {
            Drawable drawable = new ColorDrawable(Color.TRANSPARENT);

            sd.getWindow().setBackgroundDrawable(drawable);
        }
        sd.setCancelable(true);
        sd.setCanceledOnTouchOutside(false);
        return sd;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_dialog_app_web, container, false);
    }

    /**
     * Runs on every dismissal path, including back, the JavaScript close hook and the render-error
     * handler, so the shared flag is reset whichever way the dialog closes.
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

        String url = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(KEY_WEB_URL);
        }

        if (TextUtils.isEmpty(url)) {
            dismiss();
        }

        YYWebViewGroup webView = view.findViewById(R.id.dialog_app_web);
        // Software rendering, a zero background color and a zero-alpha background together make
        // the web view itself draw nothing behind the page content.
        webView.getmWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getmWebView().setBackgroundColor(0);
        webView.getmWebView().getBackground().setAlpha(0);
        webView.getmWebView().setWebViewCallback(new YYCustomWebView.WebViewCallback() {
            @Override
            public void onRecvError() {

            }

            @Override
            public void onPageFinished(String curUrl, boolean isError) {

            }

            @Override
            public void onWebViewProgressChanged(int progress) {

            }

            @Override
            public void showLoading() {

            }

            // Only loss of the render process is acted on; the other callbacks are empty. The
            // toast and dismiss are posted to the UI thread through YYHandler, and the activity is
            // checked again inside the posted task because the fragment may have detached in
            // between.
            @Override
            public void onRenderProcessGone() {
                if (getActivity() != null) {
                    YYHandler.getInstance().runOnUi(() -> {
                        showServiceError();
                    });
                }
            }

            private void showServiceError() {
                if (getActivity() != null) {
                    // Shows a short service-error toast only while an activity is attached, but
                    // dismisses in either case.
                    ToastUtil.showToast(getActivity(), "服务错误，请稍后重试", Toast.LENGTH_SHORT);
                }
                dismiss();
            }
        });
        // Lets page script close the dialog through the JavaScript action's close listener, which
        // goes through the same onDismiss flag reset.
        webView.getmWebView().getJavascriptAction().setCloseListener(() -> {
            dismiss();
        });
        webView.getmWebView().loadUrl(url);
    }
}
