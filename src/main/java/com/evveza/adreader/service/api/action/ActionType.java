/*
 * Gives names to the integer action codes that ActionUrl.getUrl takes as its second argument to
 * choose a server endpoint. The constants are listed alphabetically, not in numeric order. The 120
 * values are all different and cover 0 to 120, except that 112 is not used. UserApi passes these
 * codes as plain literals, and each literal it uses equals one of the constants here.
 */
package com.evveza.adreader.service.api.action;

/**
 * Interface fields are always public, static and final, so the modifiers written on each line
 * change nothing. A class that implements ActionType can use the names without qualification.
 */
public interface ActionType {
    /**
     * This one name starts with a capital letter, unlike the rest, so references must use it
     * exactly as written.
     */
    public static final int ShelfBookPull = 6;
    public static final int accountLogout = 60;
    public static final int addFullScreenCoins = 31;
    public static final int addReadTaskTimer = 30;
    public static final int addWblAdCoins = 32;
    public static final int appModeData = 40;
    public static final int bindAliPay = 94;
    public static final int bookRankList = 78;
    public static final int bookRankListConfig = 77;
    public static final int bookRankListNew = 79;
    public static final int bookShelfBanner = 21;
    public static final int bookShelfRecommend = 19;
    public static final int bookShelfSection = 88;
    public static final int bookShelfSectionBookList = 89;
    public static final int bookStoreAssembleConfig = 97;
    public static final int bookStoreClsTag = 96;
    public static final int bookStoreFeedClick = 42;
    public static final int bookStoreFeedModule = 41;
    public static final int bookStoreMain = 38;
    public static final int bookStorePageSignle = 62;
    public static final int bookStoreRankList = 43;
    public static final int bookStoreRecommend = 44;
    public static final int bookStoreRecommendFeed = 108;
    public static final int bookStoreToggle = 39;
    public static final int bookStoreTreeBookByRankId = 47;
    public static final int bookVaultCondition = 45;
    public static final int bookVaultConditionSearch = 46;
    public static final int chapterEndRecommend = 20;
    public static final int checkAppUpdate = 8;
    public static final int checkBookState = 4;
    public static final int checkDynamicMode = 101;
    public static final int coinExcApi = 102;
    public static final int defaultOpenBook = 100;
    public static final int deleteCloudyBook = 37;
    public static final int doneReadTimeTask = 105;
    public static final int doneSuccessiveReadTimeTask = 106;
    /**
     * Codes 0 to 3 are the chapter download actions. The plain and GZIP batch downloads have
     * separate codes, so each is its own endpoint choice.
     */
    public static final int downloadBatchChapter = 1;
    public static final int downloadBatchChapterGZIP = 2;
    public static final int downloadChapter = 0;
    public static final int downloadChapterList = 3;
    /**
     * UserApi.exchangeVip passes 67, which is this value.
     */
    public static final int exchangeVip = 67;
    public static final int firstBook = 34;
    /**
     * UserApi.getUserAccountInfo uses 98 with an empty parameter map.
     */
    public static final int getAccountInfo = 98;
    public static final int getAdTabType = 87;
    public static final int getAliAuthInfo = 95;
    public static final int getAppCfg = 114;
    public static final int getAppInfo = 35;
    public static final int getAuthCodeForOpen = 23;
    public static final int getBookByWapId = 26;
    public static final int getBookChapterConsRecordList = 56;
    public static final int getBookConsRecordList = 55;
    public static final int getBookDetail = 22;
    public static final int getBookDetailFull = 27;
    public static final int getBookRecommendList = 28;
    public static final int getBuiltinBookNew = 5;
    public static final int getCashRaffleConfig = 52;
    public static final int getCashRaffleResult = 51;
    public static final int getDeskTopCompAward = 113;
    public static final int getDownloadConfig = 99;
    public static final int getMatrixList = 59;
    public static final int getQrShareUrl = 110;
    public static final int getReadTaskConf = 29;
    public static final int getRechargeRecordList = 54;
    public static final int getRecommendBookList = 86;
    public static final int getSevenSignConf = 116;
    public static final int getShareInfo = 103;
    public static final int getUrlPerson = 58;
    /**
     * UserApi.getUserIp fetches this action with a GET through HttpEngine rather than the form
     * POST used elsewhere.
     */
    public static final int getUserIp = 50;
    public static final int getUserReadConfig = 15;
    public static final int getUserReadTaskConfig = 16;
    /**
     * UserApi.getUserVipInfo sends 14 with a bookId parameter.
     */
    public static final int getVipInfo = 14;
    public static final int getVipRecordList = 53;
    public static final int getWithdrawRecordList = 57;
    public static final int goPushRegister = 24;
    public static final int googleNotify = 118;
    public static final int login = 7;
    public static final int mainBookClassify = 74;
    public static final int mainBookRankListItemNew = 76;
    public static final int mainBookRankListNew = 75;
    public static final int mainBookShelfCheckSign = 80;
    public static final int mainBookShelfCheckSignBenefit = 81;
    public static final int messageList = 109;
    public static final int phoneBind = 65;
    public static final int phoneCode = 63;
    public static final int phoneLogin = 64;
    public static final int pullActAward = 107;
    public static final int qqLogin = 66;
    public static final int rankBannerList = 91;
    public static final int rankListSecondPage = 83;
    public static final int readNewUserConfig = 48;
    public static final int readNewUserConfigNew = 49;
    public static final int readTaskChapterEnd = 85;
    public static final int readTaskExtr = 84;
    public static final int readerNewAward = 111;
    public static final int rechargeChecking = 25;
    public static final int searchAssociate = 68;
    public static final int searchByKeyword = 70;
    public static final int searchCondition = 69;
    public static final int searchIndex = 73;
    public static final int searchV4Index = 93;
    public static final int secondBookStoreMain = 90;
    public static final int signUrl = 115;
    public static final int signVideo = 117;
    public static final int tagClassifySecondPage = 82;
    public static final int ttsBtnConfig = 92;
    public static final int turnPageActive = 61;
    public static final int umengPhoneLogin = 71;
    public static final int updateAutoBuy = 72;
    public static final int updateCloudyBook = 36;
    /**
     * UserApi.updateUserSex posts 33 with an updateSex parameter.
     */
    public static final int updateSex = 33;
    public static final int uploadBookId = 18;
    public static final int uploadFaceBookId = 120;
    public static final int uploadGoogleId = 119;
    /**
     * UserApi.userCheckBind posts code 10 and reads is_bind from the reply.
     */
    public static final int userCheckBind = 10;
    /**
     * Codes 11, 12 and 13 (open, close and unlock here) are used by the three teen methods in
     * UserApi. All three send the same userId and password form.
     */
    public static final int userTeenClose = 12;
    public static final int userTeenOpen = 11;
    public static final int userTeenUnlock = 13;
    public static final int weChatBind = 17;
    public static final int weChatLogin = 9;
    /**
     * A new action needs an unused value. Reusing a number already here would make two names
     * choose the same endpoint through getUrl.
     */
    public static final int webShareBiReport = 104;
}
