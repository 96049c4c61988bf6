/*
 * Placement key strings; SCREEN_REWARD is used for sign-in interstitial requests.
 */
package app.ad.constant;

public interface AdSlotIds {
    // 广告位置
    String EMPTY = "";
    String BANNER_REWARD = "lad_banner_reward_20:3";
    String SCREEN_REWARD = "lad_screen_reward";  //插屏
}
