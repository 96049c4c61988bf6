package com.evveza.common.videoPlayer;

import java.util.Map;

/**
 * Player as seen by its cover view: playback control, state queries, and the before/after
 * content shown around the video.
 */
public interface YYIVideoPlayer {

    YYIVideoPlayer setDataSource(String url);

    YYIVideoPlayer setDataSource(String url, Map<String, String> heads);

    YYIVideoPlayer setAutoPlay(boolean autoPlay);

    YYIVideoPlayer setBeforeUrl(String url);

    YYIVideoPlayer setAfterUrl(String afterUrl);

    YYIVideoPlayer setAfterWebUrl(String afterUrl);

    YYIVideoPlayer setLoadingImgStyle(int style);

    YYIVideoPlayer setVideoSize(int width, int height);

    /**
     * A splash player only prepares; it reports preFinish and waits to be started.
     */
    YYIVideoPlayer setSplash(boolean isSplash);

    void setCallBack(YYVideoCallBack call);

    void start();

    void start(long startPoss);

    void pause();

    void resume();

    void release();

    void releasePlayer();

    long duration();

    long getCurrentPosition();

    int getBufferPercentage();

    /**
     * Reports playback progress to the callback: position in ms and percent played.
     */
    void progressCallBack(long pos, int percent);

    String getBeforePicUrl();

    String getAfterUrl();

    boolean isAfterWeb();

    boolean isAutoPlayer();

    int getLoadingDefaultResId();

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isPlaying();

    boolean isPaused();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isCompleted();

    boolean isError();
}
