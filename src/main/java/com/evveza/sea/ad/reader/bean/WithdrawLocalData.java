/*
 * Local daily state with a date, an exposure counter, a tips index, a last success time and a list
 * of item states, all serialized through Gson keys.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WithdrawLocalData implements Serializable {
    @SerializedName("date")
    public String date; // 当前日期

    @SerializedName("exposedCount")
    public int exposedCount;

    @SerializedName("tipsIndex")
    public int tipsIndex;

    @SerializedName("lastSucceedTime")
    public long lastSucceedTime;

    @SerializedName("itemStatus")
    public List<ItemStatus> itemStatus;

    public static class ItemStatus {
        @SerializedName("state")
        public int state; // 新建时为1

        @SerializedName("cp")
        public String partner; // 广告商
    }

    /**
     * Builds exactly three ItemStatus entries, each with state 1 and no partner set.
     */
    private static List<ItemStatus> createNewState() {
        List<ItemStatus> statusList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ItemStatus status = new ItemStatus();
            status.state = 1;
            statusList.add(status);
        }
        return statusList;
    }

    /**
     * Creates a fresh record dated today as yyyy-MM-dd, with zeroed counters and three new item
     * states; tipsIndex keeps its default of 0.
     */
    public static WithdrawLocalData newState() {
        WithdrawLocalData data = new WithdrawLocalData();
        data.date = YYUtils.getCurrDate("yyyy-MM-dd");
        data.exposedCount = 0;
        data.lastSucceedTime = 0;
        data.itemStatus = createNewState();
        return data;
    }
}
