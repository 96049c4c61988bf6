/*
 * Holds the reading-page configuration that Gson builds from JSON. Each annotated field takes the
 * value of the key named in its @SerializedName, and unannotated fields use their own names under
 * Gson's default naming. The class is a plain holder with no logic. Reader code reads the public
 * fields directly or goes through the getters, and the setters let it replace parsed values on the
 * same instance that other holders see. Nested static classes describe sub-objects of the payload.
 * Any key missing from the JSON leaves its field at the Java default: 0 for int, false for boolean
 * and null for objects and lists.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.bean.task.ReadTaskConf;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.ad.cpshare.CpShare;
import com.evveza.sea.ad.config.reward.ConvertTask;
import com.evveza.sea.ad.config.reward.RewardConfig;
import com.evveza.sea.ad.config.reward.SiteChapterLimit;
import com.evveza.sea.ad.strategy.AdStrategyConfig;
import com.evveza.sea.ad.reader.bean.AppPopAdConfig;
import com.evveza.sea.ad.reader.bean.AdChapter;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;
import com.evveza.sea.ad.reader.bean.CommerceAdConfig;
import com.evveza.sea.ad.reader.bean.DynamicRequestConfig;
import com.evveza.sea.ad.reader.bean.AdConfigBean;
import com.evveza.sea.ad.reader.bean.ChapterSplashConfig;
import com.evveza.sea.ad.reader.bean.ReadShowVip;
import com.evveza.sea.ad.reader.bean.ChapterAdConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * read配置
 */
public class UserReadCfg {
    /**
     * Has no annotation, so with default naming the JSON key is "acct". Renaming this field
     * changes which key it reads. It stays null when the key is absent, so callers of getAcct must
     * handle null.
     */
    private UserAcctBean acct;

    @SerializedName("vipInfo")
    VipInfo vipInfo;

    /**
     * Unannotated, so it maps to the key "isAdClosed" and is false when that key is missing. The
     * accessors are isAdClosed and setAdClosed, so only the getter keeps the "is" prefix.
     */
    boolean isAdClosed;
    /**
     * A missing key gives 0 here, not an absent marker, so code reading it cannot tell "no limit
     * sent" from a limit of zero.
     */
    @SerializedName("fullScreenMaxCoins")
    private int fullScreenMaxCoins;// 全屏视频最大返回多少书币
    @SerializedName("coinExchange")
    private CoinExcChangeBean coinExchange;

    //垫子弹窗配置
    @SerializedName("adCoinCfg")
    public AdFloatCoinCfg adFloatCoinCfg;

    /**
     * Declared package-private, so classes in this package may read it without getTouchCfg; both
     * routes reach the same object.
     */
    @SerializedName("touchCfg")
    AdStrategyConfig touchCfg;
    /**
     * Kept as an int rather than a boolean, so the JSON must send a number. A missing key gives 0.
     */
    int isAutoBuy; //是否自动购买开关
    @SerializedName("taskReadAge")
    ReadTaskBean taskReadAge;
    @SerializedName("taskNewBook")
    ReadTaskNewBookBean taskNewBook;
    /**
     * This field, jlBtnShow and turnPageCnt carry no annotation, so their JSON keys are their
     * field names. Renaming any of them silently stops it being filled, leaving 0.
     */
    int flipDuration; //平滑翻页 时长
    int jlBtnShow;// 通关关闭按钮是否显示
    int turnPageCnt;
    /**
     * 异常章节掉落相关配置
     */
    int relocateMode; //异常章节掉落处理机制
    /**
     * 底部提示显示时长
     */
    @SerializedName("bottomLayerTimer")
    public int bottomLayerTimer;

    /**
     * These values are static, so Gson neither reads nor writes them. A payload without
     * relocateMode leaves the field at 0, which equals RELOCATE_MODE_NO.
     */
    public static final int RELOCATE_MODE_NO = 0;//无效处理机制 注：默认该配置
    public static final int RELOCATE_MODE_DIGEST = 1;//dig掉落就近匹配
    public static final int RELOCATE_MODE_FIXED_ID = 2;//数字章节id方式掉落
    //积分时长 积分完成需要阅读时长(num/分钟)
    @SerializedName("taskTimer")
    ReadTaskConf taskTimer;
    /**
     * The JSON key "onGoingRead" must match exactly. The nested GoingReadConfigBean below gives
     * this object's shape, including its per-level list.
     */
    @SerializedName("onGoingRead")
    private GoingReadConfigBean onGoingRead;//阅读时长
    @SerializedName("readAge")
    ReadTaskBean.ReadAgeBean readAge;//阅读龄
    /**
     * The Java name differs from its key "dynamicReqCfg". The annotation, not the field name, ties
     * it to the JSON, so only changing the annotation breaks parsing.
     */
    @SerializedName("dynamicReqCfg")
    public DynamicRequestConfig dynamicRequestConfig;//动态请求 配置

    /**
     * Public and also wrapped by getSevenSignCfgId and setSevenSignCfgId. Direct writes and setter
     * calls change the same value.
     */
    @SerializedName("sevenSignCfgId")
    public int sevenSignCfgId;//七天签到
    @SerializedName("sevenSignText")
    public String sevenSignText;//七天签到

    // 七天签到 阅读层配置
    @SerializedName("sevenSignLayer")
    SevenSignLayer sevenSignLayer;
    //七日签到 广告点弹窗文案
    @SerializedName("sevenSignAdFeePopText")
    public String sevenSignAdFeePopText;
    @SerializedName("cmifs")
    public int cmifs;
    //限时优惠卷抵扣飘窗开关
    private RewardConfig coinVip;
    //限时金币抵扣消耗 配置
    private ConvertTask coinVipCfg;

    /**
     * coinVip and coinVipCfg have no annotation, so their keys are "coinVip" and "coinVipCfg"
     * under default naming. Only coinVipCfg has a setter.
     */
    public RewardConfig getCoinVip() {
        return coinVip;
    }

    public ConvertTask getCoinVipCfg() {
        return coinVipCfg;
    }

    /**
     * Shape of the "sevenSignLayer" object. Each private field is filled by Gson through
     * reflection, so the accessors are not needed for parsing. id is public and has no accessor.
     */
    public static class SevenSignLayer {
        @SerializedName("id")
        public int id;
        /**
         * The key is spelled "readeAge" and must match the payload letter for letter, or the field
         * stays 0.
         */
        @SerializedName("readeAge")
        private int readeAge;
        @SerializedName("interval")
        private int interval;
        @SerializedName("curDayShowCnt")
        private int curDayShowCnt;
        @SerializedName("showTotalCnt")
        private int showTotalCnt;
        @SerializedName("btnText")
        private String btnText;
        /**
         * Has a getter but no setter, so after parsing it changes only through reflection or a new
         * object.
         */
        @SerializedName("nextDrawBntText")
        private String nextDrawBntText;
        @SerializedName("prize")
        private SignData.Prize prize;


        public String getBtnText() {
            return btnText;
        }

        public int getCurDayShowCnt() {
            return curDayShowCnt;
        }

        public int getInterval() {
            return interval;
        }

        public String getNextDrawBntText() {
            return nextDrawBntText;
        }

        public SignData.Prize getPrize() {
            return prize;
        }

        public int getReadeAge() {
            return readeAge;
        }

        public int getShowTotalCnt() {
            return showTotalCnt;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setCurDayShowCnt(int curDayShowCnt) {
            this.curDayShowCnt = curDayShowCnt;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setPrize(SignData.Prize prize) {
            this.prize = prize;
        }

        public void setReadeAge(int readeAge) {
            this.readeAge = readeAge;
        }

        public void setShowTotalCnt(int showTotalCnt) {
            this.showTotalCnt = showTotalCnt;
        }

    }

    //自动翻页调速配置
    @SerializedName("autoPagingLevel")
    public AutoPagingLevelBean autoPagingLevelBean;
    /**
     * Private with only a getter, so its value comes solely from the "firstLoginButtonDesc" key,
     * or null when that key is absent.
     */
    @SerializedName("firstLoginButtonDesc")
    private String firstLoginButtonDesc;

    /**
     * Shape of the "autoPagingLevel" object. It holds a list of integers under "levelList" and an
     * int under "dftIndex".
     */
    public static class AutoPagingLevelBean {
        @SerializedName("levelList")
        ArrayList<Integer> autoPagingLevelList;
        /**
         * Nothing here checks this against the list's size. If callers index autoPagingLevelList
         * with it, a list of 3 and an index of 3 would make get throw IndexOutOfBoundsException.
         */
        @SerializedName("dftIndex")
        int index;

        /**
         * Returns the parsed list itself, not a copy, so changes a caller makes show up for every
         * other holder of this bean. It is null when "levelList" is absent.
         */
        public ArrayList<Integer> getAutoPagingLevelList() {
            return autoPagingLevelList;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * The type comes from the reward-config package, yet it is filled from the key
     * "readEndRecomCfg". Only the JSON shape must match that type.
     */
    @SerializedName("readEndRecomCfg")
    SiteChapterLimit readEndRecomCfg;//章尾行为

    /**
     * Null when the key is absent and empty when the JSON sends [], so callers iterating it need a
     * null check.
     */
    @SerializedName("readShowVipList")
    public List<ReadShowVip> readShowVipList;//阅读页面注册用户可完全展示权限
    @SerializedName("superUnlockCfg")
    SuperUnlockCfg superUnlockCfg;//超级订阅卡
    /**
     * Filled from the key "readCfg", not "intervalCfg". Adding a field annotated "readCfg"
     * anywhere in this class would make Gson reject the class for a duplicate JSON name.
     */
    @SerializedName("readCfg")
    public IntervalCfg intervalCfg;//下拉请求时间间隔
    @SerializedName("adChapter")
    public List<AdChapter> adChapter;
    @SerializedName("withdrawCfg")
    public ChapterAdConfig withdrawCfg;

    /**
     * Holds a single int. When "readCfg" is present but lacks "pullInterval", the interval is 0,
     * while the whole object is null when "readCfg" is missing.
     */
    public static class IntervalCfg{
        @SerializedName("pullInterval")
        public int pullInterval;
    }

    /**
     * Public list with no accessor. It is null when "multiCfg" is absent.
     */
    @SerializedName("multiCfg")
    public List<AdConfigBean> multiCfg;
    @SerializedName("chapterSplashCfg")
    public ChapterSplashConfig chapterSplashCfg;//插屏广告
    @SerializedName("commerceAdCfg")
    public CommerceAdConfig commerceAdConfig;//信息广告
    @SerializedName("popCfg")
    public AppPopAdConfig popCfg;

    @SerializedName("blockCfg")
    public BlockConfig blockCfg;
    @SerializedName("bookRedPacketCfg")
    public AppBasicInfo.BookRedPacketBean bookRedPacketCfg;
    @SerializedName("chapterFlipCfgList")
    public List<ChapterFlipCfg> chapterFlipCfgList;
    /**
     * An int flag read straight from the public field. A missing key gives 0.
     */
    @SerializedName("isShowCancelAdsBtn")
    public int isShowCancelAdsBtn;
    @SerializedName("lowValueUnlockCfg")
    public LowValueUnlockChapterBean lowValueUnlockChapter;
    @SerializedName("unlockChapterCfg")
    public UnlockChapterBean unlockChapterCfg;

    /**
     * A missing "freeChapterCfg" leaves the outer field null, while an empty object {} gives a
     * bean whose count is 0. Callers must tell these two cases apart.
     */
    public static class FreeChapterCfgBean {
        @SerializedName("count")
        public int count;//免广告模式下可赠送的免费章节数
    }

    /**
     * 免广告模式下赠送的章节数
     */
    @SerializedName("freeChapterCfg")
    public FreeChapterCfgBean freeChapterCfg;

    /**
     * Package-private, with getChapterAdsCfg and setChapterAdsCfg wrapping it.
     */
    @SerializedName("chapterAdsCfg")
    ChapterAdsConfig chapterAdsCfg;
    @SerializedName("secondOrderList")
    public List<CpShare> secondOrderList;

    /**
     * Returns the object parsed from "readAge", which is separate from the one inside taskReadAge
     * even though both use ReadTaskBean types.
     */
    public ReadTaskBean.ReadAgeBean getReadAge() {
        return readAge;
    }

    /**
     * Overwrites the parsed "uidDailyRead" value on this instance. A later Gson parse would build
     * a new object rather than keep this value.
     */
    public void setUidDailyRead(int uidDailyRead) {
        this.uidDailyRead = uidDailyRead;
    }

    public int getUidDailyRead() {
        return uidDailyRead;
    }

    /**
     * Declared after its accessors. Field order does not affect Gson mapping.
     */
    @SerializedName("uidDailyRead")
    private int uidDailyRead;//用户当日阅读的时间

    public void setIsAutoBuy(int isAutoBuy) {
        this.isAutoBuy = isAutoBuy;
    }

    public int getIsAutoBuy() {
        return isAutoBuy;
    }

    /**
     * Has a getter and no setter, so it holds whatever "dailyReadAge" carried, or 0.
     */
    @SerializedName("dailyReadAge")
    private int dailyReadAge;//当日阅读的时间

    public int getFullScreenMaxCoins() {
        return fullScreenMaxCoins;
    }

    public UserAcctBean getAcct() {
        return acct;
    }

    public CoinExcChangeBean getCoinExchange() {
        return coinExchange;
    }

    public AdStrategyConfig getTouchCfg() {
        return touchCfg;
    }

    //积分时长配置

    public ReadTaskConf getTaskTimer() {
        return taskTimer;
    }

    public ReadTaskBean getTaskReadAge() {
        return taskReadAge;
    }

    public ReadTaskNewBookBean getTaskNewBook() {
        return taskNewBook;
    }

    public GoingReadConfigBean getOnGoingRead() {
        return onGoingRead;
    }

    public int getDailyReadAge() {
        return dailyReadAge;
    }

    /**
     * Replaces the object parsed from "vipInfo". Passing null is accepted, and getVipInfo then
     * returns null.
     */
    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    //七日签到阅读层配置
    public SevenSignLayer getSevenSignLayer() {
        return sevenSignLayer;
    }

    public int getSevenSignCfgId() {
        return sevenSignCfgId;
    }

    public void setSevenSignCfgId(int sevenSignCfgId) {
        this.sevenSignCfgId = sevenSignCfgId;
    }

    public String getSevenSignAdFeePopText() {
        return sevenSignAdFeePopText;
    }

    //自动翻页
    public AutoPagingLevelBean getAutoPagingLevelBean() {
        return autoPagingLevelBean;
    }

    public SiteChapterLimit getReadEndRecomCfg() {
        return readEndRecomCfg;
    }

    public SuperUnlockCfg getSuperUnlockCfg() {
        return superUnlockCfg;
    }

    public List<CpShare> getSecondOrderList() {
        return secondOrderList;
    }

    public void setBottomLayerTimer(int bottomLayerTimer) {
        this.bottomLayerTimer = bottomLayerTimer;
    }

    public int getBottomLayerTimer() {
        return bottomLayerTimer;
    }

    /**
     * Writes the field that maps to the key "isAdClosed".
     */
    public void setAdClosed(boolean adClosed) {
        isAdClosed = adClosed;
    }

    public boolean isAdClosed() {
        return isAdClosed;
    }

    public ChapterAdsConfig getChapterAdsCfg() {
        return chapterAdsCfg;
    }

    public void setFlipDuration(int flipDuration) {
        this.flipDuration = flipDuration;
    }

    public int getFlipDuration() {
        return flipDuration;
    }

    public void setTurnPageCnt(int turnPageCnt) {
        this.turnPageCnt = turnPageCnt;
    }

    public int getTurnPageCnt() {
        return turnPageCnt;
    }

    /**
     * Stores any int without checking it against the RELOCATE_MODE_ constants. For example,
     * passing 5 is kept as 5.
     */
    public void setRelocateMode(int relocateMode) {
        this.relocateMode = relocateMode;
    }

    public int getRelocateMode() {
        return relocateMode;
    }


    public TtsConfigBean getTtsCfg() {
        return ttsCfg;
    }

    /**
     * Declared below its getter. It maps to the key "ttsCfg", and setTtsCfg swaps the whole
     * object.
     */
    @SerializedName("ttsCfg")
    TtsConfigBean ttsCfg;

    public void setTtsCfg(TtsConfigBean ttsCfg) {
        this.ttsCfg = ttsCfg;
    }

    public void setCoinVipCfg(ConvertTask coinVipCfg) {
        this.coinVipCfg = coinVipCfg;
    }

    public int getJlBtnShow() {
        return jlBtnShow;
    }

    public String getFirstLoginButtonDesc() {
        return firstLoginButtonDesc;
    }

    public void setJlBtnShow(int jlBtnShow) {
        this.jlBtnShow = jlBtnShow;
    }

    public void setSuperUnlockCfg(SuperUnlockCfg superUnlockCfg) {
        this.superUnlockCfg = superUnlockCfg;
    }

    public void setCoinExchange(CoinExcChangeBean coinExchange) {
        this.coinExchange = coinExchange;
    }

    public void setChapterAdsCfg(ChapterAdsConfig chapterAdsCfg) {
        this.chapterAdsCfg = chapterAdsCfg;
    }

    public void setOnGoingRead(GoingReadConfigBean onGoingRead) {
        this.onGoingRead = onGoingRead;
    }

    public void setReadAge(ReadTaskBean.ReadAgeBean readAge) {
        this.readAge = readAge;
    }

    //金币任务 上限
    public static class GoingReadConfigBean {
        /**
         * These fields describe one coin task from "onGoingRead". Each one is private, with a
         * getter and setter, and is filled from the key in its annotation. Its list holds
         * ReadTaskLevelBean entries.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private int type;
        @SerializedName("levelId")
        private int levelId;
        @SerializedName("totalCoins")
        private int totalCoins;
        @SerializedName("maxCoins")
        private int maxCoins;
        @SerializedName("gotCoins")
        private int gotCoins;
        @SerializedName("maxTimes")
        private int maxTimes;
        @SerializedName("rewardTimes")
        private int rewardTimes;
        @SerializedName("duration")
        private int duration;
        @SerializedName("doneTimes")
        private int doneTimes;
        /**
         * The key is spelled "isRewared". The same spelling appears in ReadTaskLevelBean, and both
         * must match the payload exactly.
         */
        @SerializedName("isRewared")
        private int isRewared;
        @SerializedName("status")
        private int status;
        @SerializedName("limitType")
        private int limitType;
        @SerializedName("desc")
        private String desc;
        @SerializedName("displayName")
        private String displayName;
        /**
         * Null when "list" is absent. Entries are parsed as ReadTaskLevelBean.
         */
        @SerializedName("list")
        private List<ReadTaskLevelBean> list;

        public String getDesc() {
            return desc;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getDoneTimes() {
            return doneTimes;
        }

        public int getDuration() {
            return duration;
        }

        public int getGotCoins() {
            return gotCoins;
        }

        public int getId() {
            return id;
        }

        public int getIsRewared() {
            return isRewared;
        }

        public int getLevelId() {
            return levelId;
        }

        public int getLimitType() {
            return limitType;
        }

        /**
         * Returns the stored list itself, so edits through it change this bean. setList replaces
         * the reference without copying.
         */
        public List<ReadTaskLevelBean> getList() {
            return list;
        }

        public int getMaxCoins() {
            return maxCoins;
        }

        public int getMaxTimes() {
            return maxTimes;
        }

        public String getName() {
            return name;
        }

        public int getRewardTimes() {
            return rewardTimes;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalCoins() {
            return totalCoins;
        }

        public int getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setDoneTimes(int doneTimes) {
            this.doneTimes = doneTimes;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setGotCoins(int gotCoins) {
            this.gotCoins = gotCoins;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsRewared(int isRewared) {
            this.isRewared = isRewared;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public void setList(List<ReadTaskLevelBean> list) {
            this.list = list;
        }

        public void setMaxCoins(int maxCoins) {
            this.maxCoins = maxCoins;
        }

        public void setMaxTimes(int maxTimes) {
            this.maxTimes = maxTimes;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRewardTimes(int rewardTimes) {
            this.rewardTimes = rewardTimes;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotalCoins(int totalCoins) {
            this.totalCoins = totalCoins;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * One element of GoingReadConfigBean's list, holding five int fields that are each 0 when
     * their key is missing.
     */
    public static class ReadTaskLevelBean {
        @SerializedName("coins")
        private int coins;
        @SerializedName("duration")
        private int duration;
        @SerializedName("status")
        private int status;
        @SerializedName("isRewared")
        private int isRewared;
        @SerializedName("fstatus")
        private int fstatus;

        /**
         * Joins all five fields in declaration order. For example, coins 10 and duration 60 with
         * the rest 0 give "ReadTaskLevelBean{coins=10, duration=60, status=0, isRewared=0,
         * fstatus=0}".
         */
        @Override
        public String toString() {
            return "ReadTaskLevelBean{" +
                    "coins=" + coins +
                    ", duration=" + duration +
                    ", status=" + status +
                    ", isRewared=" + isRewared +
                    ", fstatus=" + fstatus +
                    '}';
        }

        /**
         * The plain accessors below read and write the fields with no checks. Any int, including a
         * negative one, is stored as given.
         */
        public int getCoins() {
            return coins;
        }

        public int getDuration() {
            return duration;
        }

        public int getFstatus() {
            return fstatus;
        }

        public int getIsRewared() {
            return isRewared;
        }

        public int getStatus() {
            return status;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFstatus(int fstatus) {
            this.fstatus = fstatus;
        }

        public void setIsRewared(int isRewared) {
            this.isRewared = isRewared;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
