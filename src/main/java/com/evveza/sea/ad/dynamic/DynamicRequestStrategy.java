/*
 * Turns ad configurations into waterfall levels. initLevels groups non-bidding ads into levelMap
 * by priority tens and passes bidding ads that have a known user value to buildAdLevels.
 * buildAdLevels layers each source's ads by weighted price into adSourceLevels. getAdLevels copies
 * levelMap and, when the bidding config lists sources, asks filterLevels for a window of layers
 * around the layer that matches each source's user value, merging those into levels 1, 2, 3 and
 * onward. filterLevels and appendLevel share the two StringBuilder fields, which collect the
 * values passed to reportDynamicFilter.
 */
package com.evveza.sea.ad.dynamic;

import android.text.TextUtils;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.bean.DynamicRequestConfig;
import com.evveza.sea.ad.report.AdReporter;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.fail.control.FailTimeController;
import com.evveza.sea.ad.fail.control.UserValueManager;
import com.evveza.sea.ad.waterfall.level.AdLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicRequestStrategy {
    final String strategyName = "DynamicRequestStrategy";
    DynamicRequestConfig config;
    /**
     * Non-bidding ads keyed by priority / 10; initLevels clears and refills it, and getAdLevels
     * only reads it.
     */
    Map<Integer, AdLevel> levelMap = new HashMap<>();
    // 按广告商分组的层级
    final Map<String, List<AdLevel>> adSourceLevels = new HashMap<>();
    /**
     * getAdLevels only tries the lazy setup while this is below maxInitAttempts; initLevels resets
     * it to 0.
     */
    int initAttempts = 0;
    final int maxInitAttempts = 10;

    boolean reportEnabled = false;
    /**
     * Both builders are replaced for each source in filterLevels and appended to by appendLevel:
     * userLevelBuilder collects the user layer's entries, and stepValueBuilder collects every
     * chosen item as ",placeId:ecpmLevel".
     */
    StringBuilder userLevelBuilder = new StringBuilder();
    StringBuilder stepValueBuilder = new StringBuilder();


    /**
     * 获取广告层级
     *
     * @param adContentList        广告列表
     * @param defaultAdContentList 默认广告列表
     * @return 广告层级
     */
    public List<AdLevel> getAdLevels(List<AdContent> adContentList,
                                     List<AdContent> defaultAdContentList) {
        // Lazy setup runs only while no config is loaded: it fetches the config and builds levels
        // from the given lists. Later calls with a loaded config reuse the levels built earlier
        // and ignore the arguments.
        if (config == null && initAttempts < maxInitAttempts) {
            ensureConfig();
            initLevels(adContentList, defaultAdContentList);
            initAttempts++;
        }
        // Copies each base level into a new AdLevel so that adding dynamic items below never
        // changes levelMap between calls.
        Map<Integer, AdLevel> threeLevels = new HashMap<>();
        for (Map.Entry<Integer, AdLevel> entry : levelMap.entrySet()) {
            AdLevel old = entry.getValue();
            int level = entry.getKey();
            AdLevel adLevel = new AdLevel(old.getLevel());
            for (AdContentItem i : old.contents) {
                adLevel.addContent(i);
            }
            threeLevels.put(level, adLevel);
        }

        if (hasCpConfig()) {
            // Slots come back keyed 0 to size - 1 because appendLevel numbers them from 0 for each
            // source. Slot i lands in level i + 1, so slot 0 joins the ads with priority 10-19.
            Map<Integer, AdLevel> dynamicLevelMap = filterLevels();
            int endLevel = dynamicLevelMap.size();
            for (int i = 0; i < endLevel; i++) {
                AdLevel dynamicLevel = dynamicLevelMap.get(i);
                int level = i + 1;
                dynamicLevel.setLevel(level);
                AdLevel adLevel = threeLevels.get(level);
                if (adLevel == null) {
                    adLevel = new AdLevel(level);
                    threeLevels.put(level, adLevel);
                }
                for (AdContentItem dynamicItem: dynamicLevel.contents) {
                    // Each merged item is a fresh copy that is marked as the end only in the last
                    // slot; with 3 slots, items merged into level 3 get true and those in levels 1
                    // and 2 get false.
                    AdContentItem item = new AdContentItem(dynamicItem.adContent, level == endLevel, dynamicItem.dynamicLevel);
                    adLevel.addContent(item);
                }

            }
        }

        // The order follows HashMap iteration over the level keys.
        return new ArrayList<>(threeLevels.values());
    }

    /**
     * 初始化聚合层级
     *
     * @param adContentList        广告列表
     * @param defaultAdContentList 默认广告列表
     */
    public void initLevels(List<AdContent> adContentList,
                           List<AdContent> defaultAdContentList) {
        // Ads from both lists are handled alike, and a null list is skipped.
        List<AdContent> all = new ArrayList<>();
        if (adContentList != null) {
            all.addAll(adContentList);
        }
        if (defaultAdContentList != null) {
            all.addAll(defaultAdContentList);
        }
        ensureConfig();
        // Reset to 0 here; getAdLevels increments it after calling this method.
        initAttempts = 0;
        boolean hasCpConfig = hasCpConfig();
        final Map<String, List<AdContent>> dynamicMap = new HashMap<>();
        levelMap.clear();
        for (AdContent a : all) {
            // Bidding ads never go into levelMap. They are kept only when bidding config
            // exists and the source has a recorded user value; otherwise they are dropped.
            if (a.isBidding()) {
                // 如果是广告竞价 放入动态请求配置
                if (hasCpConfig && UserValueManager.hasUserValue(a.cp)) {
                    // Bidding ads are grouped by their cp value, keeping list order within each
                    // source.
                    List<AdContent> adContents = dynamicMap.get(a.cp);
                    if (adContents == null) {
                        adContents = new ArrayList<>();
                        dynamicMap.put(a.cp, adContents);
                    }
                    adContents.add(a);
                }
                continue;
            }
            // 初始化层级
            int level = a.priority / 10;
            AdLevel adLevel = levelMap.get(level);
            if (adLevel == null) {
                adLevel = new AdLevel(level);
                levelMap.put(level, adLevel);
            }
            adLevel.addContent(new AdContentItem(a));
        }
        buildAdLevels(dynamicMap);
    }

    /**
     * 构建广告层级
     *
     * @param waitHandleDynamicMap 按广告商分组的待处理广告
     */
    private void buildAdLevels(Map<String, List<AdContent>> waitHandleDynamicMap) {
        adSourceLevels.clear();

        for (Map.Entry<String, List<AdContent>> entry : waitHandleDynamicMap.entrySet()) {
            List<AdContent> contents = entry.getValue();
            // Sorts each source's list in place, highest score first, where score = ecpmLevel *
            // cpWeight / 100 using integer division; for example, 50 * 80 / 100 = 40.
            Collections.sort(contents, (o1, o2) -> {
                int index1 = o1.ecpmLevel * o1.cpWeight / 100;
                int index2 = o2.ecpmLevel * o2.cpWeight / 100;
                return Integer.compare(index2, index1);
            });
            // level counts distinct scores seen so far, and levelKey holds the previous score
            // starting at 0. A first ad scoring 0 therefore stays in layer 0, while any other
            // first ad opens layer 1; scores 40, 40, 20 give layers 1, 1, 2.
            int level = 0;
            int end = 0;
            int levelKey = 0;
            final Map<Integer, AdLevel> layerMap = new HashMap<>();
            for (AdContent a : contents) {
                int index = a.ecpmLevel * a.cpWeight / 100;
                if (levelKey != index) {
                    level++;
                }
                AdLevel adLevel = layerMap.get(level);
                if (adLevel == null) {
                    adLevel = new AdLevel(level);
                    layerMap.put(level, adLevel);
                }
                end++;
                // Only the last ad of the sorted list is marked as the end, such as the third ad
                // in the 40, 40, 20 case.
                boolean isEnd = end == contents.size();

                AdContentItem item = new AdContentItem(a, isEnd, level);
                adLevel.addContent(item);
                if (AdManager.AdDebugConfig.enabled) {
                    String result = "创建 " +
                            "广告商: " + entry.getKey() +
                            " 代码位: " + a.placeId +
                            " 广告竞价价格: " + a.ecpmLevel +
                            " 广告价格权重: " + a.cpWeight +
                            " 是否是结束层: " + item.dynamicEndLevel +
                            " 层级: " + item.dynamicLevel;

                }

                levelKey = index;
            }
            // Layers are stored in the HashMap's value order, which filterLevels later treats as
            // the layer order.
            adSourceLevels.put(entry.getKey(), new ArrayList<>(layerMap.values()));
        }
    }

    /**
     * 确保配置
     */
    private void ensureConfig() {
        // Config is fetched only while it is null, so a null result leads to another fetch on the
        // next call. User values are refreshed only together with a fetch that yields bidding
        // sources.
        if (config == null) {
            config = AdManager.getDynamicRequestConfig();
            if (hasCpConfig()) {
                UserValueManager.updateUserValues(config);
            }
        }
    }

    /**
     * 是否有广告竞价配置
     * @return 是否有广告竞价配置
     */
    public boolean hasCpConfig() {
        // True only when a config is loaded and its cpList has at least one entry.
        return config != null && config.cpList != null && config.cpList.size() > 0;
    }

    public void setReportEnabled(boolean reportedData) {
        reportEnabled = reportedData;
    }

    /**
     * For every source in adSourceLevels, picks a window of layers around the user's layer and
     * merges the chosen layers by slot index into one map keyed from 0.
     */
    private Map<Integer, AdLevel> filterLevels() {
        boolean debug = AdManager.AdDebugConfig.enabled;

        Map<Integer, AdLevel> dynamicLevelMap = new HashMap<>();
        for (Map.Entry<String, List<AdLevel>> entry : adSourceLevels.entrySet()) {
            String cp = entry.getKey();
            List<AdLevel> levels = new ArrayList<>();
            int level = 0;
            int index = 0;
            int userIndex = 0;

            // 第一次遍历：收集用户层级和层级
            for (AdLevel al : entry.getValue()) {
                AdContentItem item = al.contents.get(0);
                int ecpmLevel = item.adContent.ecpmLevel;
                int userValue = UserValueManager.getUserValue(cp);

                if (ecpmLevel == userValue) {
                    userIndex = item.dynamicLevel;
                    level = index;
                    levels.add(al);
                } else {
                    AdLevel ladLevelCopy = new AdLevel(al.getLevel());
                    for (AdContentItem i : al.contents) {
                        if (FailTimeController.shouldBlockRequest(i, 666)) {
                            if (debug) {
                                String result = "被过滤掉 " +
                                        "过滤 " +
                                        "广告商: " + i.adContent.cp +
                                        " 层级: " + entry.getKey() +
                                        " 代码位: " + i.adContent.placeId +
                                        " 广告竞价价格: " + i.adContent.ecpmLevel +
                                        " 广告价格权重: " + i.adContent.cpWeight +
                                        " 动态请求是否是结束层: " + i.dynamicEndLevel +
                                        " 动态请求层级: " + i.dynamicLevel;

                            }
                            continue;
                        }
                        ladLevelCopy.addContent(i);
                    }
                    if (ladLevelCopy.contents.size() > 0) {
                        levels.add(ladLevelCopy);
                        index++;
                    }
                }
            }
            if (debug) {
                for (AdLevel l : levels) {
                    for (AdContentItem i : l.contents) {
                        String result = "起始 " +
                                "过滤 " +
                                "广告商: " + i.adContent.cp +
                                " 层级: " + entry.getKey() +
                                " 代码位: " + i.adContent.placeId +
                                " 广告竞价价格: " + i.adContent.ecpmLevel +
                                " 广告价格权重: " + i.adContent.cpWeight +
                                " 动态请求是否是结束层: " + i.dynamicEndLevel +
                                " 动态请求层级: " + i.dynamicLevel;

                    }
                }
            }
            // 计算或者使用固定的上下步宽
            userLevelBuilder = new StringBuilder();
            stepValueBuilder = new StringBuilder();
            int adLevelsSize = levels.size();
            int realUp, realDown;
            // configDown counts the user layer itself plus downStep layers below it. A window that
            // runs past either end shifts the surplus to the other side and is clamped. With 5
            // layers, the user at position 4, upStep 1 and downStep 2: configDown is 3, realDown
            // becomes 1 and realUp becomes 1 + 2 = 3, so positions 1-4 are taken.
            if (userIndex != 0) {
                int configUp = config.upStep;
                int configDown = config.downStep + 1;
                if (level + configDown > adLevelsSize) {
                    realDown = adLevelsSize - level;
                    realUp = configUp + (configDown - realDown);
                    if ((level - realUp) <= 0) {
                        realUp = level;
                    }
                } else if (level - configUp <= 0) {
                    realDown = configDown + (configUp - level);
                    if (level + realDown > adLevelsSize) {
                        realDown = adLevelsSize - level;
                    }
                    realUp = level;
                } else {
                    realUp = configUp;
                    realDown = configDown;
                }
            } else {
                // With no matched user layer, userIndex stays 0 and level stays 0, so every kept
                // layer is taken from position 0.
                realUp = 0;
                realDown = adLevelsSize;
            }



            if (debug) {
                String result = "动态请求过滤 " +
                        "广告商: " + cp +
                        " 配置上步宽: " + config.upStep +
                        " 配置下步宽: " + config.downStep +
                        " 实际上步宽: " + realUp +
                        " 实际下步宽: " + (realDown - 1) +
                        " 用户上次确定层级: " + userIndex +
                        " 循环中用户处于第几层: " + level;
            }

            // 第二次遍历：根据实际范围添加层级
            int start = 0;
            // Layers above the user layer fill slots 0 to realUp - 1 in order, and the down pass
            // continues numbering from start.
            for (int i = 0; i < realUp; i++) {
                AdLevel dynamicLevel = levels.get(level - realUp + start);
                appendLevel(start, dynamicLevel, dynamicLevelMap, false);
                start++;
            }
            int downIndex = 0;
            for (int i = 0; i < realDown; i++) {
                AdLevel dynamicLevel = levels.get(level);
                boolean isBreak = false;
                // 下步宽第一层 过滤后没有可请求的内容时跳过该层
                if (downIndex == 0 && userIndex != 0) {
                    AdLevel currentDynamicLevel = new AdLevel(dynamicLevel.getLevel());
                    for (AdContentItem item : dynamicLevel.contents) {
                        if (FailTimeController.shouldBlockRequest(item, 666)) {
                            continue;
                        }
                        currentDynamicLevel.addContent(item);
                    }
                    isBreak = currentDynamicLevel.contents.size() <= 0;
                } else {
                    isBreak = false;
                }
                if (!isBreak) {
                    // Only the first down layer of a matched source is flagged as the user layer.
                    // A skipped layer still advances level, so the next layer takes the slot it
                    // would have used.
                    appendLevel(start, dynamicLevel, dynamicLevelMap, downIndex == 0 && userIndex != 0);
                    start++;
                }

                downIndex++;
                level++;
            }
            // Reports realDown including the user layer and drops the leading comma from the step
            // values.
            reportDynamicFilter(cp, config.upStep, config.downStep, realUp,
                    realDown, userLevelBuilder.toString(),
                    stepValueBuilder.length() > 0 ? stepValueBuilder.substring(1) : "");
        }
        if (debug) {
            for (Map.Entry<Integer, AdLevel> entry : dynamicLevelMap.entrySet()) {
                for (AdContentItem i : entry.getValue().contents) {
                    String result = "过滤 " +
                            "广告商: " + i.adContent.cp +
                            " 层级: " + entry.getKey() +
                            " 代码位: " + i.adContent.placeId +
                            " 广告竞价价格: " + i.adContent.ecpmLevel +
                            " 广告价格权重: " + i.adContent.cpWeight +
                            " 动态请求是否是结束层: " + i.dynamicEndLevel +
                            " 动态请求层级: " + i.dynamicLevel;

                }
            }
        }
        return dynamicLevelMap;
    }

    private void reportDynamicFilter(String cp, int configUpStep, int configDownStep, int upStep, int downStep,
                                     String userStartValue, String userRealStepValue) {
        // Nothing is sent unless setReportEnabled(true) was called.
        if (!reportEnabled) {
            return;
        }
        // An empty or "0" start value is sent as "0"; otherwise its leading comma is dropped.
        AdReporter.reportPoolStep(cp, configUpStep, configDownStep, upStep, downStep, TextUtils.isEmpty(userStartValue)
                || userStartValue.equals("0") ? "0" : userStartValue.substring(1), userRealStepValue);
    }

    /**
     * Adds one layer's items by reference into the slot at level. Layers from different sources
     * that land on the same slot share one AdLevel.
     */
    private void appendLevel(int level, AdLevel waitLevelItem,
                              Map<Integer, AdLevel> levelMap, boolean isUserLevel) {
        AdLevel dynamicLevel = levelMap.get(level);
        if (dynamicLevel == null) {
            dynamicLevel = new AdLevel(level);
            levelMap.put(level, dynamicLevel);
        }
        for (AdContentItem a : waitLevelItem.contents) {
            dynamicLevel.addContent(a);
            if (isUserLevel) {
                // A user layer placed in slot 0 records "0" for each item instead of
                // placeId:ecpmLevel.
                if (level == 0) {
                    userLevelBuilder.append("0");
                } else {
                    userLevelBuilder.append(",").append(a.adContent.placeId).append(":")
                            .append(a.adContent.ecpmLevel);
                }
            }
            stepValueBuilder.append(",").append(a.adContent.placeId)
                    .append(":").append(a.adContent.ecpmLevel);
        }
    }

}
