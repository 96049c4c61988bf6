/*
 * Abstract adapter base that turns an ad slot plus bidding parameters into a request object of
 * type T, and gives default answers for the loader interface. Each load method here reports the
 * not-rewritten error to its listener at once, and isReady answers false, so a subclass overrides
 * only the formats it serves. The percent given to setPercent is kept in a field and also stored
 * under the channel code, and buildAdExtra later reads it together with both scales. setLimitTime
 * and isLimited share one key-value store id: the first writes an expiry time, the second compares
 * it to the clock.
 */
package app.ad.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.common.database.YYKv;

import app.ad.sdk.core.SdkConfig;
import ad.bidding.core.BidParams;
import app.ad.feed.AdListener;
import app.ad.fullscreen.FullScreenAdLoadListener;
import app.ad.splash.AdListCallback;
import app.ad.prefs.AdPercentStore;
import app.ad.sdk.core.request.BaseAdRequest;
import ads.core.AdRatioLoader;
import ads.core.AdSlot;
import app.ad.constant.ErrorCodes;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class AdRequestBase<T extends BaseAdRequest> implements AdRatioLoader {
    /**
     * Set by the constructor; setPercent stores the percent under this code.
     */
    public  String channelCode = "";
    /**
     * Both scales start at 1 and reach buildAdExtra, through their getters, as the ecpm and wind
     * percents.
     */
    public float sourceScale = 1.0f;
    public float targetScale = 1.0f;
    /**
     * Stays 1 until setPercent is called.
     */
    public float volumePercent = 1.0f;

    public AdRequestBase(String cp) {
        this.channelCode = cp;
    }

    public abstract T createAd(AdSlot slot, BidParams bidParams);
    public abstract String getSlotKey();

    public abstract String getSlotKeyForTest();

    public abstract boolean isEnabled();

    /**
     * A debug build, as reported by SdkConfig, gets the test slot key; any other build gets the
     * production key.
     */
    public String getKeyForEnv() {
        if (SdkConfig.isDebug()) {
            return getSlotKeyForTest();
        } else {
            return getSlotKey();
        }
    }

    /**
     * Default for every load method: fail through the listener at once.
     */
    @Override
    public void loadInterstitial(Context context, final AdSlot slot, @NonNull final AdListener adListener) {
        adListener.onError(ErrorCodes.ERROR_CODE_NOT_REWRITTEN, ErrorCodes.ERROR_MSG_NOT_REWRITTEN);
    }

    @Override
    public void loadSplash(Context context, final AdSlot slot, final @NotNull FullScreenAdLoadListener listener) {
        listener.onError(ErrorCodes.ERROR_CODE_NOT_REWRITTEN, ErrorCodes.ERROR_MSG_NOT_REWRITTEN);
    }

    @Override
    public void loadAd(Context context, AdSlot slot, int timeoutMs, @NotNull final AdListCallback adListCallback) {
        adListCallback.onError(ErrorCodes.ERROR_CODE_NOT_REWRITTEN, ErrorCodes.ERROR_MSG_NOT_REWRITTEN);
    }

    @Override
    public void loadBanner(final Context context, final AdSlot slot, @NotNull final AdListener adListener) {
        adListener.onError(ErrorCodes.ERROR_CODE_NOT_REWRITTEN, ErrorCodes.ERROR_MSG_NOT_REWRITTEN);
    }

    /**
     * buildAdExtra passes this to setBivalence, so the builder gets false unless a subclass
     * overrides it.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    public float getSourceScale() {
        return sourceScale;
    }

    public float getTargetScale() {
        return targetScale;
    }

    @Override
    public void setPercent(float percent) {
        // The field feeds this adapter's later builders, and the store call keeps the value under
        // channelCode.
        this.volumePercent = percent;
        AdPercentStore.setPercent(this.channelCode, percent);
    }

    /**
     * A new empty map on each call, so a caller may add entries to it.
     */
    public Map<String, String> buildExtras(AdSlot slot, BidParams bidParams) {
        return new HashMap<String, String>();
    }

    /**
     * A disabled adapter is never limited. A key never written reads as 0, which the clock always
     * passes, so it is not limited.
     */
    public boolean isLimited(String key) {
        if (!isEnabled()) {
            return false;
        }
        long limitTime = YYKv.getLongValueWithID("yyad_kv_id", key, 0L);
        // The comparison is inclusive: after setLimitTime(key, 60000) at time 1000 the stored
        // 61000 still limits at exactly 61000.
        return System.currentTimeMillis() <= limitTime;
    }

    public void setLimitTime(String key, long time) {
        // Stores an absolute expiry time, now plus the duration, not the duration itself.
        YYKv.putLongValueWithID("yyad_kv_id", key, System.currentTimeMillis() + time);
    }

    /**
     * bid becomes the place, and isReady supplies the bivalence flag.
     */
    public BidParams.BidParamsBuilder buildAdExtra(int bid) {
        return new BidParams.BidParamsBuilder()
                .setPercent(volumePercent)
                .setEcpmPercent(getSourceScale()).setWindPercent(getTargetScale()).setPlace(bid).setBivalence(isReady());
    }
}
