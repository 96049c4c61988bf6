/*
 * Store and key names for persisted reading data.
 */
package com.evveza.adreader.ui.read.readPage.timing;

public interface ReadDataKeys {
    String PREF_NAME = "p_read_data";
    String LISTEN_TIME_KEY = "daily_listener_time"; // 保存当日播放时长，格式为 日期_时长
}
