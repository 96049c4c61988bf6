/*
 * Maps site ids to cached ad providers and hands out holders for ad requests. obtain builds a
 * RewardBannerAd for site 5 and an AdDispatcher for site 15 on first use and keeps them in a
 * static map. requestAd fails at once when a site has no provider, fetches sign-in config before
 * building the holder when the layout is 5002, and otherwise returns a holder straight away.
 * requestAd never calls isReady, so a RewardBannerAd holder carries whatever config its last
 * isReady stored. releaseAll destroys the cached providers and clears the map.
 */
package app.ad.factory;

import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.net.AdRequester;
import app.ad.banner.RewardBannerAd;
import app.ad.base.AdHolder;
import app.ad.base.AdProvider;
import app.ad.constant.ErrorCodes;
import app.reader.ad.factory.base.request.AdRequest;
import ad.dispatch.AdDispatcher;
import app.ad.url.UrlSigner;

import java.util.HashMap;
import java.util.Map;

public class AdFactory {

    private static final Map<Integer, AdProvider> adCache = new HashMap<>();

    public static AdProvider obtain(int siteId) {
        AdProvider provider = adCache.get(siteId);
        if (provider != null) return provider;
        if (siteId == 5) {
            provider = new RewardBannerAd();
        } else if (siteId == 15) {
            provider = new AdDispatcher();
        }
        // For any other site id a null is stored, and later lookups for that id still return null.
        adCache.put(siteId, provider);
        return provider;
    }

    /**
     * Destroys every cached provider and empties the cache, so later obtain calls create new
     * instances.
     */
    public static void releaseAll() {
        for (Map.Entry<Integer, AdProvider> entry : adCache.entrySet()) {
            if (entry.getValue() != null) entry.getValue().destroy();
        }
        // Clearing the map lets obtain build fresh providers afterwards.
        adCache.clear();
    }

    /**
     * 请求并构建 AdHolder，通过回调返回。
     *
     * @param request  广告请求
     * @param listener 加载结果回调（成功/失败）
     */
    public static void requestAd(AdRequest request, AdLoadListener listener) {
        // A site without a provider (any but 5 and 15) has no local ad, so its request fails.
        if (obtain(request.siteId) == null) {
            listener.onFailure(ErrorCodes.ERROR_CODE_NO_MATERIAL, ErrorCodes.ERROR_MSG_NO_MATERIAL);
            return;
        }
        // layout 为 5002 时异步请求签到配置接口
        if (request.layout == 5002) {
            HashMap<String, String> params = new HashMap<>();
            // The params map goes both to the URL signer and to the request itself.
            String url = UrlSigner.buildSignedUrlWithContext(
                    AdManager.getAppContext(),
                    "https://api.reader.example/goway/act/app/sevenSignin/getConf",
                    params
            );
            AdRequester.send(AdManager.getAppContext(), url, params, true,
                    new YYType<NewApiResponse<SignData>>() {}.getType(),
                    new NewApiListener<SignData>() {
                        @Override
                        public void onSuccess(SignData data) {
                            // The holder is built only after the response arrives, and the
                            // SignData is stored in its adInfo field.
                            AdHolder holder = obtain(request.siteId).createHolder(request.layout);
                            holder.adInfo = data;
                            listener.onSuccess(holder);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Network errors reach the caller with their original code and
                            // message.
                            listener.onFailure(code, msg);
                        }
                    });
            return;
        }
        // 其他布局直接返回成功
        listener.onSuccess(obtain(request.siteId).createHolder(request.layout));
    }
}
