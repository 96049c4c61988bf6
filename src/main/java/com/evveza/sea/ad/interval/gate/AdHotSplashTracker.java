/*
 * Sums, in milliseconds, how long the app stays in the background, but only while the playing flag
 * is set; reset clears both the flag and the sum.
 */
package com.evveza.sea.ad.interval.gate;

/**
 * 播放期间累计 App 在后台停留的时长
 */
public class AdHotSplashTracker {
    static AdHotSplashTracker INSTANCE = new AdHotSplashTracker();
    private boolean playing;
    private long accumulatedTime;

    private AdHotSplashTracker() {
    }

    public static AdHotSplashTracker getInstance() {
        return INSTANCE;
    }
    public long getAccumulatedTime() {
        return accumulatedTime;
    }

    public void reset(){
        playing = false;
        accumulatedTime=0;
    }

    /**
     * @param timeOfBackground 进入后台的时间戳
     * @param needSplash 是否需要展示开屏
     */
    public void accumulateBackgroundTime(long timeOfBackground,boolean needSplash){

        if(!playing){
            return;
        }

        //需要展示开屏时额外累加 3 秒
        if (needSplash){
            // Adds the time since timeOfBackground plus 3000 ms. For example, an app backgrounded
            // 5000 ms ago with a splash needed adds 8000.
            accumulatedTime +=(System.currentTimeMillis() -timeOfBackground + 3000);
        } else{
            accumulatedTime +=(System.currentTimeMillis() -timeOfBackground);

        }

    }


    public void setPlaying(boolean isPlaying) {
        this.playing = isPlaying;
    }

}
