/*
 * Keeps one value level per ad source name, plus a flag for whether that source has had a value
 * set since it entered the map. updateUserValues must run first; it fills both maps from the
 * config list. setUserValueLevel keeps the highest ecpmLevel seen for dynamic requests, and the
 * query methods read the stored levels. A level of 0 means no value set yet.
 */
package com.evveza.sea.ad.fail.control;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.reader.bean.DynamicRequestConfig;

import java.util.HashMap;
import java.util.Map;

public class UserValueManager {

    static final String TAG = "UserValueManager";
    static Map<String, Integer> userValues = new HashMap<>();
    /**
     * Filled with the same keys as userValues by updateUserValues; setUserValueLevel only writes
     * keys that userValues already holds.
     */
    static Map<String, Boolean> initialized = new HashMap<>();

    public static boolean hasUserValue(String cpName) {
        return userValues.containsKey(cpName);
    }

    public static int getUserValue(String cpName) {
        Integer value = userValues.get(cpName);
        if (value == null) {
            return 0;
        }
        return value;
    }

    public static boolean hasNonZeroValue(String cpName) {
        return getUserValue(cpName) != 0;
    }

    /**
     * Rebuilds both maps to hold exactly the names in config.cpList. Names kept from before keep
     * their level and flag, new names start at 0 and false, and names missing from the list are
     * dropped.
     */
    public static void updateUserValues(DynamicRequestConfig config) {
        Map<String, Integer> temp = new HashMap<>();
        for (Map.Entry<String, Integer> item : userValues.entrySet()) {
            temp.put(item.getKey(), item.getValue());
        }
        userValues.clear();

        Map<String, Boolean> temp2 = new HashMap<>();
        for (Map.Entry<String, Boolean> item : initialized.entrySet()) {
            temp2.put(item.getKey(), item.getValue());
        }
        initialized.clear();

        for (String value : config.cpList) {
            Integer prevValue = temp.get(value);
            if (prevValue != null) {
                userValues.put(value, prevValue);
            } else {
                userValues.put(value, 0);
            }

            Boolean prevInit = temp2.get(value);
            if (prevInit != null) {
                initialized.put(value, prevInit);
            } else {
                initialized.put(value, false);
            }
        }
    }

    /**
     * Also returns true when the map is empty.
     */
    public static boolean isAllUserValuesSet() {
        for (Map.Entry<String, Integer> item : userValues.entrySet()) {
            if (item.getValue() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replacing values of existing keys does not change the map's structure, so this loop can
     * write while iterating. The initialized flags are kept.
     */
    public static void resetUserValues() {
        for (String key : userValues.keySet()) {
            userValues.put(key, 0);
        }
    }

    public static void setUserValueLevel(AdContentItem contentItem, boolean fail) {
        String type = contentItem.adContent.cp;
        if (contentItem.isDynamic() && hasUserValue(type)) {
            // The key is present because this class fills both maps with the same keys, so the
            // unboxing finds a value.
            boolean isInit = initialized.get(type);
            if (AdManager.AdDebugConfig.enabled) {
                String log = "设置用户价值层级，过滤失败请求前 广告商: " + type
                        + "" + fail
                        + " 是否是动态结束层: " + contentItem.dynamicEndLevel
                        + " 是否初始赋值过: " + isInit;
            }
            if (fail && (!contentItem.dynamicEndLevel || !isInit)) { // 失败请求，必须是动态结束层，且已初始赋值过
                return;
            }

            // Any success, or a failure that passed the filter, marks the source as set.
            initialized.put(type, true);

            int ecpmLevel = contentItem.adContent.ecpmLevel;
            int currentLevel = getUserValue(type);

            if (AdManager.AdDebugConfig.enabled) {
                String log = "" + type
                        + " 需要设置的价值: " + ecpmLevel
                        + "" + contentItem.adContent.ecpmLevel
                        + "" + currentLevel;
            }

            // Keeps the highest level: with a current level of 3, an ecpmLevel of 5 replaces it
            // but 2 does not; a current level of 0 is always replaced.
            if (currentLevel == 0 || ecpmLevel > currentLevel) { // 当前值为0，或新值大于旧值，替换
                userValues.put(type, ecpmLevel);
            }
        } else {
            if (AdManager.AdDebugConfig.enabled) {
                String log = "设置用户价值层级，被过滤掉 广告商: " + type
                        + " 是否是动态请求: " + contentItem.isDynamic()
                        + " 是否在配置中: " + hasUserValue(type);
            }
        }
    }

}
