/*
 * Wraps an aggregate link response as a native ad whose only real action is opening a link. Most
 * getters return null, 0 or false, and the listeners it hands out ignore every event.
 * performBehavior reads the LinkData of the inherited nativeAd and picks a target in order: first
 * the H5 page link, then a deeplink (full-screen before seven-split-screen). If the app cannot be
 * opened with that deeplink, it falls back to a zlink chosen with the same precedence. The image
 * list comes from the slot's "picUrl" extra.
 */
package ad.aggregate.response;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evveza.sea.api.model.ApiAppInfo;

import app.ad.nativead.BaseNativeAd;
import app.ad.download.callback.AdActionListener;
import app.ad.download.callback.DownloadListener2;
import app.ad.download.callback.InstallListener;
import app.ad.download.callback.VideoListener;

import java.util.ArrayList;
import java.util.List;

public class AggregateAd extends BaseNativeAd<AggregateResponse, AggregateResponse.LinkData> {

	@Override
	public ApiAppInfo getAppInfo() {
		return null;
	}

	@Override
	public String getSourceKey() {
		// This is a fixed source key that does not depend on the response.
		return "toutiaoapi";
	}

	@Override
	public String getMiniProgramPath() {
		return null;
	}

	@Override
	public String getMiniProgramId() {
		return null;
	}

	@Override
	public String getLandingPageUrl() {
		return null;
	}

	public String getImageUrl() {
		return null;
	}

	/**
	 * isValid does not look at nativeAd, so an ad with no link data still passes. The
	 * missing-result case is handled only in performBehavior.
	 */
	@Override
	public boolean isValid() {
		// Always valid.
		return true;
	}

	@Override
	public List<String> getImageUrls() {
		// A new list is built on each call, and it always holds exactly one element, whatever
		// getExtra returns.
		List<String> list = new ArrayList<>();
		// The image comes from the slot's "picUrl" extra, not from the response.
		list.add(apiSlot.getExtra("picUrl"));
		return list;
	}

	@Override
	public int getAdStyle() {
		return 3;
	}

	@Override
	public String getId() {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public String getDescription() {
		return null;
	}

	public int getScreenOrientation() {
		return 0;
	}

	public String getSlotId() {
		return null;
	}


	@Override
	public int getImageWidth() {
		return 0;
	}

	@Override
	public int getImageHeight() {
		return 0;
	}

	public int getShowType() {
		return 0;
	}

	public int getBidType() {
		return 0;
	}

	@Override
	public int getBehavior() {
		return 0;
	}

	public int getSourceType() {
		return 0;
	}

	@Override
	public AdActionListener getActionListener() {
		// Each call returns a new listener whose methods all do nothing, so events reported
		// through it have no effect.
		return new AdActionListener() {
			@Override
			public void onInteractionStart() {

			}

			@Override
			public void onInteractionEnd() {

			}

			@Override
			public void onAdExpose() {

			}

			@Override
			public void onAdClick() {

			}

			@Override
			public void onAdShow() {

			}

			@Override
			public void onAdDismiss() {

			}

			@Override
			public void onAdComplete() {

			}

			@Override
			public void onAdReward() {

			}

			@Override
			public void onAdError() {

			}

			@Override
			public void onAdSkip() {

			}

			@Override
			public void onAdTimeout() {

			}
		};
	}

	@Override
	public DownloadListener2 getDownloadListener() {
		// Each call returns a new download listener whose methods all do nothing.
		return new DownloadListener2() {
			@Override
			public void onStartDownload() {

			}

			@Override
			public void onCompleted() {

			}

			@Override
			public void onPause() {

			}

			@Override
			public void onResume() {

			}

			@Override
			public void onProgress(int progress, long millis) {

			}

			@Override
			public void onError(int code, String message) {

			}
		};
	}

	@Override
	public InstallListener getInstallListener() {
		// Each call returns a new install listener whose methods all do nothing.
		return new InstallListener() {
			@Override
			public void onPrepare() {

			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onStartInstall() {

			}
		};
	}

	@Override
	public VideoListener getVideoListener() {
		// Each call returns a new video listener whose methods all do nothing.
		return new VideoListener() {
			@Override
			public void onVideoLoad() {

			}

			@Override
			public void onPause() {

			}

			@Override
			public void onResume() {

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onVideoStart() {

			}

			@Override
			public void onProgress(long second, long progress, long duration) {

			}

			@Override
			public void onError(int code, String message) {

			}

			@Override
			public void onNetworkChange(boolean auto) {

			}

			@Override
			public void onVideoMute() {

			}

			@Override
			public void onRetry() {

			}

			@Override
			public void onVideoSeek() {

			}
		};
	}

	public boolean isVideo() {
		return false;
	}

	@Override
	public String getVideoUrl() {
		return null;
	}

	@Override
	public long getVideoDuration()
	{
		return 0L;
	}

	/**
	 * No views are registered, and the container is ignored.
	 */
	@Override
	public void registerClickableView(View container) {

	}

	/**
	 * The price, reason and message are all ignored.
	 */
	@Override
	public void reportEvent(int price, int reason, String message) {
	}

	public String getCreativeId() {
		return null;
	}

	@Override
	public void onAdClose() {
	}

	@Override
	public int getAdType() {
		return 0;
	}

	public int getMaterialType() {
		return 0;
	}

	public String getLogoUrl() {
		return null;
	}

	@Override
	public String getBrandName() {
		return null;
	}

	@Override
	public boolean isBidding() {
		// The ad is never bidding, and getBidPrice reports 0 to match.
		return false;
	}

	@Override
	public void setPrice(int price) {
		// This only delegates to the superclass.
		super.setPrice(price);
	}

	public int getCountdown() {
		return 0;
	}

	@Override
	public int getBidPrice() {
		return 0;
	}

	@Override
	public int getInteractionType() {
		return 0;
	}

	@Override
	public String getIconUrl() {
		return null;
	}

	@Override
	public String getPackageName() {
		return null;
	}

	public String getSource() {
		return null;
	}

	/**
	 * This method and the other resolve methods below return null for any input.
	 */
	public String resolveClickUrl(String url) {
		return null;
	}

	public String resolveDownloadUrl(String url) {
		return null;
	}

	public String resolveExposeUrl(String url) {
		return null;
	}

	public String resolveDeeplinkUrl(String url) {
		return null;
	}

	public String resolveDownloadProgressUrl(String url, int progress) {
		return null;
	}

	public String resolveVideoProgressUrl(String url, long progress, long duration) {
		return null;
	}

	@Override
	public void performBehavior(Activity activity, int behavior) {
		AggregateResponse model = nativeAd;
		// With no response or no data nothing is opened, and the method returns without touching
		// behaviorListener.
		if (model == null || model.result == null) {
			return;
		}

		AggregateResponse.LinkData linkData = model.result;
		String link = linkData.h5PageLink;
		// 有H5页面时直接打开
		if (!TextUtils.isEmpty(link)) {
			// An H5 link wins outright, and the deeplink and zlink are never looked at.
			behaviorListener.openLandingPage(activity, link, "");
			return;
		}

		// 否则优先全屏的deeplink，其次七分屏的deeplink
		if (linkData.fullScreen != null) {
			// The full-screen deeplink is tried first.
			link = linkData.fullScreen.deeplink;
		}
		// The seven-split-screen deeplink is used only when full-screen is absent or its deeplink
		// is empty. For example, a full-screen deeplink of "" with a seven-split-screen deeplink
		// of "x" gives "x".
		if (linkData.sevenSplitScreen != null && TextUtils.isEmpty(link)) {
			link = linkData.sevenSplitScreen.deeplink;
		}

		// deeplink打不开时改用zlink
		if (!TextUtils.isEmpty(link) && !behaviorListener.tryOpenApp(activity, link)) {
			// This is reached only when a deeplink was found and tryOpenApp returned false. If
			// there is no deeplink at all, nothing is opened, and because of short-circuiting
			// tryOpenApp is never called with an empty link.
			String zlink = "";
			if (linkData.fullScreen != null) {
				zlink = linkData.fullScreen.zlink;
			}
			// The same precedence applies to zlink. The zlink may still be empty when it is passed
			// to openDeepLinkPage.
			if (linkData.sevenSplitScreen != null && TextUtils.isEmpty(zlink)) {
				zlink = linkData.sevenSplitScreen.zlink;
			}
			// openDeepLinkPage receives the zlink, not the deeplink that failed.
			behaviorListener.openDeepLinkPage(activity, zlink);
		}
	}

	@Override
	public String getDesc() {
		return null;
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
	public String getDeepLinkUrl() {
		return null;
	}

	@Override
	public String getOpenUrl() {
		return null;
	}

	@Override
	public int getDefaultIconRes() {
		return 0;
	}
}
