package ad.api.response;

import android.app.Activity;
import android.view.View;

import com.evveza.sea.api.model.ApiAppInfo;

import app.ad.nativead.BaseNativeAd;
import ad.bidding.core.AdBase;
import app.ad.download.callback.AdActionListener;
import app.ad.download.callback.DownloadListener2;
import app.ad.download.callback.InstallListener;
import app.ad.download.callback.VideoListener;
import app.ad.base.AdHolder;

import java.util.List;

/**
 * Native ad backed by an AdHolder; many getters return fixed null or 0, and the rest read holder
 * fields directly.
 */
public class ApiAdData extends BaseNativeAd<ApiAdModel, AdHolder> {

    @Override
    public int getMaterialType() {
        // Fixed at 0, as are the price, ad type, template type and video duration.
        return 0;
    }

    @Override
    public String getButtonText() {
        return dataBean.buttonText;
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
        return dataBean.packageName;
    }

    @Override
    public String replaceDownloadMacros(String pkg) {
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
        return dataBean.source;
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
    public String getLandingPageUrl() {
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
        return dataBean.weight;
    }

    @Override
    public String getAdSourceName() {
        // Fixed source tag that identifies ads from this local path.
        return "local_api_ad";
    }

    @Override
    public ApiAppInfo getAppInfo() {
        return null;
    }

    @Override
    public boolean isValid() {
        // Always valid, so callers never filter these ads out.
        return true;
    }

    @Override
    public int getLevel() {
        return dataBean.level;
    }

    @Override
    public int getTimeout() {
        return dataBean.timeout;
    }

    @Override
    public int getInterval() {
        return dataBean.interval;
    }

    @Override
    public String getSubtitle() {
        return dataBean.subtitle;
    }

    @Override
    public int getAdMode() {
        return dataBean.adMode;
    }

    @Override
    public List<String> getTips() {
        return dataBean.tips;
    }

    /**
     * The id comes from the holder's title field.
     */
    @Override
    public String getId() {
        return dataBean.title;
    }

    /**
     * The title comes from the holder's icon field.
     */
    @Override
    public String getTitle() {
        return dataBean.icon;
    }

    @Override
    public int getLoadMode() {
        return dataBean.loadMode;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getAdCode() {
        return dataBean.adCode;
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
    public AdActionListener getImageMaterial() {
        return null;
    }

    @Override
    public int getCount() {
        return dataBean.count;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public int getFrequency() {
        return dataBean.frequency;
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
        return dataBean.tag;
    }

    @Override
    public VideoListener getVideoInfo() {
        return null;
    }

    @Override
    public String getGuideText() {
        return dataBean.guideText;
    }

    @Override
    public InstallListener getImageInfo() {
        return null;
    }

    @Override
    public DownloadListener2 getIconInfo() {
        return null;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public void reportEvent(int code, int reason, String winner) {

    }

    /**
     * Shows through the holder, using the request extras and the holder's maxRetry value; index is
     * unused.
     */
    @Override
    public void showAd(Activity activity, int index) {
        dataBean.show(activity, request.extras, dataBean.maxRetry);
    }

    /**
     * Reports maxRetry as the behavior value.
     */
    @Override
    public int getBehavior() {
        return dataBean.maxRetry;
    }

    /**
     * Registering a view loads the holder with the request extras; the view itself is not used.
     */
    @Override
    public void registerClickableView(View view) {
        dataBean.load(request.extras);
    }

    @Override
    public AdBase getAdInfo() {
        return dataBean.adInfo;
    }

}
