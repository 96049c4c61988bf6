package com.evveza.common.videoPlayer;

/**
 * Playback events of a YYVideoPlayer; positions are in milliseconds.
 */
public interface YYVideoCallBack {

    void startPlay();

    void reStartPlay(long position);

    void pausePlay(long position);

    void playPos(long position, int percent);

    /**
     * Sent when a splash player has finished preparing; it then waits to be started.
     */
    void preFinish();

    void finishPlay(long position);

    /**
     * A tap on the player at (x, y) in view pixels.
     */
    void click(int x, int y, long position);
}
