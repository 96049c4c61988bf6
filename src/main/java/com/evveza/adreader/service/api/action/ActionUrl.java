/*
 * Holds the app's HTTP endpoint addresses and the helpers that turn an address into a signed
 * request URL. Most endpoints are public string constants that callers read directly. getUrl is a
 * second route: it maps an integer action type to an address built from a base-host constant and a
 * literal path, then passes it to signUrl with the request's parameters. All three signing methods
 * delegate to YYUrl.signUrl and differ in which user, device and session values they supply and
 * where the Context comes from. The only mutable members are URL_AD_VIP_BASE, URL_AD_VIP and
 * URL_AD_VIP_WITH_CALLBACK, and nothing in this class writes to them after class initialization.
 */
package com.evveza.adreader.service.api.action;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.common.YYUrl;
import com.evveza.data.AppState;

import java.util.Map;

/**
 * Every member is static, so nothing here needs an instance.
 */
public class ActionUrl {
    /**
     * A full address on the URL_BASE host, written out as a literal rather than built from
     * URL_BASE, so changing URL_BASE alone leaves this pointing at the old host.
     */
    public static final String URL_HOME = "https://hw-reader2.example/bookStore/userCenter";
    /**
     * Host for the few URL_BASE endpoints. getUrl uses it only in case 25, and constants such as
     * URL_HOME, URL_SEARCH and URL_RECHARGE_CHECKING repeat its host text literally instead of
     * concatenating it.
     */
    public static final String URL_BASE = "https://hw-reader2.example";
    /**
     * Prefix for almost every getUrl case, each of which appends a literal path. Changing the host
     * here moves all those addresses at once, but not the full-URL constants further down, which
     * spell the host out again.
     */
    public static final String URL_BASE_GOWAY = "https://hw-goway.example";
    public static final String URL_BASE_AD = "https://hw-ads.example";
    /**
     * Download host; getUrl cases 0 to 3 and 72 prefix it.
     */
    public static final String DL_URL_BASE = "https://hw-dl.example";
    /**
     * Reporting host. Unlike most constants, several later fields are built by concatenating it:
     * URL_UPDATE_BI_INFO_DATA, URL_LEAD_SCHEME, URL_TTS_REPORT, URL_PUSH_PULL_CONTENT and the two
     * shelf report URLs. getUrl case 61 prefixes it as well.
     */
    public static final String BI_URL_BASE = "https://hw-bi.example";
    public static final String ADS_NOTIFY_HOST = "https://hw-anotify.example";
    public static final String BI_NOTIFY_HOST = "https://hw-bnotify.example";
    /**
     * Holds the same text as URL_BASE_GOWAY but is a separate constant. getUrl reads only
     * URL_BASE_GOWAY, so editing this one changes no getUrl address.
     */
    public static final String GOTUI_URL_BASE = "https://hw-goway.example";
    /**
     * From here on, most endpoints are complete literals whose paths also appear inside getUrl. A
     * caller reading the constant and a caller using getUrl reach the same address only while both
     * copies stay identical. This one matches getUrl case 5.
     */
    public static final String URL_GET_BUILTIN_NEW = "https://hw-goway.example/goway/goread/app/shelf/v4/getBookList";
    public static final String URL_SHELF_BOOK_PULL = "https://hw-goway.example/goway/goread/app/shelf/v4/pullBook";
    /**
     * The address getUrl builds for action type 4, before signing.
     */
    public static final String URL_CHECK_STATE = "https://hw-goway.example/goway/goread/app/book/checkState";
    /**
     * Matches getUrl case 7.
     */
    public static final String URL_LOGIN = "https://hw-goway.example/assemble/app/auth/autoLogin";
    public static final String URL_GET_BOOK_DETAIL = "https://hw-goway.example/goway/goread/app/shelf/getBookDetail";
    public static final String URL_CHECK_APP_UPDATE = "https://hw-goway.example/goway/goinfra/app/pkg/checkAppUpdate";
    /**
     * These four line up with getUrl cases 0 to 3 in order, all on the download host; a path
     * change must be made in both places.
     */
    public static final String URL_DOWNLOAD_CHAPTER = "https://hw-dl.example/userCenter/v310/downloadChapter";
    public static final String URL_DOWNLOAD_BATCH_CHAPTER = "https://hw-dl.example/userCenter/batchDLChapter";
    public static final String URL_DOWNLOAD_BATCH_CHAPTER_GZIP = "https://hw-dl.example/userCenter/v342/batchDLChapter";
    public static final String URL_DOWNLOAD_CHAPTER_LIST = "https://hw-dl.example/userCenter/downloadChapterList";
    /**
     * Matches getUrl case 9.
     */
    public static final String URL_WECHAT_LOGIN = "https://hw-goway.example/goway/uc/app/user/login/loginByWechatCode";
    public static final String URL_CHAPTER_RECOMMEND = "https://hw-goway.example/goway/retent/app/chapter/getEndRecommend";
    /**
     * Both user-center pages sit on the URL_BASE host and already carry the YYFullScreen query
     * flag, so any further parameter has to be joined with '&' rather than '?'.
     */
    public static final String URL_UCENTER_LOGIN = "https://hw-reader2.example/h5/ucenter/login?YYFullScreen=1";
    public static final String URL_UCENTER_BIND = "https://hw-reader2.example/h5/ucenter/bind?YYFullScreen=1";
    /**
     * This constant and the three teen constants after it correspond to getUrl cases 10 to 13 in
     * that order.
     */
    public static final String URL_USER_CHECK_BIND = "https://hw-goway.example/goway/uc/app/user/bind/checkBind";
    public static final String URL_USER_TEEN_OPEN = "https://hw-goway.example/goway/uc/app/user/teen/open";
    public static final String URL_USER_TEEN_CLOSE = "https://hw-goway.example/goway/uc/app/user/teen/close";
    public static final String URL_USER_TEEN_UNLOCK = "https://hw-goway.example/goway/uc/app/user/teen/unlock";
    /**
     * Matches getUrl case 14.
     */
    public static final String URL_USER_GET_VIP_INFO = "https://hw-goway.example/assemble/app/read/getVipInfo";
    public static final String URL_READ_TASK_GOLD_CONFIG = "https://hw-goway.example/goway/act/app/task/getReadAgeTask";
    /**
     * This constant is the path case 16 builds and the next one is case 15, so their order here is
     * the reverse of the action numbers.
     */
    public static final String URL_GET_USER_READ_TASK_CONFIG = "https://hw-goway.example/goway/act/app/assemble/getReadCfg";
    public static final String URL_GET_USER_READ_CONFIG = "https://hw-goway.example/assemble/app/read/getInitCfg";
    /**
     * This constant and the two after it match getUrl cases 17, 26 and 18.
     */
    public static final String URL_WECHAT_BIND = "https://hw-goway.example/goway/uc/app/user/bind/bindWechatByCode";
    public static final String URL_GET_BOOK = "https://hw-goway.example/goway/goread/app/shelf/getBookByWapId";
    public static final String URL_UPLOAD_BOOKID = "https://hw-goway.example/goway/goread/app/shelf/idsPush";
    /**
     * This constant and the next six match getUrl cases 86, 27, 28, 19, 21, 29 and 30 in that
     * order.
     */
    public static final String URL_RECOMMEND_BOOK_LIST = "https://hw-goway.example/goway/retent/app/chapterEndRec/getBookList";
    public static final String URL_GET_BOOK_DETAIL_FULL = "https://hw-goway.example/goway/goread/app/book/detail";
    public static final String URL_GET_BOOK_DETAIL_RECOMMEND_LIST = "https://hw-goway.example/goway/goread/app/book/getDetailRecomList";
    public static final String URL_BOOKSHELF_RECOMMEND = "https://hw-goway.example/goway/retent/app/shelf/getShelfRecommend";
    public static final String URL_BOOKSHELF_ADBANNER_TOGGLE = "https://hw-goway.example/goway/retent/app/shelf/toggleAdBanner";
    public static final String URL_GET_READ_TASK_CONF = "https://hw-goway.example/goway/act/app/task/getReadTask";
    public static final String URL_ADD_READ_TIMER_RECORD = "https://hw-goway.example/goway/act/app/task/addBatchTimerRcd";
    /**
     * The phone code, phone login, phone bind and QQ-named login constants starting here match
     * getUrl cases 63 to 66. The two ali-named constants that follow match cases 94 and 95.
     */
    public static final String URL_PHONE_CODE = "https://hw-goway.example/goway/uc/app/user/pcode/send";
    public static final String URL_PHONE_LOGIN = "https://hw-goway.example/goway/uc/app/user/login/loginByPhone";
    public static final String URL_PHONE_BIND = "https://hw-goway.example/goway/uc/app/user/bind/bindPhone";
    public static final String URL_QQ_LOGIN = "https://hw-goway.example/goway/uc/app/user/login/loginByQQ";
    public static final String URL_ALIPAY_BIND = "https://hw-goway.example/goway/uc/app/user/bind/bindAli";
    public static final String URL_ALIPAY_GET_AUTH = "https://hw-goway.example/goway/uc/app/user/login/getAliLoginUrl";
    /**
     * This constant and the next one match getUrl cases 31 and 32.
     */
    public static final String URL_FULL_SCREEN_ADD_COINS = "https://hw-goway.example/goway/act/app/task/updateFullScreenStatus";
    public static final String URL_WBL_AD_ADD_COINS = "https://hw-goway.example/goway/act/app/task/finishEasyGrowAd";
    /**
     * This constant and the following seven match getUrl cases 56, 55, 53, 54, 57, 58, 59 and 60
     * in that order, so their listing does not follow the action numbers.
     */
    public static final String URL_BOOK_CHAPTER_CONS_RECORD_LIST = "https://hw-goway.example/assemble/app/asset/getBookDetailList";
    public static final String URL_BOOK_CONS_RECORD_LIST = "https://hw-goway.example/assemble/app/asset/getBookList";
    public static final String URL_VIP_RECORD_LIST = "https://hw-goway.example/goway/ads/app/vip/getUserRcdList";
    public static final String URL_RECHARGE_RECORD_LIST = "https://hw-goway.example/goway/uc/app/account/getYBRechargeList";
    public static final String URL_WITHDRAW_RECORD_LIST = "https://hw-goway.example/goway/uc/app/withdraw/order/list";
    public static final String URL_PERSON = "https://hw-goway.example/assemble/app/ucenter/home";
    public static final String URL_MATRIX_LIST = "https://hw-goway.example/goway/retent/app/ads/item/getList";
    public static final String URL_ACCOUNT_LOGOUT = "https://hw-goway.example/goway/uc/app/user/login/logout";
    /**
     * Lives on the reporting host but is spelled out instead of being built from BI_URL_BASE.
     * getUrl case 61 builds the same address from the base.
     */
    public static final String NEW_USER_TURN_PAGE = "https://hw-bi.example/api/turnPage/create";
    /**
     * This constant and the four after it correspond to getUrl cases 113, 114, 116, 117 and 115 in
     * that order.
     */
    public static final String URL_GET_DESKTOPCOMP_AWARD = "https://hw-goway.example/goway/act/app/desktopCompAward";
    public static final String URL_APP_ACTIVITY_CFG = "https://hw-goway.example/goway/act/app/assemble/getAppCfg";
    public static final String URL_SEVEN_SIGN_CONF = "https://hw-goway.example/goway/act/app/sevenSignin/getConf";
    public static final String URL_SEVEN_SIGN_VIDEO = "https://hw-goway.example/goway/act/app/sevenSignin/checkVideoCB";
    public static final String URL_WELFARE_SIGN = "https://hw-goway.example/goway/act/app/sevenSignin/award";
    /**
     * The last three constants in this run correspond to getUrl cases 118, 119 and 120, the
     * highest action types the switch handles.
     */
    public static final String URL_GOOGLE_NOTIFY = "https://hw-goway.example/goway/reader/goway/h5/recharge/android/google_pay_notify";
    public static final String URL_UPLOAD_GOOGLE_USER_INFO = "https://hw-goway.example/goway/uc/app/user/login/loginByGoogle";
    public static final String URL_UPLOAD_FACEBOOK_USER_INFO = "https://hw-goway.example/goway/uc/app/user/login/loginByFacebook";

    //搜索
    public static final String URL_SEARCH_V4_INDEX = "https://hw-goway.example/goway/goread/app/search/v4/index";//搜索词
    /**
     * Together with URL_SEARCH_V4_INDEX above (case 93), these two correspond to getUrl cases 68
     * and 70.
     */
    public static final String URL_SEARCH_ASSOCIATE = "https://hw-goway.example/goway/goread/app/search/v4/getBookByAssociateWord";//联想词
    public static final String URL_SEARCH_BY_KEYWORD = "https://hw-goway.example/goway/goread/app/search/v4/getBookByKeyword";//结果

    /**
     * getUrl case 69; unlike its neighbours, the path has no v4 segment.
     */
    public static final String URL_SEARCH_CONDITION = "https://hw-goway.example/goway/goread/app/search/getCondition";//获取所有筛选条件

    /**
     * This constant and the next match getUrl cases 23 and 24.
     */
    public static final String URL_OPEN_GET_AUTH_CODE = "https://hw-goway.example/goway/open/app/user/getAuthCode";//获取授权链接
    public static final String URL_GO_TUI_REGISTER = "https://hw-goway.example/goway/tui/app/user/v2/register";

    /**
     * On the URL_BASE host, matching getUrl case 25.
     */
    public static final String URL_RECHARGE_CHECKING = "https://hw-reader2.example/api/recharge/checking";//充值订单是否成功返回
    /**
     * On the reporting host, but written as a literal rather than built from BI_URL_BASE, so it
     * does not follow a change to that base.
     */
    public static final String URL_INNER_ERROR_LOG = "https://hw-bi.example/api/errLog/create.do";//站内错误日志返回


    public static final String URL_LIUJIANFANG = "https://m.video-partner.example/e/bdgo?src=PARTNER_SOURCE_ID";
    public static final String URL_KUXUN_AD = "https://www.ad-partner.example/feed/newList";
    /**
     * Despite the lower-case name this is an ordinary constant; its path is what getUrl case 92
     * builds.
     */
    public static final String tts_btn_config = "https://hw-goway.example/goway/goinfra/app/config/ads/getConfig";
    //app个人中心金币任务领取奖励
    public static final String URL_READ_TASK_GOLD_RECEIVE = "https://hw-goway.example/goway/act/app/task/readAgeReqReward";
    //app个人中心金币任务阅读时间奖励完成
    public static final String URL_READ_TASK_GOLD_FROM_END = "https://hw-goway.example/goway/act/app/task/readAgeCheckVideoCB";
    //app个人中心金币任务新书推广点击
    public static final String URL_READ_TASK_GOLD_NEW_BOOK = "https://hw-goway.example/goway/act/app/task/newBookReward";
    /**
     * Matches getUrl case 84.
     */
    public static final String URL_READ_TASK_GOLD_GET_EXTR = "https://hw-goway.example/assemble/app/video/getSign";
    public static final String URL_READ_TASK_FIRST_LOGIN = "https://hw-goway.example/goway/act/app/task/firstLogin";
    //回收提现URL
    public static final String URL_CASH_OUT = "https://hw-h5.example/cash?YYFullScreen=1";
    //阅读满时长H5
    public static final String URL_READ_TIME_TASK = "https://hw-h5.example/taskScroll";
    //抽奖记录
    public static final String URL_RAFFLE_RECORD = "https://hw-h5.example/newRaffleRecord?YYFullScreen=1";
    //发送上传新书记录阅读新书奖励
    public static final String URL_READ_NEW_BOOK_UPLOAD = "https://hw-goway.example/goway/act/app/task/newBookUpload";
    //广告享特权引导
    public static String URL_AD_VIP_BASE = "https://hw-h5.example/privilegeVIP";
    /**
     * Final copy of the starting value of URL_AD_VIP_BASE. Code reading it always gets this text,
     * even if the mutable base field above is reassigned.
     */
    public static final String URL_AD_VIP_BASE_NEW = "https://hw-h5.example/privilegeVIP";
    /**
     * Computed once at class initialization from whatever URL_AD_VIP_BASE holds then. A later
     * assignment to URL_AD_VIP_BASE does not update this field, so both must be assigned together
     * to keep them in step. It relies on URL_AD_VIP_BASE being declared above it, because static
     * fields initialize in textual order.
     */
    public static String URL_AD_VIP = URL_AD_VIP_BASE + "?YYFullScreen=1";
    /**
     * Final twin of URL_AD_VIP's starting text; it never follows URL_AD_VIP_BASE.
     */
    public static final String URL_AD_VIP_NEW = "https://hw-h5.example/privilegeVIP?YYFullScreen=1";
    /**
     * The same one-time computation as URL_AD_VIP with an extra recharge_and_buy=1 parameter in
     * front of the full-screen flag. Reassigning the base later leaves this value unchanged.
     */
    public static String URL_AD_VIP_WITH_CALLBACK = URL_AD_VIP_BASE + "?recharge_and_buy=1&YYFullScreen=1";
    public static final String URL_AD_VIP_WITH_CALLBACK_NEW = "https://hw-h5.example/privilegeVIP?recharge_and_buy=1&YYFullScreen=1";
    //任务新人福利领取
    public static final String URL_READER_NEW_AWARD = "https://hw-goway.example/goway/act/app/comnSw/readerNewAward";
    //  7*24h领取
    public static final String URL_DONE_SUCCESSIVE_READ_TIME = "https://hw-goway.example/goway/act/app/task/onGoingReadReward";
    //  每日阅读时间领取
    public static final String URL_DONE_DAILY_READ_TIME = "https://hw-goway.example/goway/act/app/task/readAgeReqReward";
    /**
     * Ends with an open type= parameter, so the string as written sends no type value.
     */
    public static final String URL_COIN_EXC_CONFIG = "https://hw-h5.example/coinVipPop.html?type=";
    //金币兑换VIP
    public static final String URL_EXCHANGE_VIP = "https://hw-goway.example/goway/act/app/coinVip/exchange";
    /**
     * Matches getUrl case 34.
     */
    public static final String URL_FIRST_BOOK = "https://hw-goway.example/goway/goread/app/shelf/reportFirstBookEvent";
    //更新用户性别设置
    public static final String URL_UPDATE_SEX = "https://hw-goway.example/goway/uc/app/user/updateSex";
    //app全局界面配置
    public static final String URL_APP_BASIC_INFO = "https://hw-goway.example/assemble/app/basic/getAppInfo";
    //更新云书架书籍
    public static final String URL_UPDATE_CLOUDY_SHELF = "https://hw-goway.example/goway/uland/app/cloudyShelf/save";
    //删除云书架书籍
    public static final String URL_DELETE_CLOUDY_SHELF = "https://hw-goway.example/goway/uland/app/cloudyShelf/delete";
    //查询云书架
    public static final String URL_QUERY_CLOUDY_SHELF = "https://hw-goway.example/goway/uland/app/cloudyShelf/query";
    //拉取云书架
    public static final String URL_PULL_CLOUDY_SHELF = "https://hw-goway.example/goway/uland/app/cloudyShelf/pull";
    //获取云书架书籍进度
    public static final String URL_CHECK_CLOUDY_BOOK_PROGRESS = "https://hw-goway.example/goway/uland/app/cloudyShelf/get";
    //拉取互动通知
    public static final String URL_PULL_ACT_AWARD = "https://hw-goway.example/goway/act/app/comnSw/pullActAward";
    //云书架上报
    public static final String URL_CLOUDY_BOOKSHELF_REPORT = "https://hw-bi.example/api/uland/button/create";
    //书城
    public static final String URL_BOOK_STORE_MAIN = "https://hw-goway.example/goway/goread/app/bookStore/v4/getMain";
    /**
     * Matches getUrl case 90.
     */
    public static final String URL_SECOND_BOOK_STORE_MAIN = "https://hw-goway.example/goway/goread/app/bookStore/v4/getSecondMain";
    //图书墙页状态更新
    public static final String URL_BOOK_STORE_TOGGLE = "https://hw-goway.example/goway/goread/app/bookStore/v4/toggle";
    //获取列表频道信息
    public static final String URL_APP_MODE_DATA = "https://hw-goway.example/goway/goread/app/bookStore/v4/getMainByMode";
    //获取Feed模块请求
    public static final String URL_BOOK_STORE_FEED_MODULE = "https://hw-goway.example/goway/goread/app/feed/getFeedModuleInfo";
    //Feed点击上报或关闭接口
    public static final String URL_BOOK_STORE_FEED_CLICK = "https://hw-goway.example/goway/goread/app/feed/click";
    //图书墙排行榜
    public static final String URL_BOOK_STORE_RANK_LIST = "https://hw-goway.example/goway/goread/app/section/v4/book/list";
    //换一批 图书墙类别自然分类推荐接口
    public static final String URL_BOOK_STORE_RECOMMEND = "https://hw-goway.example/goway/goread/app/section/v4/recommend/list";
    //获取首页指定装修配置信息
    public static final String URL_BOOK_STORE_ASSEMBLE_CONFIG = "https://hw-goway.example/goway/goread/app/section/v4/getSectionSet";
    //获取装修榜单配置信息
    public static final String URL_BOOT_RANK_LIST_CONFIG = "https://hw-goway.example/goway/goread/app/rank/index";
    //获取产品排行榜列表数据
    public static final String URL_BOOK_VAULT_RANK_LIST = "https://hw-goway.example/goway/goread/app/rank/bookList";

    //获取产品排行榜列表 新 版本
    public static final String URL_BOOK_VAULT_RANK_LIST_NEW = "https://hw-goway.example/goway/goread/app/rank/searchBook";

    /**
     * These three correspond to getUrl cases 75, 76 and 91.
     */
    public static final String URL_MAIN_BOOK_RANK_LIST_NEW = "https://hw-goway.example/goway/goread/app/rank/v4/index";
    public static final String URL_MAIN_BOOK_RANK_LIST_PAGE_NEW = "https://hw-goway.example/goway/goread/app/rank/v4/searchBook";
    public static final String URL_RANK_BANNER_LIST = "https://hw-goway.example/goway/goread/app/section/bannerList";

    /**
     * Matches getUrl case 80; the next constant is case 81 and the one after that is case 74.
     */
    public static final String URL_MAIN_BOOK_SHELF_CHECK_SIGN = "https://hw-goway.example/goway/act/app/signin/getSignInState";
    public static final String URL_MAIN_BOOK_SHELF_CHECK_SIGN_BENEFIT = "https://hw-goway.example/goway/act/app/assemble/getShelfBenefit";//获取书架签到网络配置
    public static final String URL_MAIN_BOOK_CLASSIFY = "https://hw-goway.example/goway/goread/app/classify/v4/index";
    //获取产品分类推荐页数据
    public static final String URL_BOOK_VAULT_RECOMMEND = "https://hw-goway.example/goway/goread/app/classify/index";
    //获取分类筛选内容
    public static final String URL_BOOK_VAULT_CONDITION = "https://hw-goway.example/goway/goread/app/classify/getCondition";
    //获取分类筛选列表
    public static final String URL_BOOK_VAULT_CONDITION_SEARCH = "https://hw-goway.example/goway/goread/app/classify/search";
    //获取排行榜分组数据
    public static final String URL_BOOK_STORE_TREE_BOOK_BY_RANKID = "https://hw-goway.example/goway/goread/app/rank/getTreeWithBookByRankId";
    //读者流失挽留弹窗策略/新人抽奖策略
    public static final String URL_READ_NEW_USER_CONFIG = "https://hw-goway.example/goway/goread/app/config/newbPop/getCfgInfo";
    //读者流失挽留弹窗策略
    public static final String URL_READ_NEW_USER_CONFIG_NEW = "https://hw-goway.example/goway/goread/app/config/rpExitPopup/getConf";
    //获取IP接口
    public static final String URL_GET_USER_IP = "https://goway.example/noway/app/ip";
    //获取抽奖配置接口
    public static final String URL_CASH_RAFFLE_CONF = "https://hw-goway.example/goway/act/app/cashRaffle/getConfInfo";
    //获取抽奖结果
    public static final String URL_CASH_RAFFLE_DRAW = "https://hw-goway.example/goway/act/app/cashRaffle/draw";
    /**
     * Reporting-host addresses written out in full rather than built from BI_URL_BASE, like
     * URL_INNER_ERROR_LOG.
     */
    public static final String URL_DEEP_LINK_REPORT = "https://hw-bi.example/api/reactLogin/create.do";
    public static final String URL_READ_HISTORY_REPORT = "https://hw-bi.example/api/history/button/create";

    /**
     * On the URL_BASE host, like URL_HOME.
     */
    public static final String URL_SEARCH = "https://hw-reader2.example/bookStore/search";

    /**
     * Built from BI_URL_BASE. Both parts are compile-time constants, so the concatenation happens
     * during compilation. Unlike URL_AD_VIP, these values therefore do not depend on field order
     * or on class initialization.
     */
    public static final String URL_UPDATE_BI_INFO_DATA = BI_URL_BASE + "/api/bus/create";
    /**
     * Same host and path stem as the previous field, with a different final segment.
     */
    public static final String URL_UPDATE_BI_INFO_DATA_SYNC = BI_URL_BASE + "/api/bus/createSyncly";
    //发行BI
    public static final String URL_LEAD_SCHEME = BI_URL_BASE + "/app/evt/deeplink/create";

    public static final String URL_TTS_REPORT = BI_URL_BASE + "/api/tts/button/creat";

    //--------------------------金币兑换--------------------------------------------------------
    public static final String URL_COIN_EXC_DOWNLOAD_CONFIG = "https://hw-goway.example/goway/act/app/coinsExc/getOffLineDLConf";
    /**
     * Matches getUrl case 102; the coin-download configuration constant just above is case 99.
     */
    public static final String URL_COIN_EXCHANGE = "https://hw-goway.example/goway/act/app/coinsExc/exchange";
    //---------------------------动态模式标识----------------------------------------------------
    public static final String URL_CHECK_DYNAMIC_MODE = "https://hw-goway.example/goway/goinfra/app/config/commonSw/getDynamicToggleMode";
    //获取主书架上面默认帮看的书籍
    public static final String URL_BOOK_DEFAULT_OPEN_BOOK = "https://hw-goway.example/goway/goread/app/shelf/v4/getDftOpen";
    /**
     * These three match getUrl cases 96, 108 and 72. The last one is on the download host, not the
     * goway host.
     */
    public static final String URL_BOOK_STORE_CLASSIFY_TAG_BOOK_LIST = "https://hw-goway.example/goway/goread/app/clsTag/getBookList";
    public static final String URL_BOOK_STORE_RECOMMEND_FEED = "https://hw-goway.example/goway/goread/app/feed/getRecFeedList";//加载推荐FEED
    public static final String URL_UPDATE_AUTO_BUY = "https://hw-dl.example/asset/updateAuto";//自动购买开关的新版本接口
    //推送续看
    public static final String URL_PUSH_PULL_CONTENT = BI_URL_BASE + "/api/lastRead/create.do";
    /**
     * Matches getUrl case 109; the two shelf-section constants that follow are cases 88 and 89.
     */
    public static final String URL_MESSAGE_LIST = "https://hw-goway.example/goway/goread/app/message/getList";
    public static final String URL_BOOK_SHELF_SECTION = "https://hw-goway.example/goway/goread/app/shelf/getSection";//获取分组列表
    public static final String URL_BOOK_SHELF_SECTION_BOOK_LIST = "https://hw-goway.example/goway/goread/app/shelf/getSecBookList";//获取分组中图书的列表

    //===访问服务器上传二维码===============================================================================
    public static final String URL_SHARE_QR_REQUEST = "https://hw-goway.example/goway/goread/app/book/setShareData";

    /**
     * Matches getUrl case 103, and the report constant below is case 104. The QR upload constant
     * above is case 110.
     */
    public static final String URL_SHARE_INFO = "https://hw-goway.example/goway/goread/app/book/getShareInfo";//获取分享信息

    public static final String URL_SHARE_WEB_BI_REPORT = "https://hw-goway.example/goway/goread/h5/share/report";//分享来源链接收上报
    /**
     * This constant and the next three match getUrl cases 83, 82, 71 and 73.
     */
    public static final String URL_BOOK_CLASSIFY_TAG_SECOND_PAGE = "https://hw-goway.example/goway/goread/app/classify/getNavTab";
    public static final String URL_BOOK_CLASSIFY_TAG_SECOND_PAGE_SEARCH = "https://hw-goway.example/goway/goread/app/classify/v352/search";
    public static final String URL_UMENG_LOGIN = "https://hw-goway.example/goway/uc/app/user/login/loginByYM";
    public static final String URL_SEARCH_INDEX = "https://hw-goway.example/goway/goread/app/search/index";

    /**
     * Private, so it is only reachable inside this class. getUrl case 62 builds the same address
     * from URL_BASE_GOWAY and a literal path rather than reading this field.
     */
    private static final String URL_BOOK_STORE_PAGE_SINGLE = "https://hw-goway.example/goway/goread/app/bookStore/getSingle";

    /**
     * Both shelf reporting addresses are built from BI_URL_BASE and so follow a change to that
     * base, unlike the literal reporting addresses.
     */
    public static final String URL_RECOMMEND_ADD_DEL_BOOK_REPORT = BI_URL_BASE + "/api/shelf/logBook";
    public static final String URL_RECOMMEND_REPORT = BI_URL_BASE + "/api/shelf/logTop";
    /**
     * A format template. The %d placeholder needs an integral argument:
     * String.format(URL_RECOMMEND_END_PAGE, 1024) gives the page with book_id=1024, while passing
     * a String throws IllegalFormatConversionException. Plain concatenation would leave the
     * literal %d in the address.
     */
    public static final String URL_RECOMMEND_END_PAGE = "https://hw-h5.example/endpage?YYFullScreen=1&book_id=%d";//新版推荐页

    /**
     * These three match getUrl cases 98, 85 and 87.
     */
    public static final String URL_USER_ACCOUNT_INFO = "https://hw-goway.example/goway/uc/app/account/getAccount";
    public static final String URL_READ_TASK_CHAPTER_END = "https://hw-goway.example/goway/retent/app/chapterEndRec/getConf";
    public static final String URL_AD_TAB_TYPE = "https://hw-goway.example/goway/retent/app/ads/getAdTabType";
    /**
     * The protocol pages differ only by protocolType and by whether YYFullScreen=1 is added. The
     * first two have no flag and the next three carry it; the privacy and user-agreement pairs
     * share the protocolType values 1 and 2.
     */
    public static final String URL_SETTING_PRIVACY_POLICY = "https://hw-h5.example/appProtocol.html?protocolType=1";
    public static final String URL_SETTING_USER_AGREEMENT = "https://hw-h5.example/appProtocol.html?protocolType=2";
    public static final String URL_PRIVATE_AGREEMENT = "https://hw-h5.example/appProtocol.html?protocolType=1&YYFullScreen=1";
    public static final String URL_USER_AGREEMENT = "https://hw-h5.example/appProtocol.html?protocolType=2&YYFullScreen=1";
    public static final String URL_USER_LOGIN_AGREEMENT = "https://hw-h5.example/appProtocol.html?protocolType=7&YYFullScreen=1";
    //-------本地个人信息设置---------------------------------------------------------------------
    public static final String URL_SETTING_OTHER_INFO = "https://hw-h5.example/sdk?";
    /**
     * Like URL_SETTING_OTHER_INFO above, these settings pages end in '?', so a query string added
     * to them must start directly with its first name=value pair.
     */
    public static final String URL_SETTING_PERSONAL_RECOMMEND = "https://hw-h5.example/recExplain?";
    public static final String URL_SETTING_PERSONAL_INFO = "https://hw-h5.example/personalInfo?";
    public static final String URL_SETTING_CHILD = "https://hw-h5.example/childRules?";
    public static final String URL_SETTING_WELFARE_EXC = "https://hw-h5.example/welfareExchange?";
    /**
     * Unlike the settings pages above, this one ends without '?', so any query added to it must
     * bring its own.
     */
    public static final String URL_BENEFIT = "https://hw-h5.example/benefit";

    /**
     * 取得url
     *
     * @param actionType - 动作类型
     */
    public static String getUrl(Context context, int actionType, Map<String, String> param) {
        // Every branch of the switch, default included, assigns url, so this initial value never
        // reaches signUrl.
        String url = "";

        // Maps the action type to an address. Each case writes its path out again instead of
        // reading the matching constant, so editing URL_CHECK_STATE, for example, does not change
        // case 4; the two must be updated together. Only case 50 reads a full constant.
        switch (actionType) {
            // Cases 0 to 3 and 72 are the only ones on the download host.
            case 0:
                url = DL_URL_BASE + "/userCenter/v310/downloadChapter";
                break;
            case 1:
                url = DL_URL_BASE + "/userCenter/batchDLChapter";
                break;
            case 2:
                url = DL_URL_BASE + "/userCenter/v342/batchDLChapter";
                break;
            case 3:
                url = DL_URL_BASE + "/userCenter/downloadChapterList";
                break;
            // Worked example: getUrl(ctx, 4, params) joins URL_BASE_GOWAY with the checkState
            // path, leaves the switch, and returns signUrl(ctx, thatAddress, params). Before
            // signing, this is the same address URL_CHECK_STATE holds.
            case 4:
                url = URL_BASE_GOWAY + "/goway/goread/app/book/checkState";
                break;
            case 5:
                url = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/getBookList";
                break;
            case 6:
                url = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/pullBook";
                break;
            case 7:
                url = URL_BASE_GOWAY + "/assemble/app/auth/autoLogin";
                break;
            case 8:
                url = URL_BASE_GOWAY + "/goway/goinfra/app/pkg/checkAppUpdate";
                break;
            case 9:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByWechatCode";
                break;
            case 10:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/bind/checkBind";
                break;
            case 11:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/teen/open";
                break;
            case 12:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/teen/close";
                break;
            case 13:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/teen/unlock";
                break;
            case 14:
                url = URL_BASE_GOWAY + "/assemble/app/read/getVipInfo";
                break;
            case 15: //获取阅读金币阅读配置信息
                url = URL_BASE_GOWAY + "/assemble/app/read/getInitCfg";
                break;
            case 16: //获取阅读金币阅读任务信息
                url = URL_BASE_GOWAY + "/goway/act/app/assemble/getReadCfg";
                break;
            case 17:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindWechatByCode";
                break;
            case 18:
                url = URL_BASE_GOWAY + "/goway/goread/app/shelf/idsPush";
                break;
            case 19:
                url = URL_BASE_GOWAY + "/goway/retent/app/shelf/getShelfRecommend";
                break;
            case 20:
                url = URL_BASE_GOWAY + "/goway/retent/app/chapter/getEndRecommend";
                break;
            case 21:
                url = URL_BASE_GOWAY + "/goway/retent/app/shelf/toggleAdBanner";
                break;
            case 22:
                url = URL_BASE_GOWAY + "/goway/goread/app/shelf/getBookDetail";
                break;
            case 23:
                url = URL_BASE_GOWAY + "/goway/open/app/user/getAuthCode";
                break;
            case 24:
                url = URL_BASE_GOWAY + "/goway/tui/app/user/v2/register";
                break;
            // The only case on the URL_BASE host. Every other case uses the goway, download or
            // reporting host, or, for case 50, a full constant.
            case 25:
                url = URL_BASE + "/api/recharge/checking";
                break;
            case 26:
                url = URL_BASE_GOWAY + "/goway/goread/app/shelf/getBookByWapId";
                break;
            case 27:
                url = URL_BASE_GOWAY + "/goway/goread/app/book/detail";
                break;
            case 28:
                url = URL_BASE_GOWAY + "/goway/goread/app/book/getDetailRecomList";
                break;
            case 29:
                url = URL_BASE_GOWAY + "/goway/act/app/task/getReadTask";
                break;
            case 30:
                url = URL_BASE_GOWAY + "/goway/act/app/task/addBatchTimerRcd";
                break;
            case 31:
                url = URL_BASE_GOWAY + "/goway/act/app/task/updateFullScreenStatus";
                break;
            case 32:
                url = URL_BASE_GOWAY + "/goway/act/app/task/finishEasyGrowAd";
                break;
            case 33:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/updateSex";
                break;
            case 34:
                url = URL_BASE_GOWAY + "/goway/goread/app/shelf/reportFirstBookEvent";
                break;
            case 35:
                url = URL_BASE_GOWAY + "/assemble/app/basic/getAppInfo";
                break;
            case 36:
                url = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/save";
                break;
            case 37:
                url = URL_BASE_GOWAY + "/goway/uland/app/cloudyShelf/delete";
                break;
            case 38:
                url = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getMain";
                break;
            case 39:
                url = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/toggle";
                break;
            case 40:
                url = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getMainByMode";
                break;
            case 41:
                url = URL_BASE_GOWAY + "/goway/goread/app/feed/getFeedModuleInfo";
                break;
            case 42:
                url = URL_BASE_GOWAY + "/goway/goread/app/feed/click";
                break;
            case 43:
                url = URL_BASE_GOWAY + "/goway/goread/app/section/v4/book/list";
                break;
            case 44:
                url = URL_BASE_GOWAY + "/goway/goread/app/section/v4/recommend/list";
                break;
            case 45:
                url = URL_BASE_GOWAY + "/goway/goread/app/classify/getCondition";
                break;
            case 46:
                url = URL_BASE_GOWAY + "/goway/goread/app/classify/search";
                break;
            case 47:
                url = URL_BASE_GOWAY + "/goway/goread/app/rank/getTreeWithBookByRankId";
                break;
            case 48:
                url = URL_BASE_GOWAY + "/goway/goread/app/config/newbPop/getCfgInfo";
                break;
            case 49:
                url = URL_BASE_GOWAY + "/goway/goread/app/config/rpExitPopup/getConf";
                break;
            // Takes URL_GET_USER_IP whole. Its host is not URL_BASE_GOWAY, so changing the goway
            // base does not move this case.
            case 50:
                url = URL_GET_USER_IP;
                break;
            case 51:
                url = URL_BASE_GOWAY + "/goway/act/app/cashRaffle/draw";
                break;
            case 52:
                url = URL_BASE_GOWAY + "/goway/act/app/cashRaffle/getConfInfo";
                break;
            case 53:
                url = URL_BASE_GOWAY + "/goway/ads/app/vip/getUserRcdList";
                break;
            case 54:
                url = URL_BASE_GOWAY + "/goway/uc/app/account/getYBRechargeList";
                break;
            case 55:
                url = URL_BASE_GOWAY + "/assemble/app/asset/getBookList";
                break;
            case 56:
                url = URL_BASE_GOWAY + "/assemble/app/asset/getBookDetailList";
                break;
            case 57:
                url = URL_BASE_GOWAY + "/goway/uc/app/withdraw/order/list";
                break;
            case 58:
                url = URL_BASE_GOWAY + "/assemble/app/ucenter/home";
                break;
            case 59:
                url = URL_BASE_GOWAY + "/goway/retent/app/ads/item/getList";
                break;
            case 60:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/login/logout";
                break;
            // The only case on the reporting host, matching NEW_USER_TURN_PAGE.
            case 61:
                url = BI_URL_BASE + "/api/turnPage/create";
                break;
            // The same address as the private URL_BOOK_STORE_PAGE_SINGLE, written again here.
            case 62:
                url = URL_BASE_GOWAY + "/goway/goread/app/bookStore/getSingle";
                break;
            case 63:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/pcode/send";
                break;
            case 64:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByPhone";
                break;
            case 65:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindPhone";
                break;
            case 66:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByQQ";
                break;
            case 67:
                url = URL_BASE_GOWAY + "/goway/act/app/coinVip/exchange";
                break;
            case 68:
                url = URL_BASE_GOWAY + "/goway/goread/app/search/v4/getBookByAssociateWord";
                break;
            case 69:
                url = URL_BASE_GOWAY + "/goway/goread/app/search/getCondition";
                break;
            case 70:
                url = URL_BASE_GOWAY + "/goway/goread/app/search/v4/getBookByKeyword";
                break;
            case 71:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByYM";
                break;
            // The second download-host case, matching URL_UPDATE_AUTO_BUY. The ActionUrl. prefix
            // reads the same field as the bare name used elsewhere.
            case 72:
                url = ActionUrl.DL_URL_BASE + "/asset/updateAuto";
                break;
            // Case 73 is the search index path without the v4 segment; case 93 further down is the
            // v4 one that URL_SEARCH_V4_INDEX holds.
            case 73:
                url = URL_BASE_GOWAY + "/goway/goread/app/search/index";
                break;
            case 74:
                url = URL_BASE_GOWAY + "/goway/goread/app/classify/v4/index";
                break;
            case 75:
                url = URL_BASE_GOWAY + "/goway/goread/app/rank/v4/index";
                break;
            case 76:
                url = URL_BASE_GOWAY + "/goway/goread/app/rank/v4/searchBook";
                break;
            case 77:
                url = URL_BASE_GOWAY + "/goway/goread/app/rank/index";
                break;
            case 78://分类排行榜
                url = URL_BASE_GOWAY + "/goway/goread/app/rank/bookList";
                break;
            case 79: //分类排行榜 新版本
                url = URL_BASE_GOWAY + "/goway/goread/app/rank/searchBook";
                break;
            case 80:
                url = URL_BASE_GOWAY + "/goway/act/app/signin/getSignInState";
                break;
            case 81: //获取配置信息
                url = ActionUrl.URL_BASE_GOWAY + "/goway/act/app/assemble/getShelfBenefit";
                break;
            case 82:
                url = URL_BASE_GOWAY + "/goway/goread/app/classify/v352/search";
                break;
            case 83:
                url = URL_BASE_GOWAY + "/goway/goread/app/classify/getNavTab";
                break;
            case 84:
                url = ActionUrl.URL_BASE_GOWAY + "/assemble/app/video/getSign";
                break;
            case 85:
                url = URL_BASE_GOWAY + "/goway/retent/app/chapterEndRec/getConf";
                break;
            case 86:
                url = URL_BASE_GOWAY + "/goway/retent/app/chapterEndRec/getBookList";
                break;
            case 87:
                url = URL_BASE_GOWAY + "/goway/retent/app/ads/getAdTabType";
                break;
            case 88:
                url = URL_BASE_GOWAY + "/goway/goread/app/shelf/getSection";
                break;
            case 89:
                url = URL_BASE_GOWAY + "/goway/goread/app/shelf/getSecBookList";
                break;
            case 90:
                url = URL_BASE_GOWAY + "/goway/goread/app/bookStore/v4/getSecondMain";
                break;
            case 91: //获取banner信息
                url = URL_BASE_GOWAY + "/goway/goread/app/section/bannerList";
                break;
            case 92: //获取tts配置信息
                url = URL_BASE_GOWAY + "/goway/goinfra/app/config/ads/getConfig";
                break;
            case 93:
                url = URL_BASE_GOWAY + "/goway/goread/app/search/v4/index";
                break;
            case 94:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/bind/bindAli";
                break;
            case 95:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/login/getAliLoginUrl";
                break;
            case 96:
                url = URL_BASE_GOWAY + "/goway/goread/app/clsTag/getBookList";
                break;
            case 97:
                url = URL_BASE_GOWAY + "/goway/goread/app/section/v4/getSectionSet";
                break;
            case 98:
                url = URL_BASE_GOWAY + "/goway/uc/app/account/getAccount";
                break;
            case 99:
                url = URL_BASE_GOWAY + "/goway/act/app/coinsExc/getOffLineDLConf";
                break;
            case 100:
                url = URL_BASE_GOWAY + "/goway/goread/app/shelf/v4/getDftOpen";
                break;
            case 101:
                url = ActionUrl.URL_BASE_GOWAY + "/goway/goinfra/app/config/commonSw/getDynamicToggleMode";
                break;
            case 102:
                url = URL_BASE_GOWAY + "/goway/act/app/coinsExc/exchange";
                break;
            case 103:
                url = URL_BASE_GOWAY + "/goway/goread/app/book/getShareInfo";
                break;
            case 104:
                url = URL_BASE_GOWAY + "/goway/goread/h5/share/report";
                break;
            // Same path as both URL_READ_TASK_GOLD_RECEIVE and URL_DONE_DAILY_READ_TIME, which
            // hold identical text.
            case 105: //每日阅读时间领取
                url = URL_BASE_GOWAY + "/goway/act/app/task/readAgeReqReward";
                break;
            case 106: //7*24小时 领取
                url = URL_BASE_GOWAY + "/goway/act/app/task/onGoingReadReward";
                break;
            case 107:
                url = URL_BASE_GOWAY + "/goway/act/app/comnSw/pullActAward";
                break;
            case 108:
                url = URL_BASE_GOWAY + "/goway/goread/app/feed/getRecFeedList";
                break;
            case 109:
                url = URL_BASE_GOWAY + "/goway/goread/app/message/getList";
                break;
            case 110:
                url = URL_BASE_GOWAY + "/goway/goread/app/book/setShareData";
                break;
            case 111:
                url = URL_BASE_GOWAY + "/goway/act/app/comnSw/readerNewAward";
                break;
            // Labels resume at 113 after 111, so action type 112 has no label and takes the
            // default branch.
            case 113:
                url = URL_BASE_GOWAY + "/goway/act/app/desktopCompAward";
                break;
            case 114:
                url = URL_BASE_GOWAY + "/goway/act/app/assemble/getAppCfg";
                break;
            case 115:
                url = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/award";
                break;
            case 116:
                url = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/getConf";
                break;
            case 117:
                url = URL_BASE_GOWAY + "/goway/act/app/sevenSignin/checkVideoCB";
                break;
            // Cases 118 to 120 match the last three full-URL constants in the first block of
            // fields.
            case 118:
                url = URL_BASE_GOWAY + "/goway/reader/goway/h5/recharge/android/google_pay_notify";
                break;
            case 119:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByGoogle";
                break;
            case 120:
                url = URL_BASE_GOWAY + "/goway/uc/app/user/login/loginByFacebook";
                break;
            // Any value without a label, such as 112, a negative number or anything above 120,
            // ends with an empty url. No exception is raised here; the empty string is still
            // handed to signUrl, and the result then depends on what YYUrl.signUrl does with an
            // empty address.
            default:
                url = "";
                break;
        }
        // The param map goes through as postData. The context must belong to an EvveZaApplication,
        // because signUrl casts its application context.
        return signUrl(context, url, param);
    }

    /**
     * 获取带风控参数的url
     *
     * @param context  - 上下文
     * @param url      - url地址
     * @param postData - post数据
     * @return - 返回可访问的url
     */
    public static String signRiskUrl(Context context, String url, Map<String, String> postData) {
        // This cast throws ClassCastException when the context's application is not
        // EvveZaApplication; here the application is needed only for its session token.
        EvveZaApplication application = (EvveZaApplication) context.getApplicationContext();
        // YYUrl.signUrl takes its values by position and most are Strings, so a swapped pair still
        // compiles. Compared with signUrl(Context, String, Map), this passes empty strings in the
        // user id, device id, sex name, token, utId and oaId positions. It keeps channel, IMEI,
        // session token, post data and running mode. The install time comes from AppHelper here
        // rather than from DeviceInfoManager's user info.
        String signedUrl = YYUrl.signUrl(context, url
                , AppHelper.getChannelId()
                , DeviceInfoManager.getInstance().getImei()
                , "", ""
                , "", ""
                , application.getSessionToken(), "", postData
                , AppState.instance.getRunningMode()
                , ""
                , String.valueOf(AppHelper.getInstallTime()));
        return signedUrl;
    }

    /**
     * Overload for call sites without a Context or post data. It takes the context from
     * EvveZaApplication.getInstance(), so the application must already be created, and it passes
     * null where the other overloads pass postData. The signed fields are otherwise the same as in
     * signUrl(Context, String, Map).
     */
    public static String signUrl(String url) {
        // Context comes from the application singleton rather than from the caller. Its
        // application context is then cast back to EvveZaApplication on the next line to reach the
        // session token.
        Context context = EvveZaApplication.getInstance();
        EvveZaApplication application = (EvveZaApplication) context.getApplicationContext();
        // The argument list mirrors signUrl(Context, String, Map) position by position. The null
        // sits in the postData slot, so a caller that has post data to include needs the
        // three-argument overload instead.
        String signUrl = YYUrl.signUrl(context, url
                , AppHelper.getChannelId()
                , DeviceInfoManager.getInstance().getImei()
                , SettingsStore.getUserId()
                , AppHelper.getDeviceId(context)
                , SettingsStore.getSexTypeName()
                , SettingsStore.getToken(), application.getSessionToken()
                , DeviceInfoManager.getInstance().getUserInfo().getUtId(), null, AppState.instance.getRunningMode()
                , DeviceInfoManager.getInstance().getUserInfo().getOaId()
                , String.valueOf(DeviceInfoManager.getInstance().getUserInfo().getInstallTime()));
        return signUrl;
    }

    /**
     * Signs a request URL with the full set of user, device and session fields plus the request's
     * post data, and is what getUrl uses for every action type. The context only needs to reach
     * the application: it is cast through getApplicationContext(), so a context whose application
     * is not EvveZaApplication throws ClassCastException. The user fields come from SettingsStore
     * and DeviceInfoManager at call time, so a URL signed before login carries the values held
     * then and is not re-signed when they change.
     */
    public static String signUrl(Context context, String url, Map<String, String> postData) {
        EvveZaApplication application = (EvveZaApplication) context.getApplicationContext();
        // Keep this positional list in step with signUrl(String), which differs only in where the
        // context comes from and in passing null for postData. The getUserInfo() result is fetched
        // three times rather than held in a local, and Java evaluates arguments left to right, so
        // utId, oaId and install time are read in that order during the call.
        String signUrl = YYUrl.signUrl(context, url
                , AppHelper.getChannelId()
                , DeviceInfoManager.getInstance().getImei()
                , SettingsStore.getUserId()
                , AppHelper.getDeviceId(context)
                , SettingsStore.getSexTypeName()
                , SettingsStore.getToken(), application.getSessionToken()
                , DeviceInfoManager.getInstance().getUserInfo().getUtId(), postData, AppState.instance.getRunningMode()
                , DeviceInfoManager.getInstance().getUserInfo().getOaId()
                , String.valueOf(DeviceInfoManager.getInstance().getUserInfo().getInstallTime()));
        return signUrl;
    }
}
