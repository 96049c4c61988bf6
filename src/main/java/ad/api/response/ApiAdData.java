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

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad backed by an AdHolder; many getters return fixed null or 0, and the rest read holder
 * fields directly.
 */
public class ApiAdData extends BaseNativeAd<ApiAdModel, AdHolder> {

    @Override
    public int getAdStyle() {
        // Fixed at 0, as are the price, ad type, template type and video duration.
        return 0;
    }

    @Override
    public String getBrandName() {
        return dataBean.buttonText;
    }

    @Override
    public int getBidPrice() {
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

    public String replaceDownloadMacros(String pkg) {
        return null;
    }

    public String replaceClickMacros(String dplk) {
        return null;
    }

    @Override
    public String getDesc() {
        return null;
    }

    public String getSource() {
        return dataBean.source;
    }

    public String replaceProgressMacros(String backUrl, int trackSource) {
        return null;
    }

    public String replaceInstallMacros(String errorPar) {
        return null;
    }

    @Override
    public String getLandingPageUrl() {
        return null;
    }

    public String replaceVideoMacros(String startTime, long muteStart, long muteEnd) {
        return null;
    }

    public String replaceShowMacros(String url) {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public long getWeight() {
        return dataBean.weight;
    }

    @Override
    public String getSourceKey() {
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

    public int getLevel() {
        return dataBean.level;
    }

    public int getTimeout() {
        return dataBean.timeout;
    }

    public int getInterval() {
        return dataBean.interval;
    }

    @Override
    public String getSubtitle() {
        return dataBean.subtitle;
    }

    public int getAdMode() {
        return dataBean.adMode;
    }

    public List<String> getTips() {
        return dataBean.tipList;
    }

    @Override
    public String getId() {
        return dataBean.id;
    }

    /**
     * The title comes from the holder's icon field.
     */
    @Override
    public String getTitle() {
        return dataBean.icon;
    }

    public int getLoadMode() {
        return dataBean.loadMode;
    }

    public String getImageUrl() {
        return null;
    }

    public String getAdCode() {
        return dataBean.adCode;
    }

    @Override
    public String getMiniProgramId() {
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

    public int getCount() {
        return dataBean.count;
    }

    @Override
    public long getVideoDuration() {
        return 0;
    }

    public int getBackgroundRes() {
        return dataBean.backgroundRes;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    public String getAdLogoUrl() {
        return null;
    }

    public boolean isVideoAd() {
        return false;
    }

    public int getTemplateType() {
        return 0;
    }

    public String getTag() {
        return dataBean.tag;
    }

    @Override
    public VideoListener getVideoListener() {
        return null;
    }

    public String getGuideText() {
        return dataBean.guideText;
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
        return false;
    }

    @Override
    public void reportEvent(int code, int reason, String winner) {

    }

    /**
     * A click goes to the holder's provider with the slot's site id and the holder's behavior; the
     * behavior given is unused.
     */
    @Override
    public void performBehavior(Activity activity, int behavior) {
        dataBean.onClick(activity, apiSlot.siteId, dataBean.behavior);
    }

    @Override
    public int getBehavior() {
        return dataBean.behavior;
    }

    /**
     * Registering a view records the holder's show with the slot's site id; the view itself is
     * not used.
     */
    @Override
    public void registerClickableView(View view) {
        dataBean.recordShow(apiSlot.siteId);
    }

    public AdBase getAdInfo() {
        return dataBean.adInfo;
    }

    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getSplashLogoRes() {
        return 0;
    }

    @Override
    public String getMiniProgramPath() {
        return null;
    }

    @Override
    public String getDeepLinkUrl() {
        return null;
    }

    @Override
    public String getOpenUrl() {
        return null;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public int getDefaultIconRes() {
        return 0;
    }

    @Override
    public int getImageWidth() {
        return 0;
    }

    /** The holder carries no images. */
    @Override
    public List<String> getImageUrls() {
        return new ArrayList<>();
    }
}
