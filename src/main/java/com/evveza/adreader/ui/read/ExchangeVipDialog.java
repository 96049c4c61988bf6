/*
 * Dialog that loads a coin-to-VIP web page into a transparent web view. The page is picked either
 * by an explicit URL path or by a numeric type, and the URL is tagged with a source code derived
 * from the trace key and type. onViewCreated reads the arguments, wires the callbacks, loads the
 * page and then registers on the EventBus. Event code 1106 or refreshIfLoaded makes the page run
 * its refreshCurrentPage script. The page can close the dialog through its JavaScript close
 * callback, a crashed render process closes it with a toast, and onDestroy unregisters from the
 * bus.
 */
package com.evveza.adreader.ui.read;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ads.TraceProvider;
import com.evveza.adreader.view.dlg.BaseDialogFragment2;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.YYHandler;
import com.evveza.common.eventbus.BusStringEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeVipDialog extends BaseDialogFragment2 implements TraceProvider {
    private static final String TYPE_KEY = "key_type";
    private static final String URL_KEY = "key_url";
    private static final String TRACE_KEY = "key_trace";
    private YYWebViewGroup webViewGroup;

    private View maskView;

    /**
     * -1 means no type was given; with no URL either, onViewCreated dismisses the dialog.
     */
    private int type = -1;
    private String trace = "";
    private String url = "";

    private String source = "";

    /**
     * Receives events only after onViewCreated registers; any code other than 1106 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetCoinConfig(BusStringEvent event){
        if(event != null && event.code == 1106){
            if(webViewGroup != null && webViewGroup.getmWebView() != null){
                webViewGroup.getmWebView().loadUrl("javascript:refreshCurrentPage()");
            }
        }
    }


    /**
     * Assumes the web view exists; it is reached only through refreshIfLoaded, after that method's
     * null check.
     */
    private void refreshPage(){
        webViewGroup.getmWebView().loadUrl("javascript:refreshCurrentPage()");
    }

    public int getType() {
        return type;
    }

    /**
     * The refresh is posted through YYHandler.runOnUi, and nothing happens before the view is
     * built.
     */
    public void refreshIfLoaded(){
        if(webViewGroup != null && webViewGroup.getmWebView() != null){
            YYHandler.getInstance().runOnUi(() ->refreshPage());
        }
    }

    /**
     * Type mode: the page becomes coinVipPop.html with this type in its query.
     */
    public static ExchangeVipDialog newInstanceByType(int type, String trace) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        bundle.putString(TRACE_KEY, trace);
        ExchangeVipDialog dialog = new ExchangeVipDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The URL is appended to the base host and "&source=" is added directly, so it must be a path
     * that already has a query; "/x.html?a=1" becomes the host plus "/x.html?a=1&source=…".
     */
    public static ExchangeVipDialog newInstanceByUrl(String url, String trace) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putString(TRACE_KEY, trace);
        ExchangeVipDialog dialog = new ExchangeVipDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public String getTrace() {
        // Never returns null, even though the bundle's getString can yield null.
        return TextUtils.isEmpty(trace) ? "" : trace;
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
        return inflater.inflate(R.layout.dialog_coin_exc, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Widens the window to full screen width; the height is left as it is.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Maps trace keys to source codes; an empty or unknown trace gives "". Example: trace "62-1-1"
     * with type 2 gives "29" and with type 1 gives "28". Any other type falls through every later
     * check and also gives "".
     */
    private String resolveSource() {
       if(TextUtils.isEmpty(trace)){
           return "";
       }
       if(trace.equals("30-1-3")){
           return "2";
       }
        if(trace.equals("12-29-7")){
            return "31";
        }
        if(trace.equals("12-56-1")){
            return "27";
        }
        if(trace.equals("12-38-1")){
            return "34";
        }
        if(trace.equals("62-2-1") || trace.equals("62-1-1") ){
            if(2 == type){
                return "29";
            }
            if(1 == type){
                return "28";
            }
        }
        if(trace.equals("12-51-2")){
            return "25";
        }
        if(trace.equals("12-51-1")){
            return "24";
        }
        return "";
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a dialog built from a URL ends up with
            // type 0.
            type = bundle.getInt(TYPE_KEY);
            trace = bundle.getString(TRACE_KEY);
            url = bundle.getString(URL_KEY);
        }
        if (type == -1 && TextUtils.isEmpty(url)) {
            dismiss();
        }
        webViewGroup = view.findViewById(R.id.dialog_app_web);
        maskView = view.findViewById(R.id.main_mask);
        // In night mode a mask is shown over the page.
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
        webViewGroup.getmWebView().setWebViewCallback(new YYCustomWebView.WebViewCallback() {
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

            // The activity is checked again inside the posted task because the fragment may detach
            // before it runs.
            @Override
            public void onRenderProcessGone() {
                if (getActivity() != null)
                    YYHandler.getInstance().runOnUi(() -> {
                        if (getActivity() != null) {
                            ToastUtil.showToast(getActivity(), "服务错误，请稍后重试", Toast.LENGTH_SHORT);
                            dismissAllowingStateLoss();
                        }
                    });
            }
        });
        webViewGroup.getmWebView().getJavascriptAction().setCloseCallback(() -> {
            dismissAllowingStateLoss();
        });
        // The web view group reads the trace through this dialog's getTrace.
        webViewGroup.setTraceListener(this);
        // Computed only after the arguments are read, because it depends on both trace and type.
        source = resolveSource();
        if (!TextUtils.isEmpty(url)) {
            webViewGroup.getmWebView().loadUrl("https://webpages.example" + url + "&source=" + source);
        } else {
            webViewGroup.getmWebView().loadUrl("https://webpages.example" + "/coinVipPop.html?type=" + type + "&source=" + source);
        }
        // Registered last, after the web view exists, so refresh events find it; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }
}
