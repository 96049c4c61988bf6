/*
 * Holds ad constants: mode and level numbers, counts and limits, a screen-click ratio, file and
 * key names, activity request codes and millisecond intervals. Several constants share a value;
 * for example, MODE_A, MODE_C, MODE_F, MODE_H and MODE_J are all 1.
 */
package com.evveza.sea.ad.constants;

public interface AdConfig {
    int MODE_A = 1;
    int MODE_B = 2;
    int MODE_C = 1;
    int MODE_D = 2;
    int MODE_E = 3;
    int MODE_F = 1;
    int MODE_G = 2;
    int MODE_H = 1;
    int MODE_J = 1;

    int COUNT_I = 3;
    int COUNT_J = 2;

    int COUNT_K = 1;

    int LIMIT_L = 10000;

    boolean ENABLED = false;
    
    float SCREEN_CLICK_RATIO = 0.78f;

    int LEVEL_C = 1;
    int LEVEL_D = 1;
    int LEVEL_E = 2;

    int MAX_INT_VALUE = Integer.MAX_VALUE;
    int LIMIT_M = 120;

    String SCREEN_CLICK_RECORD_FILE = "screen_click.record";

    String REWARD_PLAY_KEY = "rewardplay";
    String REWARD_CLOSE_KEY = "rewardclose";

    String WX_APP_ID = "YOUR_WECHAT_APP_ID";//微信id
    int REQ_CODE_V = 1001;
    int REQ_CODE_W = 1002;
    int REQ_CODE_X = 1003;
    int REQ_CODE_Y = 1004;

    int MAX_RETRY = 5;

    String OTHER_TYPE = "other";//其他的
    String LIVE_TYPE = "live";//直播
    /**
     * Intervals are in milliseconds, 60,000 per minute, so INTERVAL_20_MIN is 1,200,000 and
     * INTERVAL_30_SEC is 30,000.
     */
    long INTERVAL_1_MIN = 60 * 1000;
    long INTERVAL_20_MIN = INTERVAL_1_MIN * 20;
    long INTERVAL_30_SEC = INTERVAL_1_MIN / 2;
    long INTERVAL_30_MIN = INTERVAL_1_MIN * 30;
    long INTERVAL_45_MIN = INTERVAL_1_MIN * 45;

}
