package ad.bidding.response.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.api.model.ApiAppInfo;

import java.util.List;

import ad.bidding.core.ShakeDetector;
import ad.bidding.response.api.BaseBiddingAd;
import app.ad.nativead.AdClickable;
import app.ad.nativead.AdRecordable;

/**
 * Base of the API ads drawn in the app's own views (splash, feed, full screen): keeps the format's
 * listener, binds the root and click views, turns a click or a shake into the ad's behaviour and
 * tells the listener of show, click and close. It is the ad's AdRecordable: the last touch on a
 * click view (place, times, size) and the last shake fill the click macros of the tracking URLs.
 * It is also the ad's AdClickable: the links a click leads to open as the app opens links (a
 * landing page in its web page), an app's deep link with the system.
 * The API ads are single offers: no bid group, rank or level (all 0).
 */
public abstract class ApiRenderResponse<L extends BiddingAdListener> extends BaseBiddingAd implements ExtendedBiddingAd, AdRecordable, AdClickable {

    /** Shake threshold of the gyroscope (rad/s on two axes). */
    private static final float SHAKE_SENSIBILITY = 5f;

    public L listener;
    /** The kind of view clicked: 1 click view, 2 creative view, 3 direct-download view. */
    public int position;
    /** 1 touch, 2 shake, 3 shown by the app (full screen). */
    public int clickType;
    public View rootView;
    private int showCount;
    private int clickCount;
    private float downX, downY, upX, upY, pressure;
    private long downTime, upTime, shakeTime;
    private SensorManager sensorManager;
    private ShakeDetector shakeDetector;
    private boolean shakeEnabled;

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void bindView(View rootView) {
        this.rootView = rootView;
        if (nativeAd != null) {
            nativeAd.setRecordable(this);
            nativeAd.setBehaviorListener(this);
        }
    }

    /** A touch on one of the views is recorded; its click runs the ad's behaviour as a click of that kind. */
    public void bindClickViews(List<View> views, int type) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                    pressure = event.getPressure();
                    downTime = System.currentTimeMillis();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = event.getX();
                    upY = event.getY();
                    upTime = System.currentTimeMillis();
                }
                return false;
            });
            view.setOnClickListener(v -> {
                position = type;
                clickType = 1;
                if (v.getContext() instanceof Activity) {
                    handleClick((Activity) v.getContext(), getBehavior());
                }
            });
        }
    }

    public void handleClick(Activity activity, int behavior) {
        clickCount++;
        if (listener != null) {
            listener.onAdClick();
        }
        if (nativeAd != null) {
            nativeAd.performBehavior(activity, behavior);
        }
    }

    /** The ad is on screen: exposed and shown, counted each time. */
    @Override
    public void recordImpression(View rootView) {
        showCount++;
        if (listener != null) {
            listener.onAdExpose();
            listener.onAdShow();
        }
    }

    /** A mini-program click: its id opened as a link when the system takes it, else its path. */
    @Override
    public void onDownloadRequest(Context context, String miniProgramId, String miniProgramPath) {
        if (listener != null) {
            listener.onStartDownload();
        }
        if (!tryOpenApp(context, miniProgramId)) {
            tryOpenApp(context, miniProgramPath);
        }
    }

    /** An open link, or the destination a download ad's click answered: opened as its landing page. */
    @Override
    public void onAdClick(String link, String title, ApiAppInfo appInfo) {
        if (rootView != null && rootView.getContext() instanceof Activity) {
            openLandingPage((Activity) rootView.getContext(), link, title);
        }
    }

    /** The link with the system's handler of it; false when none takes it. */
    @Override
    public boolean tryOpenApp(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** No ad here hands over a downloaded file. */
    @Override
    public boolean tryInstall(Context context, String filePath) {
        return false;
    }

    @Override
    public void openLandingPage(Activity activity, String url, String title) {
        AdManager.openUrl(activity, url, title, "");
    }

    @Override
    public void openDeepLinkPage(Activity activity, String url) {
        openLandingPage(activity, url, "");
    }

    public void notifyAdClosed() {
        if (nativeAd != null) {
            nativeAd.onAdClose();
        }
    }

    /** Listens to the gyroscope; a shake while shaking is on clicks the ad as a shake. */
    public void registerShakeSensor(Context context) {
        if (sensorManager != null) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope == null) {
            return;
        }
        shakeDetector = new ShakeDetector(SHAKE_SENSIBILITY) {
            @Override
            public void onShake() {
                if (!shakeEnabled || !(context instanceof Activity)) {
                    return;
                }
                shakeEnabled = false;
                shakeTime = System.currentTimeMillis();
                clickType = 2;
                handleClick((Activity) context, getBehavior());
            }
        };
        sensorManager.registerListener(shakeDetector, gyroscope, SensorManager.SENSOR_DELAY_UI);
    }

    public void unregisterShakeSensor() {
        if (sensorManager != null && shakeDetector != null) {
            sensorManager.unregisterListener(shakeDetector);
        }
        sensorManager = null;
        shakeDetector = null;
    }

    public void setShakeEnabled(boolean enabled) {
        shakeEnabled = enabled;
    }

    @Override
    public int getBehavior() {
        return nativeAd == null ? 0 : nativeAd.getBehavior();
    }

    @Override
    public int getBidFlag() {
        return nativeAd != null && nativeAd.isBidding() ? 1 : 0;
    }

    @Override
    public int getShowCount() {
        return showCount;
    }

    @Override
    public int getClickCount() {
        return clickCount;
    }

    @Override
    public int getBidRank() {
        return 0;
    }

    @Override
    public int getBidGroup() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getShakeType() {
        return shakeTime > 0 ? 1 : 0;
    }

    @Override
    public long getShakeTime() {
        return shakeTime;
    }

    @Override
    public float getAcceleration() {
        return SHAKE_SENSIBILITY;
    }

    @Override
    public float getDownX() {
        return downX;
    }

    @Override
    public float getDownY() {
        return downY;
    }

    @Override
    public long getClickTime() {
        return downTime;
    }

    @Override
    public long getClickUpTime() {
        return upTime;
    }

    @Override
    public float getUpX() {
        return upX;
    }

    @Override
    public float getUpY() {
        return upY;
    }

    @Override
    public float getPressure() {
        return pressure;
    }

    @Override
    public int getClickType() {
        return clickType;
    }

    @Override
    public int getWidth() {
        return rootView == null ? 0 : rootView.getWidth();
    }

    @Override
    public int getHeight() {
        return rootView == null ? 0 : rootView.getHeight();
    }
}
