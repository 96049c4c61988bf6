package com.evveza.adreader.bean.read;

import java.util.List;

/**
 * What coins can be exchanged for, from the user's read config: VIP time, ad-free time, offline
 * download, auto and volume paging, listening; each with its pop-up switch (1 on) and levels, and
 * the text links shown at a chapter end.
 */
public class CoinExcChangeBean {

    private ExchangeVipBean exchangeVip;
    private ExchangeFreeAdsBean exchangeFreeAds;
    private ExchangeOffLineDlBean exchangeOffLineDl;
    private ExchangeVolPagingBean exchangeVolPaging;
    private ExchangeVolPagingBean exchangeAutoPaging;
    private ExchangeListenBkBean exchangeListenBk;
    private List<TextLinkBean> textLinkList;
    private ExchangePayBean exchangePay;

    public ExchangeVipBean getExchangeVip() {
        return exchangeVip;
    }

    public ExchangeFreeAdsBean getExchangeFreeAds() {
        return exchangeFreeAds;
    }

    public ExchangeOffLineDlBean getExchangeOffLineDl() {
        return exchangeOffLineDl;
    }

    public ExchangeVolPagingBean getExchangeVolPaging() {
        return exchangeVolPaging;
    }

    public ExchangeVolPagingBean getExchangeAutoPaging() {
        return exchangeAutoPaging;
    }

    public ExchangeListenBkBean getExchangeListenBk() {
        return exchangeListenBk;
    }

    public List<TextLinkBean> getTextLinkList() {
        return textLinkList;
    }

    public ExchangePayBean getExchangePay() {
        return exchangePay;
    }

    public static class ExchangeVipBean {

        private int freeAdsPopupSw;
        private List<LevelListBean> levelList;

        public int getFreeAdsPopupSw() {
            return freeAdsPopupSw;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        private int needLogin;

        public int getNeedLogin() {
            return needLogin;
        }
    }

    /**
     * userDailyExchangeCnt is how many exchanges the user may make a day.
     */
    public static class ExchangeFreeAdsBean {

        private int freeAdsPopupSw;
        private int userDailyExchangeCnt;
        private List<LevelListBean> levelList;

        public int getFreeAdsPopupSw() {
            return freeAdsPopupSw;
        }

        public int getUserDailyExchangeCnt() {
            return userDailyExchangeCnt;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }

        private int needLogin;

        public int getNeedLogin() {
            return needLogin;
        }
    }

    public static class ExchangeOffLineDlBean {

        private int offLineDlPopupSw;

        public int getOffLineDlPopupSw() {
            return offLineDlPopupSw;
        }

        private int coins;

        public int getCoins() {
            return coins;
        }
    }

    /**
     * Unlocks paging for coins; needLogin 1 asks for a login first.
     */
    public static class ExchangeVolPagingBean {

        private int id;
        private int coins;
        private int needLogin;

        public int getId() {
            return id;
        }

        public int getCoins() {
            return coins;
        }

        public int getNeedLogin() {
            return needLogin;
        }
    }

    public static class ExchangeListenBkBean {

        private int listenBkPopupSw;
        private List<LevelListBean> levelList;

        public int getListenBkPopupSw() {
            return listenBkPopupSw;
        }

        public List<LevelListBean> getLevelList() {
            return levelList;
        }
    }

    /**
     * amount of unit (1 days, else hours) for coins, or firstCoins on the first exchange (isFirst 1).
     */
    public static class LevelListBean {

        private int id;
        private int coins;
        private int firstCoins;
        private int isFirst;
        private int amount;
        private int unit;

        public int getId() {
            return id;
        }

        public int getCoins() {
            return coins;
        }

        public int getFirstCoins() {
            return firstCoins;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public int getAmount() {
            return amount;
        }

        public int getUnit() {
            return unit;
        }
    }

    /**
     * A chapter-end link of a reward type, drawn with weight exposeRatio.
     */
    public static class TextLinkBean {

        private int type;
        private String description;
        private int exposeRatio;

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public int getExposeRatio() {
            return exposeRatio;
        }

        public void setExposeRatio(int exposeRatio) {
            this.exposeRatio = exposeRatio;
        }
    }

    /**
     * Paying with coins: at least minCoin coins; benefitSw status 1 offers the benefit when the
     * user has fewer.
     */
    public static class ExchangePayBean {

        private int minCoin;
        private BenefitSwBean benefitSw;

        public int getMinCoin() {
            return minCoin;
        }

        public BenefitSwBean getBenefitSw() {
            return benefitSw;
        }

        public static class BenefitSwBean {

            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
