/*
 * Gson model of a blocked-word list with a status flag.
 */
package com.evveza.sea.ad.reader.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlockedWordsConfig {
    @SerializedName("status")
    public int status; // 1:开启

    @SerializedName("words")
    public List<String> words;

    /**
     * Any status other than 1, including a missing 0, counts as disabled.
     */
    public boolean isDisabled() {
        return status != 1;
    }
}
