/*
 * Event carrying a message code plus a channel id, a rank id and a trace, which stay 0, 0 and null
 * until they are set.
 */
package com.evveza.adreader.service.event;

public class RankEvent {
    /**
     * Constants 0 to 8, each equal to its own number; the message code is a plain int, so any
     * value is accepted.
     */
    public interface RankType{
        int RANK_TYPE_0 = 0;
        int RANK_TYPE_1 = 1;
        int RANK_TYPE_2 = 2;
        int RANK_TYPE_3 = 3;
        int RANK_TYPE_4 = 4;
        int RANK_TYPE_5 = 5;
        int RANK_TYPE_6 = 6;
        int RANK_TYPE_7 = 7;
        int RANK_TYPE_8 = 8;
    }

    private int msgEvent;

    private int channelId;

    private int rankId;
    private String trace;

    /**
     * Only the message code is set here, and it has no setter; the other fields are set through
     * their setters.
     */
    public RankEvent(int msgEvent) {
        this.msgEvent = msgEvent;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getMsgEvent() {
        return msgEvent;
    }

    public int getRankId() {
        return rankId;
    }

    public String getTrace() {
        return trace;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }
}
