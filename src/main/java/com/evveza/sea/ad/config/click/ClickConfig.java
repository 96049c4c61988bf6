/*
 * Gson-mapped click settings keyed by cp, read from one-letter JSON keys. getRule never returns
 * null: an unknown cp gets a fresh all-zero ClickRule, so getFullCount and getTotalCount return 0
 * for it. setRule replaces any rule already stored for the same cp.
 */
package com.evveza.sea.ad.config.click;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ClickConfig {

    @SerializedName("t")
    public int type;

    @SerializedName("a")
    public int cpRules;

    @SerializedName("x")
    public int maxCount;

    /**
     * Starts as an empty string, so it is null only if the JSON sets it to null.
     */
    @SerializedName("s")
    public String signature = "";

    @SerializedName("c")
    public Map<String, ClickRule> ruleMap = new HashMap<>();

    public ClickRule getRule(String cp) {
        ClickRule rule = ruleMap.get(cp);
        // The fallback rule is not stored in ruleMap, so changes made to it are lost: after
        // getRule("x").fullCount = 3, getFullCount("x") still returns 0.
        return rule == null ? new ClickRule() : rule;
    }

    public int getFullCount(String cp) {
        ClickRule rule = getRule(cp);
        return rule.fullCount;
    }

    public int getTotalCount(String cp) {
        ClickRule rule = getRule(cp);
        // Leaves out rectCount and placeCounts: bannerCount 2 and fullCount 3 give 5 whatever
        // rectCount holds.
        return rule.bannerCount + rule.fullCount;
    }

    public void setRule(String cp, ClickRule clickBean) {
        ruleMap.put(cp, clickBean);
    }

    public static class ClickRule {
        @SerializedName("b")
        public int bannerCount;
        @SerializedName("f")
        public int fullCount;
        @SerializedName("p")
        public Map<String, Integer> placeCounts = new HashMap<>();
        @SerializedName("r")
        public int rectCount;

        public Map<String, Integer> getPlaceCounts() {
            // Covers a JSON null for "p". The empty map returned in that case is not stored, so
            // writes to it do not reach the rule.
            return placeCounts == null ? new HashMap<>() : placeCounts;
        }
    }
}
