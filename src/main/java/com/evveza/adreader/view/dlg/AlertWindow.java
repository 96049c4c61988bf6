package com.evveza.adreader.view.dlg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evveza.adreader.binding.AlertwindowDlgBinding;
import com.evveza.adreader.view.webview.YYCustomWebView;

/**
 * Full-screen pop-up holding a web page (alertwindow_dlg). While it is registered with
 * PageEventDispatcher, page events close it or step back through closeView and goBack.
 */
public class AlertWindow extends PopupWindow {
    private final YYCustomWebView webView;

    public AlertWindow(Context context, String url) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AlertwindowDlgBinding binding = AlertwindowDlgBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        webView = binding.webview.getRefreshableView();
        binding.close.setOnClickListener(v -> dismiss());
        webView.loadUrl(url);
    }

    public void closeView() {
        dismiss();
    }

    /**
     * Steps back in the page history; with no history left the window closes.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            dismiss();
        }
    }
}
