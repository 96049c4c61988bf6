/*
 * Shows a web page in a bottom sheet that covers nearly the whole screen, with a title and a close
 * button. newInstance packs URL, title and night flag into the fragment arguments, and
 * onViewCreated reads them back, sets nightMode, styles the system bars, fills the title and loads
 * the URL. onStart, which the fragment lifecycle runs after onViewCreated, uses nightMode to show
 * or hide a mask and sizes the sheet. The close button just dismisses the dialog.
 */
package app.ad.webview.sheet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.common.ui.YYWebView;
import com.evveza.sea.ad.R;

import app.ad.util.DeviceIdUtil2;
import app.ui.dialog.BaseBottomSheetDialog;

public class BottomWebViewDialog extends BaseBottomSheetDialog {
    private static final String KEY_URL = "api_webview_url";
    private static final String KEY_NAME = "api_webview_name";
    private static final String KEY_NIGHT_MODE = "api_night_mode";
    /**
     * Written in onViewCreated and read in onStart; stays false when there are no arguments.
     */
    boolean nightMode = false;

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Values go into the arguments bundle rather than fields so they survive the system recreating
     * the fragment.
     */
    public static BottomWebViewDialog newInstance(String url, String name, boolean isNightMode) {
        BottomWebViewDialog dialog = new BottomWebViewDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_NAME, name);
        bundle.putBoolean(KEY_NIGHT_MODE,isNightMode);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.YYAdDialogNotTranslucent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.api_fragment_bottom_webview, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires the dialog to be a BottomSheetDialog; a null dialog, a missing sheet
        // view or a detached fragment skips all masking and sizing.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        View bottomSheet = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null || getActivity() == null) {
            return;
        }
        // If the mask view is missing, the resulting exception is caught and printed, and sizing
        // still runs.
        try {
            if (nightMode) {
                bottomSheet.findViewById(R.id.api_bottom_webview_mask).setVisibility(View.VISIBLE);
            } else {
                bottomSheet.findViewById(R.id.api_bottom_webview_mask).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        // Leaves 108 dp of screen above the sheet; e.g. 2400 px tall at density 3 gives 2400 - 324
        // = 2076 px.
        int maxHeight = getResources().getDisplayMetrics().heightPixels - DeviceIdUtil2.dpToPx(108);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        layoutParams.height = maxHeight;
        bottomSheet.setLayoutParams(layoutParams);
        // Peek height equal to the full height makes the sheet open fully expanded rather than at
        // a partial height.
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(maxHeight);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle argument = getArguments();
        // Without arguments the title and URL stay empty and night mode stays off; with arguments,
        // a missing key gives null from getString.
        String url = "", name = "";
        if (argument != null) {
            url = argument.getString(KEY_URL);
            name = argument.getString(KEY_NAME);
            nightMode = argument.getBoolean(KEY_NIGHT_MODE);
        }
        try {
            // Night mode uses light status bar text with the night navigation color, day mode dark
            // text with white; a failure here is printed and does not stop the view setup.
            if (nightMode){
                ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.api_color_night).init();
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.api_color_white).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.api_bottom_webview_title)).setText(name);
        view.findViewById(R.id.api_bottom_webview_close).setOnClickListener(v -> onCloseClick(v));
        YYWebView webView = (YYWebView) view.findViewById(R.id.api_bottom_webview);
        webView.init();
        webView.loadUrl(url);
    }
}
