/*
 * Builds a fixed lookup table from configuration types to the classes that implement them, filled
 * once by the static initializer when MultiConstants is first loaded. Every key and value is a
 * Class from com.evveza.data.conf, and no code here changes the table after that. Several pairs
 * have an implementation name that is not the key's name plus "Imp", such as ReadConfig to
 * UserReadConfigImp, so PrefsHelper.getImplClass could not derive them by its naming rule.
 */
package com.gallatec.multi.Interface;

import com.evveza.data.conf.AdFloatCoinCacheImp;
import com.evveza.data.conf.AdRewardCacheImp;
import com.evveza.data.conf.AppWidgetConfImp;
import com.evveza.data.conf.DataBaseUpConfImp;
import com.evveza.data.conf.DeviceSettingCacheImp;
import com.evveza.data.conf.ExitBookCacheImp;
import com.evveza.data.conf.ExitRecommendConfigImp;
import com.evveza.data.conf.FreeChapterBeanImp;
import com.evveza.data.conf.LoginConfImp;
import com.evveza.data.conf.MessageConfImp;
import com.evveza.data.conf.PhoneInfoImp;
import com.evveza.data.conf.ReadSettingConfImp;
import com.evveza.data.conf.SignConfImp;
import com.evveza.data.conf.UserReadConfigImp;
import com.evveza.data.conf.VipConfImp;
import com.evveza.data.conf.AdFloatCoinConf;
import com.evveza.data.conf.AdRewardCacheConf;
import com.evveza.data.conf.AppWidgetConf;
import com.evveza.data.conf.DatabaseUpConf;
import com.evveza.data.conf.DeviceSettingsConf;
import com.evveza.data.conf.ExitBookConf;
import com.evveza.data.conf.ExitRecommendConfig;
import com.evveza.data.conf.FreeChapterBean;
import com.evveza.data.conf.LoginConf;
import com.evveza.data.conf.MessageConf;
import com.evveza.data.conf.PhoneInfo;
import com.evveza.data.conf.ReadSettingConf;
import com.evveza.data.conf.SignConf;
import com.evveza.data.conf.ReadConfig;
import com.evveza.data.conf.VipConf;

import java.util.HashMap;

public final class MultiConstants {
    /**
     * The map is raw, so get returns Object and the caller must cast it to Class; an unlisted type
     * gives null. HashMap is unsynchronized, so the map should only be read once the initializer
     * has run.
     */
    public static final HashMap CLASSES = new HashMap<Class<?>, Class<?>>();

    static {

        CLASSES.put(ExitRecommendConfig.class, ExitRecommendConfigImp.class);
        // AdRewardCacheConf maps to AdRewardCacheImp, while getImplClass would look for
        // AdRewardCacheConfImp, so pairs like this one exist only through this table.
        CLASSES.put(AdRewardCacheConf.class, AdRewardCacheImp.class);
        CLASSES.put(VipConf.class, VipConfImp.class);
        CLASSES.put(AdFloatCoinConf.class, AdFloatCoinCacheImp.class);
        CLASSES.put(LoginConf.class, LoginConfImp.class);
        CLASSES.put(ReadSettingConf.class, ReadSettingConfImp.class);
        CLASSES.put(DatabaseUpConf.class, DataBaseUpConfImp.class);

        CLASSES.put(AppWidgetConf.class, AppWidgetConfImp.class);
        CLASSES.put(SignConf.class, SignConfImp.class);
        CLASSES.put(MessageConf.class, MessageConfImp.class);
        CLASSES.put(FreeChapterBean.class, FreeChapterBeanImp.class);

        CLASSES.put(DeviceSettingsConf.class, DeviceSettingCacheImp.class);

        CLASSES.put(ReadConfig.class, UserReadConfigImp.class);

        CLASSES.put(PhoneInfo.class, PhoneInfoImp.class);
        CLASSES.put(ExitBookConf.class, ExitBookCacheImp.class);


    }
}
