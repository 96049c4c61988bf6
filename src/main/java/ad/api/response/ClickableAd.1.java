/*
 * Exposes the object held in data as a native ad. Many getters copy one field of data unchanged,
 * and the others return fixed values, including every macro replacer and listener getter, which
 * all return null. Loading and showing go back to data: registerView makes it load with
 * request.extras, and showAd makes it show with the activity, the same extras and data.maxRetry.
 * Nothing here keeps state of its own, takes part in bidding, expires or reacts to closing.
 */
package ad.api.response;

import android.app.Activity;
import android.view.View;

import com.evveza.sea.api.model.ApiAppInfo;

import app.ad.sdk.core.base.BaseNativeAd;
import ad.bidding.core.AdBase;
import app.ad.sdk.core.model.action.callback.listener.AdActionListener;
import app.ad.sdk.core.model.action.callback.listener.DownloadListener2;
import app.ad.sdk.core.model.action.callback.listener.InstallListener;
import app.ad.sdk.core.model.action.callback.listener.VideoListener;
import app.ad.base.AdHolder;

import java.util.List;

/**
 * Every getter that reads data dereferences it without a null check, so data must be set before
 * any of them is called, or a NullPointerException follows.
 */
public class ClickableAd extends BaseNativeAd<ApiAdModel, AdHolder> {

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public String getButtonText() {
        return data.buttonText;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getPackageName() {
        return data.packageName;
    }

    @Override
    public String replaceDownloadMacros(String pkg) {
        // Returns null whatever is passed, as do the other replace*Macros methods in this class.
        return null;
    }

    @Override
    public String replaceClickMacros(String dplk) {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getSource() {
        return data.source;
    }

    @Override
    public String replaceProgressMacros(String backUrl, int trackSource) {
        return null;
    }

    @Override
    public String replaceInstallMacros(String errorPar) {
        return null;
    }

    @Override
    public String getLandingUrl() {
        return null;
    }

    @Override
    public String replaceVideoMacros(String startTime, long muteStart, long muteEnd) {
        return null;
    }

    @Override
    public String replaceShowMacros(String url) {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public long getWeight() {
        return data.weight;
    }

    @Override
    public String getSourceName() {
        // A fixed label, the same for every instance whatever data holds.
        return "local_api_ad";
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public boolean isValid() {
        // There is no expiry or content check, so the ad counts as valid for as long as it is
        // held.
        return true;
    }

    @Override
    public int getLevel() {
        return data.level;
    }

    @Override
    public int getTimeout() {
        return data.timeout;
    }

    @Override
    public int getInterval() {
        return data.interval;
    }

    @Override
    public String getSubtitle() {
        return data.subtitle;
    }

    @Override
    public int getAdMode() {
        return data.adMode;
    }

    @Override
    public List<String> getTips() {
        return data.tips;
    }

    @Override
    public String getId() {
        return data.title;
    }

    @Override
    public String getTitle() {
        return data.icon;
    }

    @Override
    public int getLoadMode() {
        return data.loadMode;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getAdCode() {
        return data.adCode;
    }

    @Override
    public String getDeepLinkUrl() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public AdActionListener getActionListener() {
        return null;
    }

    @Override
    public int getCount() {
        return data.count;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public int getFrequency() {
        return data.frequency;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getAdLogoUrl() {
        return null;
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public int getTemplateType() {
        return 0;
    }

    @Override
    public String getTag() {
        return data.tag;
    }

    @Override
    public VideoListener getVideoListener() {
        return null;
    }

    @Override
    public String getGuideText() {
        return data.guideText;
    }

    @Override
    public InstallListener getInstallListener() {
        return null;
    }

    @Override
    public DownloadListener2 getDownloadListener() {
        return null;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public boolean isBidding() {
        // Never bids, and reportBidResult below ignores all three of its arguments.
        return false;
    }

    @Override
    public void reportBidResult(int code, int reason, String winner) {

    }

    @Override
    public void showAd(Activity activity, int index) {
        // The index is ignored. Showing is handed to data with the request's extras and maxRetry,
        // the same value getBehavior reports.
        data.show(activity, request.extras, data.maxRetry);
    }

    @Override
    public int getBehavior() {
        return data.maxRetry;
    }

    @Override
    public void registerView(View view) {
        // The view is not used here. Registering it only asks data to load with the request's
        // extras.
        data.load(request.extras);
    }

    @Override
    public AdBase getAdInfo() {
        return data.adInfo;
    }

}
