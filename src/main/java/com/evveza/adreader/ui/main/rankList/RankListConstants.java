package com.evveza.adreader.ui.main.rankList;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the rank lists' classifies (the reading channels: 1 male, 2 female), as the rank
 * screen titles them.
 */
public class RankListConstants {
    public static final Map<Integer, String> classifyNameMap = new HashMap<>();

    static {
        classifyNameMap.put(1, "男频");
        classifyNameMap.put(2, "女频");
    }
}
