/*
 * Holds the app's remote configuration as plain data mapped by Gson. Each field's JSON key is the
 * string in its @SerializedName, and the nested static classes model the sub-objects and list
 * items of that JSON. Fields with an initializer, such as isShowDLPopup, touTiaoShowDlPopup and
 * isShowShelfAuthPopup, keep that value when their key is absent, because Gson runs the implicit
 * no-arg constructor. Other primitives fall back to 0 or false, and object or list fields stay
 * null. Besides accessors and toString, the only logic is BehaviorConf.isForbid, which matches a
 * page id against two config values.
 */
package com.evveza.adreader.bean.app;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.ui.main.welfare.model.WelfareData;
import com.evveza.sea.ad.reader.bean.BlockedWordsConfig;
import com.evveza.sea.ad.reader.bean.ReadVipConfig;
import com.evveza.sea.ad.report.bid.BidReport;
import com.evveza.sea.ad.cpshare.CpShare;

import java.util.List;

/**
 * Public fields and private accessor-backed fields are filled the same way, because Gson writes
 * fields by reflection rather than through the setters. Callers must null-check each nested object
 * or list before reading it, since a missing key leaves it null.
 */
public class AppBasicInfo {

    /**
     * Read from key aaReportListCfg into BidReport items; the list is null, not empty, when the
     * key is missing.
     */
    @SerializedName("aaReportListCfg")
    public List<BidReport> aaReportListCfg;
    //书城新曝光规则
    @SerializedName("bkStoreRecExposeRule")
    public BkStoreRecExposeRule bkStoreRecExposeRule;
    //防沉溺接口数据配置参数
    @SerializedName("teenCfg")
    public TeenCfg teenCfg;
    /**
     * The JSON key is startBook even though the field is named readOpenAdStartPos, so the field
     * can be renamed but the annotation string must keep matching the server key. The initializer
     * 0 equals what an absent key yields.
     */
    @SerializedName("startBook")
    public int readOpenAdStartPos = 0;
    // 是否使用新版会员页
    @SerializedName("isUseVipNewPage")
    public int isUseVipNewPage;
    /**
     * The initializer 0 matches the primitive default, so callers cannot tell an absent key from
     * an explicit 0.
     */
    @SerializedName("notifyAd")
    public int notifyAd = 0;
    /**
     * Holds an id and a showTime integer; null when the server omits ksTips.
     */
    @SerializedName("ksTips")
    public KsTips ksTips;
    //Welfare 福利专区 banner链接，获取
    @SerializedName("urls")
    public WelfareData.UrlConfig urLs;
    /**
     * Also returned by getSecondOrderList, which hands back this same list reference, so a change
     * made through either is seen by the other.
     */
    @SerializedName("secondOrderList")
    public List<CpShare> secondOrderList;
    /**
     * Parsed into BlockedWordsConfig from another package; null when the key is missing.
     */
    @SerializedName("blockedWordsCfg")
    public BlockedWordsConfig blockedWordsCfg;

    //付费页增加勾选框配置
    @SerializedName("rechargeConf")
    public RechargeConfBean rechargeConf;

    //付费页勾选框配置字段
    public static class RechargeConfBean{
        private int checkbox;

        public int getCheckbox() {
            return checkbox;
        }

        public void setCheckbox(int checkbox) {
            this.checkbox = checkbox;
        }
    }

    /**
     * Returns the same object as the public rechargeConf field, so reading the field directly
     * gives an identical result, including null when the key was absent.
     */
    public RechargeConfBean getRechargeConf() {
        return rechargeConf;
    }

    public void setRechargeConf(RechargeConfBean rechargeConf) {
        this.rechargeConf = rechargeConf;
    }

    /**
     * recExposeDataSwitch：新曝光数据开关，默认关闭
     */
    @SerializedName("recExposeDataSwitch")
    private int recExposeDataSwitch;
    //pdd广告开关
    @SerializedName("pddAdSwitch")
    private boolean pddAdSwitch;
    //是否为旧用户进书城方案开关
    @SerializedName("isOlder2Store")
    private boolean isOlder2Store;
    //阅币购买总开关
    @SerializedName("yueBiRechargeSwitch")
    private boolean yueBiRechargeSwitch;
    //是否关闭广告
    @SerializedName("isAdClosed")
    private boolean isAdClosed;
    //付费VIP链接
    @SerializedName("vipUrl")
    public String vipUrl;

    //是否显示游戏
    @SerializedName("isShowGame")
    private int isShowGame;
    //是否显示底部福利
    @SerializedName("isShowBFTab")
    private int isShowBFTab;
    //重启app进入上次看过的分类tab
    @SerializedName("rebootTabCfg")
    private RebootTabCfgBean rebootTabCfg;
    //隐私合规弹框展示内容 文案
    @SerializedName("privacyDotKey")
    private String privacyDotKey;
    /**
     * Private string reachable only through getHyperLinkDot and setHyperLinkDot; stays null when
     * the key is missing.
     */
    @SerializedName("hyperLinkDot")
    private String hyperLinkDot;
    //热启动开屏广告配置
    @SerializedName("hotStartAd")
    public HotAdConfig hotAdConfig;
    /**
     * Mapped independently of hotAdConfig, whose key is hotStartAd, so either one can arrive
     * without the other.
     */
    @SerializedName("hotStartReqSwitch")
    public int hotStartReqSwitch;
    //热启动开屏停留时间
    @SerializedName("hotStartSplashTime")
    private int hotStartSplashTime;
    //是否显示书城名称图片
    @SerializedName("isShowBkStoreNameImg")
    public int isShowBkStoreNameImg;
    //阅读器页面头条下载弹框
    @SerializedName("isShowDLPopup")
    private int isShowDLPopup = 1;
    /**
     * Like isShowDLPopup above, it defaults to 1, so a missing key reads the same as an explicit
     * 1; only a value sent by the server changes it.
     */
    @SerializedName("touTiaoShowDlPopup")
    private int touTiaoShowDlPopup = 1;
    //活跃用户等级列表
    @SerializedName("activeTagList")
    public List<Integer> activeTagList;
    //现金签到配置
    @SerializedName("cashSignInCfg")
    public CashSignInCfgBean cashSignInCfg;
    //是否在书架显示认证弹框
    @SerializedName("isShowShelfAuthPopup")
    public int isShowShelfAuthPopup = 2;
    //书架样式
    @SerializedName("shelfStyle")
    private int shelfStyle;
    /**
     * Private integer read through getIsOpenReconNet; 0 when the key is absent.
     */
    @SerializedName("isOpenReconNet")
    private int isOpenReconNet;
    //书架长时间不更新消除未读条目天数
    @SerializedName("shelfBkUnReadClearDay")
    public int shelfBkUnReadClearDay;
    /**
     * A description and cycle pair, exposed only through getBenefitCfg and setBenefitCfg.
     */
    @SerializedName("benefitCfg")
    private BenefitCfgBean benefitCfg;
    //tab配置列表
    @SerializedName("tabConfList")
    public List<TabConfListBean> tabConfList;
    //桌面组件列表
    @SerializedName("desktopCompList")
    public List<DesktopWidget> desktopCompList;
    /**
     * Each array item is parsed into a ShortcutBean. The list itself is null when the key is
     * missing, so check it before iterating.
     */
    @SerializedName("desktopEntrance")
    public List<ShortcutBean> desktopEntrance;
    //书籍静默缓存（离线下载）
    @SerializedName("offLineDownload")
    public OffLineDownloadBean offLineDownload;
    //挂机自动打开
    @SerializedName("hookAutoOpen")
    public int hookAutoOpen;
    /**
     * Public integer with no accessor; 0 when absent.
     */
    @SerializedName("hookTouch")
    public int hookTouch;
    //消息是否有更新 0：无，1：有
    @SerializedName("isMsgUpdate")
    public int isMsgUpdate;
    //书籍红包配置
    @SerializedName("bookRedPacket")
    public BookRedPacketBean bookRedPacket;
    //会员到期提示
    @SerializedName("vipExpireMsgKey")
    public String vipExpireMsgKey;
    //宝箱任务配置
    @SerializedName("chestTask")
    public ChestTaskBean chestTask;
    //证书信息
    @SerializedName("certInfo")
    public CertInfo certInfo;
    //书架底部跳转
    @SerializedName("shelfBottomJump")
    public ShelfBottomJumpBean shelfBottomJump;
    //福利气泡
    @SerializedName("benefitBubble")
    public BenefitBubble benefitBubble;
    //区块配置
    @SerializedName("blockCfg")
    public BlockConfig blockCfg;
    /**
     * The key cash7SignIn includes the digit and must match the server exactly; parsed into
     * Cash7SignInBean below.
     */
    @SerializedName("cash7SignIn")
    public Cash7SignInBean cash7SignIn;
    // 录屏行为配置
    @SerializedName("behaviorConf")
    public BehaviorConf behaviorConf;

    /**
     * Typed as ReadVipConfig from another package, not as the ReadVipNormalCfgBean class nested
     * below.
     */
    @SerializedName("readVipNormalCfg")
    public ReadVipConfig readVipNormalCfg;

    /**
     * Same type as readVipNormalCfg; the two differ only in their JSON key.
     */
    @SerializedName("readVipFirstCfg")
    public ReadVipConfig readVipFirstCfg;

    /**
     * Both the field and its key begin with a capital F. It is a list of strings and is null when
     * the key is absent.
     */
    @SerializedName("FontLibrary")
    public List<String> FontLibrary;
    // 离线语音包下载地址
    @SerializedName("voicePkgDlUrl")
    public String voicePkgDlUrl;
    // 积分抽奖相关配置
    @SerializedName("cashRaffleCfg")
    private CashRaffleCfgBean cashRaffleCfg;
    // 诊断配置
    @SerializedName("diagnosesCfg")
    private DiagnosesCfgBean diagnosesCfg;
    // 推送相关配置
    @SerializedName("pushConf")
    public PushConfBean pushConf;

    public CashRaffleCfgBean getCashRaffleCfg() {
        return cashRaffleCfg;
    }

    public PushConfBean getPushConf() {
        return pushConf;
    }

    public void setPushConf(PushConfBean pushConf) {
        this.pushConf = pushConf;
    }

    public void setCashRaffleCfg(CashRaffleCfgBean cashRaffleCfg) {
        this.cashRaffleCfg = cashRaffleCfg;
    }

    public DiagnosesCfgBean getDiagnosesCfg() {
        return diagnosesCfg;
    }

    public void setDiagnosesCfg(DiagnosesCfgBean diagnosesCfg) {
        this.diagnosesCfg = diagnosesCfg;
    }

    /**
     * Two integer settings that are public and also have accessors; toString prints both for
     * logging.
     */
    public static class PushConfBean{
        @SerializedName("needTips")
        public int needTips;
        @SerializedName("guideInterval")
        public int guideInterval;

        public int getGuideInterval() {
            return guideInterval;
        }

        public int getNeedTips() {
            return needTips;
        }

        public void setGuideInterval(int guideInterval) {
            this.guideInterval = guideInterval;
        }

        public void setNeedTips(int needTips) {
            this.needTips = needTips;
        }

        @Override
        public String toString() {
            // With needTips 1 and guideInterval 3, this yields PushConfBean{needTips=1,
            // guideInterval=3}.
            return "PushConfBean{" +
                    "needTips=" + needTips +
                    ", guideInterval=" + guideInterval +
                    '}';
        }
    }

    /**
     * activateTime and lastDrawTime are kept as raw strings and are not parsed here. The integer
     * counters and the condList of id/am pairs sit beside them.
     */
    public static class CashRaffleCfgBean {

        @SerializedName("activateTime")
        private String activateTime;
        @SerializedName("lastDrawTime")
        private String lastDrawTime;
        @SerializedName("drawnCnt")
        private int drawnCnt;
        @SerializedName("popFrequency")
        private int popFrequency;
        @SerializedName("condType")
        private int condType;
        @SerializedName("withdrawAcctStatus")
        private int withdrawAcctStatus;

        /**
         * Null when the key is missing; each element is a CondListBean.
         */
        @SerializedName("condList")
        private List<CondListBean> condList;

        public String getActivateTime() {
            return activateTime;
        }

        public List<CondListBean> getCondList() {
            return condList;
        }

        public int getCondType() {
            return condType;
        }

        public int getDrawnCnt() {
            return drawnCnt;
        }

        public String getLastDrawTime() {
            return lastDrawTime;
        }

        public int getPopFrequency() {
            return popFrequency;
        }

        public int getWithdrawAcctStatus() {
            return withdrawAcctStatus;
        }

        public void setActivateTime(String activateTime) {
            this.activateTime = activateTime;
        }

        public void setCondList(List<CondListBean> condList) {
            this.condList = condList;
        }

        public void setCondType(int condType) {
            this.condType = condType;
        }

        public void setDrawnCnt(int drawnCnt) {
            this.drawnCnt = drawnCnt;
        }

        public void setLastDrawTime(String lastDrawTime) {
            this.lastDrawTime = lastDrawTime;
        }

        public void setPopFrequency(int popFrequency) {
            this.popFrequency = popFrequency;
        }

        public void setWithdrawAcctStatus(int withdrawAcctStatus) {
            this.withdrawAcctStatus = withdrawAcctStatus;
        }

        /**
         * One condition entry; both id and am are 0 when their keys are missing.
         */
        public static class CondListBean {

            @SerializedName("id")
            private int id;
            @SerializedName("am")
            private int am;

            public int getAm() {
                return am;
            }

            public int getId() {
                return id;
            }

            public void setAm(int am) {
                this.am = am;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }


    /**
     * The key isEnabe maps to a boolean field of the same spelling, exposed as isIsEnabe.
     * ignoredBizCodes holds boxed Integer values, so it can contain null elements if the JSON
     * array does.
     */
    public static class DiagnosesCfgBean {
        @SerializedName("ignoredBizCodes")
        private List<Integer> ignoredBizCodes;
        @SerializedName("isEnabe")
        private boolean isEnabe;

        public List<Integer> getIgnoredBizCodes() {
            return ignoredBizCodes;
        }

        public void setIgnoredBizCodes(List<Integer> ignoredBizCodes) {
            this.ignoredBizCodes = ignoredBizCodes;
        }

        public boolean isIsEnabe() {
            return isEnabe;
        }

        public void setIsEnabe(boolean isEnabe) {
            this.isEnabe = isEnabe;
        }
    }


    /**
     * Private description and cycle values, used only through this class's accessors.
     */
    public static class BenefitCfgBean {

        @SerializedName("description")
        private String description;
        @SerializedName("cycle")
        private int cycle;

        public int getCycle() {
            return cycle;
        }

        public String getDescription() {
            return description;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * A single dialogUrl string, null when absent.
     */
    public static class CashSignInCfgBean {
        @SerializedName("dialogUrl")
        public String dialogUrl;
    }

    /**
     * Filled from the root key hotStartAd; adType and times are 0 when missing.
     */
    public static class HotAdConfig {
        @SerializedName("adType")
        public int adType;
        @SerializedName("times")
        public int times;
    }

    /**
     * An id and position pair, both 0 when their keys are missing.
     */
    public static class RebootTabCfgBean {

        @SerializedName("id")
        private int id;
        @SerializedName("position")
        private int position;

        public int getId() {
            return id;
        }

        public int getPosition() {
            return position;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * The JSON keys begin with capitals (Title, WatchVideoBtnDesc, VipBtnDesc), and the field
     * names copy them exactly.
     */
    public static class OffLineDownloadBean {

        @SerializedName("Title")
        public String Title;
        @SerializedName("WatchVideoBtnDesc")
        public String WatchVideoBtnDesc;
        @SerializedName("VipBtnDesc")
        public String VipBtnDesc;
    }

    public static class BehaviorConf {
        /**
         * Only the value 1 lets isForbid return true; 0 or any other number makes it return false.
         */
        @SerializedName("recordScreen")
        public int recordScreen;//0-不进行录屏，1-进行录屏
        /**
         * isForbid never splits this list on commas; it only tests for substrings.
         */
        @SerializedName("positions")
        public String positions;//具体页面的配置，以逗号拼接
        /**
         * Returns true only when recordScreen is 1, positions is non-null and non-empty, and
         * positions contains pageId or the text all. Because the test is a plain substring search,
         * positions "read,shelf" matches pageId "read" and also "ea". pageId must not be null,
         * since String.contains throws NullPointerException on null.
         */
        public boolean isForbid(String pageId) {
             // The isEmpty check runs before either contains call; short-circuiting keeps contains
             // from being called on a null positions.
             return recordScreen == 1
                     && !TextUtils.isEmpty(positions)
                     && (positions.contains(pageId) || positions.contains("all"));
        }
    }

    /**
     * Six integer settings, each 0 when its key is missing; toString lists all six.
     */
    public static class BookRedPacketBean {

        @SerializedName("id")
        public int id;
        @SerializedName("finishCountPerDay")
        public int finishCountPerDay;
        @SerializedName("coins")
        public int coins;
        @SerializedName("intervalChapter")
        public int intervalChapter;
        @SerializedName("startChapter")
        public int startChapter;
        @SerializedName("maxShowCountPerLoop")
        public int maxShowCountPerLoop;

        @Override
        public String toString() {
            // For id 2 and coins 50, the output begins BookRedPacketBean{id=2,
            // finishCountPerDay=..., coins=50, and ends with maxShowCountPerLoop.
            return "BookRedPacketBean{" +
                    "id=" + id +
                    ", finishCountPerDay=" + finishCountPerDay +
                    ", coins=" + coins +
                    ", intervalChapter=" + intervalChapter +
                    ", startChapter=" + startChapter +
                    ", maxShowCountPerLoop=" + maxShowCountPerLoop +
                    '}';
        }
    }

    /**
     * endTime is a long, so values beyond the int range still parse; interval and coins are ints.
     */
    public static class ChestTaskBean {

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("coins")
        public int coins;
        @SerializedName("interval")
        public int interval;
        @SerializedName("endTime")
        public long endTime;
    }

    /**
     * One item of tabConfList; missing keys leave 0 for the integers and null for the strings.
     */
    public static class TabConfListBean {
        @SerializedName("type")
        public int type;
        @SerializedName("status")
        public int status;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("jumpUrlId")
        public int jumpUrlId;
        @SerializedName("description")
        public String description;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("focusImageUrl")
        public String focusImageUrl;
        @SerializedName("lottieFile")
        public String lottieFile;
        @SerializedName("urlType")
        public int urlType;
    }

    public static class TeenCfg {
        public int times;
    }

    /**
     * toString embeds ConfOption's own toString, or prints null when confOption is absent.
     */
    public static class DesktopWidget {
        @SerializedName("id")
        public int id;
        @SerializedName("displayName")
        public String displayName;
        @SerializedName("confOption")
        public ConfOption confOption;
        @SerializedName("status")
        public int status;
        @SerializedName("type")
        public int type;

        @Override
        public String toString() {
            // displayName is wrapped in single quotes, so a missing name prints as
            // displayName='null'.
            return "DesktopWidget{" +
                    "id=" + id +
                    ", displayName='" + displayName + '\'' +
                    ", confOption=" + confOption +
                    ", status=" + status +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Two popup counters, both 0 when absent.
     */
    public static class ConfOption {
        @SerializedName("singleDayPopupCounts")
        public int singleDayPopupCounts;
        @SerializedName("totalPopupCounts")
        public int totalPopupCounts;

        @Override
        public String toString() {
            return "ConfOption{" +
                    "singleDayPopupCounts=" + singleDayPopupCounts +
                    ", totalPopupCounts=" + totalPopupCounts +
                    '}';
        }
    }

    /**
     * A url string and a code integer.
     */
    public static class CertInfo {
        @SerializedName("url")
        public String url;//证书网址
        @SerializedName("code")
        public int code;
    }

    /**
     * An id, a jump URL and its text.
     */
    public static class ShelfBottomJumpBean {

        @SerializedName("id")
        public int id;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("jumpText")
        public String jumpText;
    }

    /**
     * A type number plus its text.
     */
    public static class BenefitBubble {

        @SerializedName("benefitType")
        public int benefitType;
        @SerializedName("benefitText")
        public String benefitText;
    }

    /**
     * Parsed from the root key ksTips.
     */
    public static class KsTips {
        @SerializedName("id")
        public int id;
        @SerializedName("showTime")
        public int showTime;
    }

    /**
     * Strings are null and integers are 0 when their keys are missing.
     */
    public static class Cash7SignInBean {
        @SerializedName("id")
        public int id;
        @SerializedName("bottomText")
        public String bottomText;
        @SerializedName("buttonText")
        public String buttonText;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("buttonType")
        public int buttonType;
        @SerializedName("amount")
        public int amount;
        @SerializedName("tip")
        public String tip;
    }

    /**
     * Same three fields as ReadVipFirstCfgBean; the root's read-VIP fields use ReadVipConfig
     * instead.
     */
    public static class ReadVipNormalCfgBean {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("rate")
        public int rate;
    }

    public static class ReadVipFirstCfgBean {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("rate")
        public int rate;
    }

    /**
     * Three integers read from bkStoreRecExposeRule; each is 0 when missing.
     */
    public static class BkStoreRecExposeRule {
        @SerializedName("status")
        public int status;
        @SerializedName("limit")
        public int limit;
        @SerializedName("expireTime")
        public int expireTime;
    }

    // 以下为get/set方法
    public int getRecExposeDataSwitch() {
        return recExposeDataSwitch;
    }

    public boolean isYueBiRechargeSwitch() {
        return yueBiRechargeSwitch;
    }

    public boolean isPddAdSwitch() {
        return pddAdSwitch;
    }

    /**
     * The getter name repeats the is prefix because the field itself is named isAdClosed.
     */
    public boolean isIsAdClosed() {
        return isAdClosed;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public int getIsShowGame() {
        return isShowGame;
    }

    public int getIsShowBFTab() {
        return isShowBFTab;
    }

    public RebootTabCfgBean getRebootTabCfg() {
        return rebootTabCfg;
    }

    public String getPrivacyDotKey() {
        return privacyDotKey;
    }

    public String getHyperLinkDot() {
        return hyperLinkDot;
    }

    public int getHotStartSplashTime() {
        return hotStartSplashTime;
    }

    public int getIsShowDLPopup() {
        return isShowDLPopup;
    }

    public int getTouTiaoShowDlPopup() {
        return touTiaoShowDlPopup;
    }

    public int getShelfStyle() {
        return shelfStyle;
    }

    public int getIsOpenReconNet() {
        return isOpenReconNet;
    }

    public boolean isIsOlder2Store() {
        return isOlder2Store;
    }

    public List<CpShare> getSecondOrderList() {
        return secondOrderList;
    }

    public void setYueBiRechargeSwitch(boolean yueBiRechargeSwitch) {
        this.yueBiRechargeSwitch = yueBiRechargeSwitch;
    }

    public void setPddAdSwitch(boolean pddAdSwitch) {
        this.pddAdSwitch = pddAdSwitch;
    }

    public void setIsAdClosed(boolean isAdClosed) {
        this.isAdClosed = isAdClosed;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public void setIsShowGame(int isShowGame) {
        this.isShowGame = isShowGame;
    }

    public void setIsShowBFTab(int isShowBFTab) {
        this.isShowBFTab = isShowBFTab;
    }

    public void setRebootTabCfg(RebootTabCfgBean rebootTabCfg) {
        this.rebootTabCfg = rebootTabCfg;
    }

    public void setPrivacyDotKey(String privacyDotKey) {
        this.privacyDotKey = privacyDotKey;
    }

    public void setHyperLinkDot(String hyperLinkDot) {
        this.hyperLinkDot = hyperLinkDot;
    }

    public BkStoreRecExposeRule getBkStoreRecExposeRule() {
        return bkStoreRecExposeRule;
    }

    public void setBkStoreRecExposeRule(BkStoreRecExposeRule bkStoreRecExposeRule) {
        this.bkStoreRecExposeRule = bkStoreRecExposeRule;
    }

    public void setHotStartSplashTime(int hotStartSplashTime) {
        this.hotStartSplashTime = hotStartSplashTime;
    }

    public void setIsShowDLPopup(int isShowDLPopup) {
        this.isShowDLPopup = isShowDLPopup;
    }

    public void setTouTiaoShowDlPopup(int touTiaoShowDlPopup) {
        this.touTiaoShowDlPopup = touTiaoShowDlPopup;
    }

    public BenefitCfgBean getBenefitCfg() {
        return benefitCfg;
    }

    public void setBenefitCfg(BenefitCfgBean benefitCfg) {
        this.benefitCfg = benefitCfg;
    }

    public void setShelfStyle(int shelfStyle) {
        this.shelfStyle = shelfStyle;
    }

    public void setIsOpenReconNet(int isOpenReconNet) {
        this.isOpenReconNet = isOpenReconNet;
    }

    public void setIsOlder2Store(boolean isOlder2Store) {
        this.isOlder2Store = isOlder2Store;
    }

    public int historyReadType;
}
