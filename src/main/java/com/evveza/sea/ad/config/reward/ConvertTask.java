/*
 * Gson-mapped task record in which the JSON key "id" fills taskId, next to a status and two
 * amount/day pairs, one named first and one named normal. All fields default to 0 when absent.
 */
package com.evveza.sea.ad.config.reward;

import com.google.gson.annotations.SerializedName;

public class ConvertTask {
    @SerializedName("id")
    public int taskId;
    @SerializedName("convertStatus")
    public int convertStatus;
    @SerializedName("firstAmount")
    public int firstAmount;
    @SerializedName("normalAmount")
    public int normalAmount;
    @SerializedName("firstDay")
    public int firstDay;
    @SerializedName("normalDay")
    public int normalDay;
}
