package com.evveza.adreader.bean;

/**
 * One exposure event waiting to be logged: the item id (sid), its trace and algorithm tag, the
 * event id and action. key (event id and item id) keeps one entry per item and event in the
 * exposure maps.
 */
public class BiInfo {

    public final String key;
    public final int sid;
    public final String trace;
    public final String eventId;
    public final String action;
    public final String alg;
    public boolean isFromRecommend;

    public BiInfo(int sid, String trace, String eventId, String action, String alg) {
        this.key = eventId + "_" + sid;
        this.sid = sid;
        this.trace = trace;
        this.eventId = eventId;
        this.action = action;
        this.alg = alg;
    }
}
