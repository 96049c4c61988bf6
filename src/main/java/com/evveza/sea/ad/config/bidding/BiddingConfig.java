/*
 * Gson-mapped bidding settings: an int type, three lists of BiddingPlace entries, a list of cp
 * title strings and two int switches. Each BiddingPlace holds a cp string, a place id and an ecpm
 * value. Nothing here reads or checks the values, and any key missing from the JSON leaves its
 * field null or 0.
 */
package com.evveza.sea.ad.config.bidding;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BiddingConfig {

    @SerializedName("type")
    public int type;

    // ADN 竞价id 广告池
    @SerializedName("place_list")
    public List<BiddingPlace> placeList;

    // 禁止id 广告池
    @SerializedName("black_place_list")
    public List<BiddingPlace> blackPlaceList;

    // cp名与eCPM的对应
    @SerializedName("bd_ecpm_list")
    public List<BiddingPlace> ecpmList;

    // 优先级rank表 及 title显示名
    @SerializedName("cp_title_rank_list")
    public List<String> cpTitleRankList;

    @SerializedName("bidding_hit_logic")
    public int biddingHitLogic;

    @SerializedName("priority_trigger")
    public int priorityTrigger;

    public static class BiddingPlace {
        // 渠道CP
        @SerializedName("cp")
        public String cp;

        // 广告位id
        @SerializedName("place_id")
        public String placeId;

        /**
         * Stays 0 when an entry has no ecpm key, for example an entry that gives only a cp and a
         * place id.
         */
        @SerializedName("ecpm")
        public int ecpm;
    }
}
