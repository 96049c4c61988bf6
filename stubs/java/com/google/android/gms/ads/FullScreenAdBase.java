// Stand-in for Google Mobile Ads' full-screen ads (this class is the stand-in's own base of them)
// (play-services-ads; see README: the served 19.0.1 lacks the API the app calls). A load answers, on the main
// thread, with an ad (or an invalid-request error when no ad unit is named). show() lays a plain full-screen
// view over the activity: its showing is reported as shown and as an impression, a tap on it as a click, and
// its close button dismisses it; the ad shows once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class FullScreenAdBase {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidEventListener;
    private boolean shown;

    protected FullScreenAdBase(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers the load on the main thread: the ad, or an error when no ad unit is named. */
    protected static <T> void answer(String adUnitId, AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit id."));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    /** Shows the ad over the activity; onClose runs when the user closes it, before the dismissal. */
    protected void showOverlay(Activity activity, Runnable onClose) {
        FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() {
        };
        if (shown || activity == null || activity.isFinishing()) {
            cb.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 3,
                    shown ? "The ad has already been shown." : "The ad can not be shown when the app is not in foreground."));
            return;
        }
        shown = true;
        ViewGroup root = activity.findViewById(android.R.id.content);
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.DKGRAY);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> cb.onAdClicked());
        TextView label = new TextView(activity);
        label.setText("Ad\n" + adUnitId);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        overlay.addView(label, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setPadding(40, 40, 40, 40);
        close.setOnClickListener(v -> {
            root.removeView(overlay);
            if (onClose != null) {
                onClose.run();
            }
            cb.onAdDismissedFullScreenContent();
        });
        overlay.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        root.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
        cb.onAdShowedFullScreenContent();
        cb.onAdImpression();
        if (paidEventListener != null) {
            paidEventListener.onPaidEvent(new AdValue(0));
        }
    }
}
