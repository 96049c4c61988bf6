/*
 * Keeps loaded ads in two lists, a bid pool and a shared pool, and starts ad loads through an
 * adapter chosen for each slot. Each fetch method gets an adapter from createAdapterForSlot and
 * returns quietly if there is none. Otherwise it calls one adapter method with a listener. On
 * success the listener wraps the delivered ad in a list, hands it to the abstract onAdsLoaded, and
 * then drops the request key with removeRequestId. On failure it calls the abstract onAdFailed and
 * then drops the key. onContentReady copies the pool limits from the current config, and the add
 * and remove methods lock the target list and tag each ad's poolType so removal only acts on the
 * pool the ad was put in.
 */
package com.evveza.sea.ad.cache.pool;

import androidx.annotation.NonNull;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.core.AdViewCallback;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.manager.BaseAdManager;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.response.AdResponseUtils;
import com.evveza.sea.ad.core.response.activity.ActivityAware;
import com.evveza.sea.ad.core.response.activity.ActivityResponseListener;
import com.evveza.sea.ad.fullscreen.FullScreenBindable;
import com.evveza.sea.ad.fullscreen.FullScreenLoader;
import com.evveza.sea.ad.insert.InsertBindable;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.reward.RewardAd;
import com.evveza.sea.ad.reward.RewardLoader;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.request.AdSlot.AdLoadTaskBuilder;
import com.evveza.sea.ad.helper.AdTypeLabels;
import com.evveza.sea.ad.handler.AdResponseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * T is the container type held in both pools. Every fetch callback casts the delivered ad to T
 * without a runtime check, because of erasure, so a subclass's T must match what its adapters
 * actually deliver or a ClassCastException appears later where T is used.
 */
public abstract class AbsPoolManager<T extends AdContainer> extends BaseAdManager<T> {
	
	final String logTag = "YYAbsPoolManager";
	
	/**
	 * addToBidPool tags each entry with poolType 1 and addToSharedPool tags each with 2. Each list
	 * is also the lock object for its own pool, so code that changes a list should synchronize on
	 * that same list.
	 */
	public final List<T> bidPool = new ArrayList<>();
	public final List<T> sharedPool = new ArrayList<>();
	public final List<T> pendingPool = new ArrayList<>();
	
	//上限
	public int upperLimit;

	//下限
	public int lowerLimit;

	public AdResponseHandler stats = new AdResponseHandler();
	
	/**
	 * Clears under the same lock used by add, remove, evict and getDefaultAd, so a clear never
	 * interleaves with those calls.
	 */
	public void clearBidPool() {
		synchronized (bidPool) {
			bidPool.clear();
		}
	}
	
	public void clearSharedPool() {
		synchronized (sharedPool) {
			sharedPool.clear();
		}
	}
	
	/**
	 * Builds a load task by mixing three sources: per-request values from adSlot (time limit,
	 * extra, book, site and origin ids), config values from currentContent, and the pool's own
	 * siteId as the pool site id.
	 */
	public AdLoadTaskBuilder buildAdRequest(AdContentItem contentItem, AdRequest2 adSlot, int loadType, int width, int height) {
		
		// These defaults are used when no content config has arrived yet: no mat notify, dislike
		// 0, site config id 1, mode 0 and an empty extras map.
		boolean enableMatNotify = false;
		int showDislike = 0;
		int siteCfgId = 1;
		int requestMode = 0;
		HashMap<String, String> extra2 = new HashMap<>();
		
		if (currentContent != null) {
			// Only a config value of exactly 1 turns this on, so a value of 0 or 2 both give
			// false.
			enableMatNotify = currentContent.config.enableMatNotify == 1;
			showDislike = currentContent.config.showDislike;
			siteCfgId = currentContent.config.siteCfgId;
			extra2 = currentContent.config.extra2;
			requestMode = currentContent.config.mode;
		}
		
		AdLoadTaskBuilder builder = new AdLoadTaskBuilder()
				.setRequestAdType(loadType)
				.setReqTimeLimit(adSlot.reqTimeLimit)
				.setWay(contentItem.getHalfScreenStyle())
				.setSize(width, height)
				.setExtra(adSlot.extra)
				.setEnableMatNotify(enableMatNotify)
				.setSiteCfgId(siteCfgId)
				.setBookId(adSlot.bookId)
				.setSiteId(adSlot.siteId)
				.setOriginId(adSlot.originId)
				.setPoolSiteId(siteId)
				.setDislike(showDislike)
				.setExtraMap(extra2)
				.setRequestMode(requestMode)
				.setAdContentItem(contentItem);
		
		return builder;
	}
	
	/**
	 * Adds the two sizes without taking either lock, so the total is only a snapshot if another
	 * thread is adding or removing at the same time.
	 */
	public int getTotalCount() {
		return getBidCount() + getSharedCount();
	}
	
	public int getBidCount() {
		return bidPool.size();
	}
	
	public int getSharedCount() {
		return sharedPool.size();
	}

	/**
	 * Every fetch method below follows this pattern. A null adapter means the slot gets no request
	 * and no callback, so its request key is not removed here either.
	 */
	public void fetchNativeAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		adapter.onAdRender(getContext(), adSlot, new TemplateAdBinder() {
			@Override
			public void bindView(TemplateAdView ad) {
				List<T> list = new ArrayList<>();
				// The unchecked cast lets the ad enter the pool list as T; nothing checks at this
				// point that the ad really is a T.
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				// The key comes from the delivered ad's own slot, and it is removed only after
				// onAdsLoaded returns. An exception thrown inside onAdsLoaded therefore leaves the
				// key in place.
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				// The qualified call reaches the manager's onAdFailed rather than any method of
				// the same name on the listener.
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}

	/**
	 * Same flow as fetchNativeAd, but the load is started through the adapter's onAdResume with a
	 * TemplateAdBinder.
	 */
	public void fetchFeedAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		adapter.onAdResume(getContext(), adSlot, new TemplateAdBinder() {
			@Override
			public void bindView(TemplateAdView ad) {
				List<T> list = new ArrayList<>();
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}
	

	/**
	 * Same flow as fetchNativeAd, started through onAdReward with a TemplateAdBinder.
	 */
	public void fetchBannerAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		adapter.onAdReward(getContext(), adSlot, new TemplateAdBinder() {
			@Override
			public void bindView(TemplateAdView ad) {
				List<T> list = new ArrayList<>();
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}
	
	/**
	 * Uses a FullScreenLoader, so success arrives through attachFullScreen with a
	 * FullScreenBindable, which is then cast to T.
	 */
	public void fetchBidAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		adapter.onAdStyleChange(getContext(), adSlot, new FullScreenLoader() {
			@Override
			public void attachFullScreen(FullScreenBindable ad) {
				List<T> list = new ArrayList<>();
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}

	/**
	 * Uses an InsertLoader, so success arrives through attachInsert with an InsertBindable.
	 */
	public void fetchInterstitialAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		adapter.onAdPreload(getContext(), adSlot, new InsertLoader() {
			@Override
			public void attachInsert(InsertBindable ad) {
				List<T> list = new ArrayList<>();
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}

	/**
	 * Unlike the methods above, the adapter call here takes no Context, only the slot and the
	 * binder.
	 */
	public void fetchSplashAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		adapter.canLoadAd(adSlot, new TemplateAdBinder() {
			@Override
			public void bindView(TemplateAdView ad) {
				List<T> list = new ArrayList<>();
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}

	/**
	 * Also passes no Context; results come back through a TemplateAdBinder, just as in
	 * fetchSplashAd.
	 */
	public void fetchDrawAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		adapter.canShowAd(adSlot, new TemplateAdBinder() {
			@Override
			public void bindView(TemplateAdView ad) {
				List<T> list = new ArrayList<>();
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}
	
	/**
	 * One listener object serves every request type. The adapter method is picked by
	 * adSlot.requestAdType, and a batch of native ads can arrive in a single callback.
	 */
	public void fetchAdByType(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		NativeListener2 listener = new NativeListener2() {
			@Override
			public void onAdsLoaded(@NonNull List<NativeAdDelegate> ads) {
				List<T> list = new ArrayList<>();
				// The whole batch is cast as a collection with no check on each element, and the
				// batch is passed to onAdsLoaded in one call.
				list.addAll((Collection<? extends T>) ads);
				AbsPoolManager.this.onAdsLoaded(list);
				// The request key is read from the first ad, so this callback needs a non-empty
				// list. The whole batch is assumed to share one slot.
				NativeAdDelegate ad = ads.get(0);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		};
		//按广告类型分发请求
		switch (adSlot.requestAdType) {
			// A requestAdType that matches none of these cases builds the listener but starts no
			// request. In that case no callback fires, and the request key is left in place.
			case 62:
				adapter.onAdShow(getContext(), adSlot, listener);
				break;
			case 63:
				adapter.onAdClick(getContext(), adSlot, listener);
				break;
			case 66:
				adapter.onAdClose(getContext(), adSlot, listener);
				break;
			case 61:
				adapter.onAdSkip(getContext(), adSlot, listener);
				break;
			case 60:
				adapter.onAdFail(getContext(), adSlot, listener);
				break;
			case 67:
				adapter.onAdTimeout(getContext(), adSlot, listener);
				break;
			case 68:
				adapter.onAdComplete(getContext(), adSlot, listener);
				break;
			case 70:
				adapter.onAdExpose(getContext(), adSlot, listener);
				break;
		}
	}

	/**
	 * Success arrives through setActivityAware with an ActivityAware, which is cast to T and
	 * pooled like the others.
	 */
	public void fetchExpressAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		adapter.onAdBidding(getContext(), adSlot, new ActivityResponseListener() {
			@Override
			public void setActivityAware(ActivityAware ad) {
				List<T> list = new ArrayList<>();
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}

	/**
	 * Uses a RewardLoader through the adapter's onAdError; a loaded RewardAd goes to the pool
	 * through onAdsLoaded.
	 */
	public void fetchVideoAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		adapter.onAdError(getContext(), adSlot, new RewardLoader() {
			@Override
			public void onLoaded(RewardAd ad) {
				List<T> list = new ArrayList<>();
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}

	/**
	 * Same RewardLoader flow as fetchVideoAd, but the load is started through onAdPause.
	 */
	public void fetchFullScreenAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		adapter.onAdPause(getContext(), adSlot, new RewardLoader() {
			@Override
			public void onLoaded(RewardAd ad) {
				List<T> list = new ArrayList<>();
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}

	/**
	 * This is the only fetch method that checks getContext for null, and that check runs after the
	 * adapter has been created. A null Context returns without a request or a callback.
	 */
	public void fetchRewardVideoAd(AdSlot adSlot) {
		AdViewCallback adapter = createAdapterForSlot(adSlot);
		if (adapter == null)
			return;
		if (getContext() == null)
			return;
		adapter.onAdDownload(getContext(), adSlot, new SplashLoader() {
			@Override
			public void onLoaded(SplashAd ad) {
				// A load alone only reaches the onAdLoaded hook, which does nothing in this class.
				// It does not reach the pool, and it does not remove the request key.
				onAdLoaded((T) ad);
			}

			@Override
			public void onLoadFailed(int code, String msg, AdSlot slot) {
				AbsPoolManager.this.onAdFailed(code, msg, slot);
				removeRequestId(slot.requestKey);
			}

			// The ad enters the pool, and its request key is removed, only when the listener
			// reports it as shown.
			@Override
			public void onShown(SplashAd ad) {
				List<T> list = new ArrayList<>();
				T t = (T) ad;
				list.add(t);
				onAdsLoaded(list);
				removeRequestId(ad.getInfo().getAdSlot().requestKey);
			}

			@Override
			public void onResponseReady(AdContainer ad) {
				AdResponseUtils.reportDisplay(this, ad);
			}

			@Override
			public void reportLoadError(int code, String msg, AdSlot slot) {
				AdResponseUtils.reportEvent(this, code, msg, slot);
			}
		});
	}
	
	/**
	 * This receives each successful batch from the fetch listeners. The list is new for each
	 * callback, and the subclass decides which pool, if any, each ad joins.
	 */
	public abstract void onAdsLoaded(List<T> adList);
	
	public abstract void onAdFailed(int reason, String msg, AdSlot adSlot);
	
	/**
	 * Subclasses report how many ads of the given type the pool holds now.
	 */
	public abstract int getPooledAdCount(int adType);
	
	/**
	 * This hook is reached only from fetchRewardVideoAd's onLoaded, and is empty here.
	 */
	public void onAdLoaded(T ad) {
		
	}
	
	@Override
	public void onLoadError(int error, String msg) {
	
	}
	
	@Override
	public void onAdDiscarded(T ad, T top) {
		
	}
	
	/**
	 * Builds one description per bid-pool ad from its response info and its content item: network,
	 * placement ids, priority, the eCPM values, readiness, type, style and creation time. The time
	 * is formatted with a SimpleDateFormat created for each ad.
	 */
	public void logBidPool(String tag) {
		for (T ad : bidPool) {
			AdResponse info = ad.getInfo();
			// The content item is reached through the ad's own slot, so an ad whose slot lacks a
			// contentItem fails here.
			AdContent adContent = info.getAdSlot().contentItem.adContent;
			String itemInfo = "竞价 缓存池广告: " + info.getDisplayName() + " networkCp: " +  info.getCp() + "[" + info.getSourceTitle() + "]"
					+ " 类型: " + info.getAdType() + " 配置代码位: " + info.getPlacementId()
					+ " 实际请求代码位: " + info.getPlacementKey() + " 阶数: " + adContent.priority
					+ " 广告竞价价格: " + info.getEcpm() + " 广告价格权重: " + info.getRatio()
					+ " 广告排序价格: " + info.getSortEcpm() + " 广告保价: " + info.getInsuredEcpm()
					+ " 广告是否准备好: " + info.isAvailable() + " 广告尺寸: " + (ad.isExpired() ? "竖版" : "横版")
					+ " 广告请求类型：" + AdTypeLabels.adTypeName(adContent.adType)
					+ " 广告展示样式：" + AdTypeLabels.formatAdStyle(adContent.style, siteId) + " 时间: "
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",  Locale.CHINA).format(new Date(info.getCreateTime()));
		}
	}
	
	/**
	 * Builds the same per-ad description as logBidPool, but for the shared pool and with a
	 * different label.
	 */
	public void logSharedPool(String tag) {
		for (T ad : sharedPool) {
			AdResponse info = ad.getInfo();
			AdContent adContent = info.getAdSlot().contentItem.adContent;
			String itemInfo = "共用 缓存池广告: " + info.getDisplayName() + " networkCp: " + info.getCp() + "[" + info.getSourceTitle() + "]"
					+ " 类型: " + info.getAdType() + " 配置代码位: " + info.getPlacementId()
					+ " 实际请求代码位: " + info.getPlacementKey() + " 阶数: " + adContent.priority
					+ " 广告竞价价格: " + info.getEcpm() + " 广告价格权重: " + info.getRatio()
					+ " 广告排序价格: " + info.getSortEcpm() + " 广告保价: " + info.getInsuredEcpm()
					+ " 广告是否准备好: " + info.isAvailable() + " 广告尺寸: " + (ad.isExpired() ? "竖版" : "横版")
					+ " 广告请求类型：" + AdTypeLabels.adTypeName(adContent.adType)
					+ " 广告展示样式：" + AdTypeLabels.formatAdStyle(adContent.style, siteId) + " 时间: "
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",  Locale.CHINA).format(new Date(info.getCreateTime()));
		}
	}
	
	/**
	 * The limits are refreshed whenever a content config with a poolConfig is present, whatever
	 * the value of changed. Without one, the previous limits stay, and they start at 0 before any
	 * config arrives.
	 */
	@Override
	public void onContentReady(boolean changed) {
		if (currentContent != null && currentContent.config.poolConfig != null) {
			//上限
			upperLimit = currentContent.config.poolConfig.cap;
			//下限
			lowerLimit = currentContent.config.poolConfig.lowerCap;

			if (AdManager.AdDebugConfig.enabled) {
				String msg = "拉取广告配置成功 " +
						"上限: " + upperLimit + " 下限: " + lowerLimit;
			}
		}
	}
	
	/**
	 * The tag is checked before the lock is taken. An ad tagged 2 by addToSharedPool is ignored
	 * here even if it is also in the bid list.
	 */
	public void removeFromBidPool(T item) {
		//1: 竞价池
		if (item.getInfo().getAdState().poolType != 1)
			return;
		synchronized (bidPool) {
			bidPool.remove(item);
		}
	}
	
	public void removeFromSharedPool(T item) {
		//2: 共用池
		if (item.getInfo().getAdState().poolType != 2)
			return;
		synchronized (sharedPool) {
			sharedPool.remove(item);
		}
	}
	
	/**
	 * Runs removeUnavailableAds on the bid pool, passing opt, while the bid pool's lock is held.
	 * Adds, removes and getDefaultAd calls on that pool cannot interleave with it.
	 */
	public void evictFromBidPool(T opt) {
		synchronized (bidPool) {
			removeUnavailableAds(bidPool, opt);
		}
	}
	
	public void evictFromSharedPool(T opt) {
		synchronized (sharedPool) {
			removeUnavailableAds(sharedPool, opt);
		}
	}
	
	/**
	 * The tag is set inside the lock and before the add, so removeFromBidPool sees an ad as
	 * belonging to the bid pool by the time it appears in the list. Adding the same ad twice
	 * leaves two entries in the list.
	 */
	public void addToBidPool(T ad) {
		synchronized (bidPool) {
			ad.getInfo().getAdState().poolType = 1;
			bidPool.add(ad);
		}
	}
	
	/**
	 * Retags the ad as 2. An ad previously tagged 1 will then be skipped by removeFromBidPool.
	 */
	public void addToSharedPool(T ad) {
		synchronized (sharedPool) {
			ad.getInfo().getAdState().poolType = 2;
			sharedPool.add(ad);
		}
	}
	

	/**
	 * The best ad waiting: the head of the bid pool, else of the shared pool, else null.
	 */
	public T getDefaultAd() {
		// The two locks are taken one after the other and never together. The shared pool head can
		// therefore be read after the bid pool has changed, but the two locks can never deadlock
		// each other here.
		synchronized (bidPool) {
			if (!bidPool.isEmpty()) return bidPool.get(0);
		}
		synchronized (sharedPool) {
			return sharedPool.isEmpty() ? null : sharedPool.get(0);
		}
	}
}
