package com.evveza.sea.ad.bean.sign;

import ad.bidding.core.AdBase;

import java.io.Serializable;

import ad.bidding.core.AdBase;
import java.util.List;

/**
 * The user's sign-in state of the welfare page: the sign-in id and level (day) reached, whether
 * today is signed and today's video watched (1 yes), the texts of the buttons, the style and its
 * background, the prizes of the days, and where the sign-in came from (source).
 */
public class SignData extends AdBase implements Serializable {

    private int id;
    private int levelId;
    private int isCloseShade;
    private int isTodaySign;
    private int isTodayWatchTV;
    private int style;
    private String styleBgImgUrl;
    private String btnText;
    private String autoSignBtnText;
    private String nextDrawBntText;
    private String readChapterBntText;
    private String signInWatchTvBtnText;
    private String watchBtnText;
    private List<Prize> prizes;
    public int source;

    public int getId() {
        return id;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getIsCloseShade() {
        return isCloseShade;
    }

    public int isCloseShade() {
        return isCloseShade;
    }

    public int getIsTodaySign() {
        return isTodaySign;
    }

    public int getIsTodayWatchTV() {
        return isTodayWatchTV;
    }

    public int getStyle() {
        return style;
    }

    public String getStyleBgImgUrl() {
        return styleBgImgUrl;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getAutoSignBtnText() {
        return autoSignBtnText;
    }

    public String getNextDrawBntText() {
        return nextDrawBntText;
    }

    public String getReadChapterBntText() {
        return readChapterBntText;
    }

    public String getSignInWatchTvBtnText() {
        return signInWatchTvBtnText;
    }

    public String getWatchBtnText() {
        return watchBtnText;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    /**
     * The prize of one sign-in day (levelId): coins, or amount of unit (1 days, else hours) of
     * type (ad-free or VIP) time; status 1 signed, 2 not yet; signWay how it is signed;
     * awardDoubleWay 0 when the reward cannot be doubled.
     */
    public static class Prize implements Serializable {

        public int id;
        public int type;
        public int amount;
        public int unit;
        public int coins;
        public int awardDoubleWay;
        private int levelId;
        private int status;
        private int signWay;

        public int getType() {
            return type;
        }

        public int getAmount() {
            return amount;
        }

        public int getUnit() {
            return unit;
        }

        public int getCoins() {
            return coins;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSignWay() {
            return signWay;
        }

        public void setSignWay(int signWay) {
            this.signWay = signWay;
        }
    }
}
