package app.ad.base;

import android.app.Activity;

import ad.bidding.core.AdBase;

import java.util.ArrayList;
import java.util.List;

public class AdHolder<Cfg> {

    public String source;
    public String adCode;
    public String packageName;
    public String id;
    public String subtitle;
    public List<String> tipList = new ArrayList<>();
    public String icon;
    public String buttonText;
    public String guideText;
    public int adMode;
    public int backgroundRes;
    public int weight;
    public int level;
    public String tips;
    public String tag;
    public int count;
    public int loadMode;
    public int behavior;
    public int timeout;
    public int interval;
    public AdBase adInfo;
    AdProvider<Cfg> provider;
    Cfg config;

    /**
     * A null provider is allowed; onClick and recordShow then do nothing.
     */
    public AdHolder(AdProvider<Cfg> provider) {
        this.provider = provider;
    }

    /**
     * 交给提供者处理广告点击
     *
     * @param activity 当前 Activity
     * @param siteId   站点 ID
     * @param behavior 行为
     */
    public void onClick(Activity activity, int siteId, int behavior) {
        if (provider != null) {
            provider.onClick(activity, config);
        }
    }

    /**
     * 交给提供者记录广告展示
     * @param siteId 站点ID
     */
    public void recordShow(int siteId) {
        if (provider != null) {
            provider.recordShow(config);
        }
    }

    /**
     * 设置广告配置
     *
     * @param config 广告配置
     */
    public void setConfig(Cfg config) {
        this.config = config;
    }
}
