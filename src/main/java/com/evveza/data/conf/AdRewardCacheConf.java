/*
 * Declares the ad_reward_cache table as get/set pairs grouped by key prefix: read_screen_reward_,
 * float_free_dialog_, banner_reward_ and read_screen_text_reward_. The setter and getter in each
 * pair name the same key. Counts and times are strings, while the two flag keys are booleans. No
 * getter here declares a default.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

@Table(name = "ad_reward_cache" , lazy = true)
public interface AdRewardCacheConf {


    /**
     * Stored as a string, so a count of 3 travels as "3" and must be parsed before any arithmetic.
     */
    @Set(name = "read_screen_reward_exposed_count")
    void setReadScreenRewardExposedCount(String readScreenRewardExposedCount);

    @Get(name = "read_screen_reward_exposed_count")
    String getReadScreenRewardExposedCount();

    @Set(name = "read_screen_reward_finish_count")
    void setReadScreenRewardFinishCount(String readScreenRewardFinishCount);

    @Get(name = "read_screen_reward_finish_count")
    String getReadScreenRewardFinishCount();

    /**
     * The real_exposed and real_exposed_ad keys are entries separate from
     * read_screen_reward_exposed_count; none of the three is derived from another here.
     */
    @Set(name = "read_screen_reward_real_exposed_count")
    void setReadScreenRewardRealExposedCount(String readScreenRewardRealExposedCount);

    @Get(name = "read_screen_reward_real_exposed_count")
    String getReadScreenRewardRealExposedCount();

    @Set(name = "read_screen_reward_real_exposed_ad_count")
    void setReadScreenRewardRealExposedAdCount(String readScreenRewardRealExposedAdCount);

    @Get(name = "read_screen_reward_real_exposed_ad_count")
    String getReadScreenRewardRealExposedAdCount();

    /**
     * One of two boolean entries in this table; unlike the boolean getter in AppWidgetConf, its
     * getter declares no default.
     */
    @Set(name = "read_screen_reward_reach_first_count")
    void setReadScreenRewardReachFirstCount(boolean readScreenRewardReachFirstCount);

    @Get(name = "read_screen_reward_reach_first_count")
    boolean getReadScreenRewardReachFirstCount();

    /**
     * The first_real_ad, last_ad and first_ad counts are three more independent string keys; keep
     * each setter's key equal to its getter's.
     */
    @Set(name = "read_screen_reward_first_real_ad_count")
    void setReadScreenRewardFirstRealAdCount(String readScreenRewardFirstRealAdCount);

    @Get(name = "read_screen_reward_first_real_ad_count")
    String getReadScreenRewardFirstRealAdCount();

    @Set(name = "read_screen_reward_last_ad_count")
    void setReadScreenRewardLastAdCount(String readScreenRewardLastAdCount);

    @Get(name = "read_screen_reward_last_ad_count")
    String getReadScreenRewardLastAdCount();

    @Set(name = "read_screen_reward_first_ad_count")
    void setReadScreenRewardFirstAdCount(String readScreenRewardFirstAdCount);

    @Get(name = "read_screen_reward_first_ad_count")
    String getReadScreenRewardFirstAdCount();

    @Set(name = "float_free_dialog_exposed_count")
    void setFloatFreeDialogExposedCount(String floatFreeDialogExposedCount);

    @Get(name = "float_free_dialog_exposed_count")
    String getFloatFreeDialogExposedCount();

    @Set(name = "float_free_dialog_last_exposed_time")
    void setFloatFreeDialogLastExposedTime(String floatFreeDialogLastExposedTime);

    @Get(name = "float_free_dialog_last_exposed_time")
    String getFloatFreeDialogLastExposedTime();

    /**
     * This key orders its words as float_dialog_free, not float_free_dialog like its two
     * neighbours, and both the setter and the getter use this exact spelling; changing one without
     * the other splits the pair.
     */
    @Set(name = "float_dialog_free_finish_count")
    void setFloatDialogFreeFinishCount(String floatDialogFreeFinishCount);

    @Get(name = "float_dialog_free_finish_count")
    String getFloatDialogFreeFinishCount();

    @Set(name = "banner_reward_exposed_count")
    void setBannerRewardExposedCount(String bannerRewardExposedCount);

    @Get(name = "banner_reward_exposed_count")
    String getBannerRewardExposedCount();

    /**
     * The time is a string with no format fixed here, so every reader must parse the same form the
     * writer used.
     */
    @Set(name = "banner_reward_last_exposed_time")
    void setBannerRewardLastExposedTime(String bannerRewardLastExposedTime);

    @Get(name = "banner_reward_last_exposed_time")
    String getBannerRewardLastExposedTime();

    @Set(name = "banner_reward_finish_count")
    void setBannerRewardFinishCount(String bannerRewardFinishCount);

    @Get(name = "banner_reward_finish_count")
    String getBannerRewardFinishCount();

    /**
     * Boolean first-show flag for the text reward, kept beside its string last-exposed time under
     * the same read_screen_text_reward_ prefix.
     */
    @Set(name = "read_screen_text_reward_first_show_flag")
    void setReadScreenTextRewardFirstShowFlag(boolean readScreenTextRewardFirstShowFlag);

    @Get(name = "read_screen_text_reward_first_show_flag")
    boolean getReadScreenTextRewardFirstShowFlag();

    @Set(name = "read_screen_text_reward_last_exposed_time")
    void setReadScreenTextRewardLastExposedTime(String readScreenTextRewardLastExposedTime);

    @Get(name = "read_screen_text_reward_last_exposed_time")
    String getReadScreenTextRewardLastExposedTime();
}
