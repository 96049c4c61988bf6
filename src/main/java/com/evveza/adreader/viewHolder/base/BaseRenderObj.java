package com.evveza.adreader.viewHolder.base;

import java.util.HashMap;
import java.util.Map;

/**
 * The report data a row carries for its view: the event key, the item id, the trace it came
 * from and extra parameters.
 */
public class BaseRenderObj {
    public String biKey;
    public int biId;
    public String biPreTrace;
    public Map<String, String> biMap = new HashMap<>();

    /**
     * Sets the event key, item id and trace; the extra parameters are added to those already set.
     */
    public void addBiData(String key, int id, String preTrace, Map<String, String> map) {
        biKey = key;
        biId = id;
        biPreTrace = preTrace;
        if (map != null) {
            biMap.putAll(map);
        }
    }
}
