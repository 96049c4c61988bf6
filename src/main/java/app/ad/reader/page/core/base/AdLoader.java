/*
 * Base for reader ad providers that show a rewarded video. It supplies holder creation, random
 * request ids and request building, and runs a video through com.evveza.sea.ad.reward.AdLoader,
 * written fully qualified because it shares this class's simple name. Subclasses add the readiness
 * checks and onClosed, onFailed and onRewarded, which loadAndShow's listener calls with the config
 * given to it. showTime and readTime are fields for subclasses to capture at entry exposure.
 */
package app.ad.reader.page.core.base;

import android.app.Activity;
import android.content.Context;

import app.ad.base.AdHolder;
import app.ad.base.AdProvider;

import com.evveza.common.YYHandler;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.view.close.AdHelper;
import com.evveza.sea.ad.view.close.DetailedCloseAdListener;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;

import java.util.UUID;

//广告加载基类
public abstract class AdLoader<Cfg> implements AdProvider<Cfg> {
    @Override
    public AdHolder<Cfg> createHolder(int style) {
        // The holder is bound to this provider; subclasses fill in its config and display fields.
        return new AdHolder<>(this);
    }

    public boolean loading;

    @Override
    public void destroy() {
        // This class only clears loading here and never sets it.
        loading = false;
    }

    protected String newRequestId() {
        String requestId = UUID.randomUUID().toString();
        // Stripping the four dashes from the random UUID leaves 32 hex characters.
        requestId = requestId.replace("-", "");
        requestId = requestId.toLowerCase();
        return requestId;
    }

    /**
     * 构造一个广告请求
     * @param siteId siteId
     * @param placeId 计划id
     * @param style 广告样式
     * @param refreshTime 刷新时间
     * @return  广告请求
     */
    protected AdContentItem buildRequest(int siteId, String placeId, String style, int refreshTime) {
        // Only siteId, placeId, style and refreshTime come from the caller; cp, request count 1,
        // multi-level and both flip switches are fixed.
        AdContent content = new AdContent();
        content.cp = "local_api_ad";
        content.placeId = placeId;
        content.reqCount = 1;
        content.siteId = siteId;
        content.isMultiLevel = 2;
        content.style = style;
        content.time = refreshTime;
        content.flipSwitchV = 1;
        content.flipSwitch = 1;
        return new AdContentItem(content);
    }

    //入口曝光时的时间戳；单位ms
    protected long showTime;
    //入口曝光时的累计阅读时长；单位s
    protected int readTime;
    /**
     * 加载并展示广告
     *
     * @param activity   activity
     * @param siteId     广告位id
     * @param readTime   累计阅读时长
     * @param showReason 展示原因
     */
    protected void loadAndShow(Activity activity, int siteId, int readTime, String showReason, final Cfg config) {
        // The readTime parameter shadows the field, so the caller's captured value is what the
        // loader receives.
        com.evveza.sea.ad.reward.AdLoader loader = new com.evveza.sea.ad.reward.AdLoader(siteId, 0, 0, showReason, readTime);
        loader.setHandleListener(new DetailedCloseAdListener() {
            @Override
            public void onAdLoaded(AdContainer container) {
                AdHelper.notifyLoaded(this, container);
            }

            @Override
            public void onAdClose(boolean reward, boolean fullScreen) {
                // Close handling moves to the UI thread via runOnUi, while onReward and onError
                // call their hooks directly on the loader's callback thread.
                AdHelper.showRewardTip(this, reward, fullScreen);
                YYHandler.getInstance().runOnUi(()->{
                    handleClosed(reward, config);
                });
            }

            @Override
            public void onAdClick() {
                AdHelper.notifyClick(this);
            }

            @Override
            public void onAdShow() {
                AdHelper.notifyShow(this);
            }

            @Override
            public void onReward(Context context, AdSlot slot) {
                // Qualified with AdLoader.this to reach the enclosing provider's hook from inside
                // the anonymous listener.
                AdLoader.this.onRewarded(context, slot, config);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AdLoader.this.onFailed(errorCode, errorMsg, config);
            }
        });
        // The listener is attached before bindActivity so it is in place for any callback that
        // binding triggers.
        loader.bindActivity(activity);
    }

    //广告关闭
    private void handleClosed(boolean hasReward, final Cfg config) {
        onClosed(hasReward, config);
    }

    public abstract void onClosed(boolean hasReward, Cfg config);
    public abstract void onFailed(final int errorCode, final String errorMsg, Cfg config);
    public abstract void onRewarded(final Context context, final AdSlot slot, Cfg config);
}
