package com.evveza.adreader.bean.newUserRaffle;

import com.evveza.adreader.bean.app.AppBasicInfo;

import java.util.List;

/**
 * The new-user raffle: its name and rules, the eight prizes, the latest winners (topList) and the
 * user's state: activated at activateTime, drawn drawnCnt times, last at lastDrawTime; condList
 * holds the reading condition of each draw (condType says which kind).
 */
public class RaffleConfig {

    private String name;
    private List<String> ruleList;
    private List<PrizeListBean> prizeList;
    private List<TopListBean> topList;
    private String activateTime;
    private String lastDrawTime;
    private int drawnCnt;
    private int condType;
    private List<AppBasicInfo.CashRaffleCfgBean.CondListBean> condList;

    public String getName() {
        return name;
    }

    public List<String> getRuleList() {
        return ruleList;
    }

    public List<PrizeListBean> getPrizeList() {
        return prizeList;
    }

    public List<TopListBean> getTopList() {
        return topList;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public String getLastDrawTime() {
        return lastDrawTime;
    }

    public int getDrawnCnt() {
        return drawnCnt;
    }

    public int getCondType() {
        return condType;
    }

    public List<AppBasicInfo.CashRaffleCfgBean.CondListBean> getCondList() {
        return condList;
    }

    /**
     * A prize: id, description (de) and icon url (iu).
     */
    public static class PrizeListBean {

        private int id;
        private String de;
        private String iu;

        public int getId() {
            return id;
        }

        public String getDe() {
            return de;
        }

        public String getIu() {
            return iu;
        }
    }

    /**
     * A winner: name, what was won and when.
     */
    public static class TopListBean {

        private String name;
        private String desc;
        private String date;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getDate() {
            return date;
        }
    }
}
