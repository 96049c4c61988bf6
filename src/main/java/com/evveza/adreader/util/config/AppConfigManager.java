/*
 * Holds the app's remote configuration in one lazily created instance and derives cached values
 * from it. On first use the constructor restores the last config saved as JSON by FileManager and
 * passes it through applyAppConfig. That method stores the config, refreshes the ad flag, the type
 * 3 and 4 tabs, the static VIP URLs in ActionUrl, the hyper-link dot string and the block config,
 * and then writes the config back to the file. The getters read the stored config and return a
 * fixed default while none is loaded.
 */
package com.evveza.adreader.util.config;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.ui.main.welfare.model.WelfareData;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;

import java.util.List;

public class AppConfigManager {
    private static AppConfigManager instance;
    private AppBasicInfo appConfig;

    private boolean adClosed;

    private AppBasicInfo.TabConfListBean typeThreeTab;

    private AppBasicInfo.TabConfListBean typeFourTab;

    public BlockConfig blockConfig;

    private AppConfigManager() {
        applyAppConfig(getAppConfig());
    }

    /**
     * Runs only when the config sets isUseVipNewPage to 1. A vipUrl starting with "http" becomes
     * the base, and the flags are joined with "&" if it already has a query (for example "…/p?a=1"
     * gives "…/p?a=1&YYFullScreen=1"), otherwise with "?". Any other vipUrl resets all three
     * ActionUrl fields to the built-in defaults.
     */
    private void applyVipUrls() {
        if (appConfig == null) return;
        if (appConfig.isUseVipNewPage != 1) {
            return;
        }
        String vipUrl = appConfig.getVipUrl();
        if (!TextUtils.isEmpty(vipUrl) && vipUrl.startsWith("http")) {
            ActionUrl.URL_AD_VIP_BASE = vipUrl;
            if (vipUrl.contains("?")) {
                ActionUrl.URL_AD_VIP = vipUrl + "&YYFullScreen=1";
                ActionUrl.URL_AD_VIP_WITH_CALLBACK = vipUrl + "&recharge_and_buy=1&YYFullScreen=1";
            } else {
                ActionUrl.URL_AD_VIP = vipUrl + "?YYFullScreen=1";
                ActionUrl.URL_AD_VIP_WITH_CALLBACK = vipUrl + "?recharge_and_buy=1&YYFullScreen=1";
            }
        } else {
            ActionUrl.URL_AD_VIP_BASE = "https://vip.host.example/privilegeVIP";
            ActionUrl.URL_AD_VIP = "https://vip.host.example/privilegeVIP?YYFullScreen=1";
            ActionUrl.URL_AD_VIP_WITH_CALLBACK = "https://vip.host.example/privilegeVIP?recharge_and_buy=1&YYFullScreen=1";
        }
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passing null clears the stored config but returns before anything else, so adClosed, the
     * tabs, hyperLinkDot and blockConfig keep their previous values. The config has to be assigned
     * first because setHyperLinkDot reads the privacy key through getPrivacyDotKey.
     */
    public void applyAppConfig(AppBasicInfo info) {
        appConfig = info;
        if (appConfig == null) return;
        setAdClosed(info.isIsAdClosed());
        updateTabConfigs();
        applyVipUrls();
        setHyperLinkDot(appConfig.getHyperLinkDot());
        setBlockConfig(appConfig.blockCfg);
        // Persisting here is what lets getAppConfig restore this config on the next launch.
        FileManager.writeAppConfig(Util.getApp(), Util.Gson.toJson(info));
    }

    /**
     * Starts empty and only grows: setHyperLinkDot ignores empty input and appends the privacy key
     * at most once.
     */
    private String hyperLinkDot = "";

    public void setBlockConfig(BlockConfig blockConfig) {
        this.blockConfig = blockConfig;
    }

    /**
     * Both tabs are reset first, so a config without tabs clears them. If several entries share a
     * type, the last one in the list wins.
     */
    public void updateTabConfigs() {
        typeThreeTab = null;
        typeFourTab = null;

        if (appConfig != null && appConfig.tabConfList != null) {
            List<AppBasicInfo.TabConfListBean> tabConfList = appConfig.tabConfList;
            for (AppBasicInfo.TabConfListBean tmp : tabConfList) {
                if (tmp.type == 3) {
                    typeThreeTab = tmp;
                } else if (tmp.type == 4) {
                    typeFourTab = tmp;
                }
            }
        }
    }

    /**
     * For example, with a stored value of "ab" and a privacy key of "k", the stored value becomes
     * "abk". A second call finds "k" already present and leaves it unchanged.
     */
    public void setHyperLinkDot(String hyperLinkDot) {

        if (!TextUtils.isEmpty(hyperLinkDot)) {
            this.hyperLinkDot = hyperLinkDot;
        }
        if (!this.hyperLinkDot.contains(getPrivacyDotKey())) {
            this.hyperLinkDot += getPrivacyDotKey();
        }

    }

    public AppBasicInfo.Cash7SignInBean getCash7SignIn() {
        return appConfig == null ? null : appConfig.cash7SignIn;
    }

    /**
     * Loads the saved JSON only while no config is held, using a double check under this
     * instance's lock. A parse failure is swallowed and leaves null, so the next call reads the
     * file again. This path does not call applyAppConfig, so the derived fields are not refreshed
     * by it.
     */
    public AppBasicInfo getAppConfig() {
        if (appConfig == null) {
            synchronized (this) {
                if (appConfig != null) return appConfig;
                String strConfig = FileManager.getAppConfig(Util.getApp());
                if (!TextUtils.isEmpty(strConfig)) {
                    try {
                        appConfig = Util.Gson.fromJson(strConfig, AppBasicInfo.class);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return appConfig;
    }

    /**
     * Same lazy load as getAppConfig, but it reads the file through the given context instead of
     * Util.getApp().
     */
    public AppBasicInfo getAppConfigFromContext(Context context) {
        if (appConfig == null) {
            synchronized (this) {
                if (appConfig != null) return appConfig;
                String strConfig = FileManager.getAppConfig(context);
                if (!TextUtils.isEmpty(strConfig)) {
                    try {
                        appConfig = Util.Gson.fromJson(strConfig, AppBasicInfo.class);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return appConfig;
    }

    public AppBasicInfo.BenefitBubble getBenefitBubble() {
        return appConfig == null ? null : appConfig.benefitBubble;
    }

    public BlockConfig getBlockConfig() {
        return blockConfig;
    }


    public AppBasicInfo.TabConfListBean getTypeThreeTab() {
        return typeThreeTab;
    }

    /**
     * Falls back to 7 days while no config is loaded.
     */
    public int getShelfBkUnReadClearDay() {
        return appConfig == null ? 7 : appConfig.shelfBkUnReadClearDay;
    }

    /**
     * Tab position 1 is used when there is no config or no reboot tab entry.
     */
    public int getRebootTabPosition() {
        int defaultPos = 1;
        if (appConfig != null && appConfig.getRebootTabCfg() != null) {
            defaultPos = appConfig.getRebootTabCfg().getPosition();
        }
        return defaultPos;
    }

    public AppBasicInfo.ChestTaskBean getChestTask() {
        return appConfig == null ? null : appConfig.chestTask;
    }

    public List<AppBasicInfo.DesktopWidget> getDesktopCompList() {
        return appConfig == null ? null : appConfig.desktopCompList;
    }

    public List<String> getFontLibrary() {
        return appConfig == null ? null : appConfig.FontLibrary;
    }

    public int getReadOpenAdStartPos() {
        return appConfig == null ? 0 : appConfig.readOpenAdStartPos;
    }

    /**
     * Never returns null.
     */
    public String getHyperLinkDot() {
        return TextUtils.isEmpty(hyperLinkDot) ? "" : hyperLinkDot;
    }

    public String getPrivacyDotKey() {
        return appConfig == null || appConfig.getPrivacyDotKey() == null ? "" : appConfig.getPrivacyDotKey();
    }


    public AppBasicInfo.CashRaffleCfgBean getCashRaffleCfg() {
        return appConfig == null ? null : appConfig.getCashRaffleCfg();
    }

    public String getUrLsUrl() {
        // Returns null if either the config or its urLs block is missing.
        return appConfig != null ? appConfig.urLs != null ? appConfig.urLs.bookSharePageUrl : null : null;
    }

    public AppBasicInfo.CashSignInCfgBean getCashSignInCfg() {
        return appConfig == null ? null : appConfig.cashSignInCfg;
    }

    public WelfareData.UrlConfig getUrLs() {
        return appConfig == null ? null : appConfig.urLs;
    }

    public String getVipUrl() {
        return appConfig == null ? "" : appConfig.vipUrl;
    }

    public AppBasicInfo.TabConfListBean getTypeFourTab() {
        return typeFourTab;
    }

    public boolean isAdClosed() {
        return adClosed;
    }

    /**
     * These switches count as on only for the exact value 1.
     */
    public boolean isRecExposeEnabled() {
        return appConfig != null && appConfig.getRecExposeDataSwitch() == 1;
    }

    public boolean isShowBkStoreName() {
        return appConfig != null && appConfig.isShowBkStoreNameImg == 1;
    }

    public boolean isShowGame() {
        return appConfig != null && appConfig.getIsShowGame() == 1;
    }

    public void setAdClosed(boolean adClosed) {
        this.adClosed = adClosed;
    }

    /**
     * 2 shows the last-read card on the store page.
     */
    public int getHistoryReadType() {
        // Falls back to 0 while no config is loaded.
        return appConfig == null ? 0 : appConfig.historyReadType;
    }
}
