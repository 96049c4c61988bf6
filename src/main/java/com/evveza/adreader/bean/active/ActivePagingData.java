package com.evveza.adreader.bean.active;

/**
 * Pages turned since the active time (epoch ms); isReported once the day's report is sent.
 */
public class ActivePagingData {

    public long activeTime;
    public boolean isReported;
    public int recordPageNum;
}
