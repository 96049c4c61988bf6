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
}
