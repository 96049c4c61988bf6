package com.evveza.sea.api.media;

import java.util.Map;

/**
 * The video player an API ad plays in, as its cover view drives and reads it.
 */
public interface VideoPlayer {

    VideoPlayer setDataSource(String url);

    VideoPlayer setDataSource(String url, Map<String, String> headers);

    VideoPlayer setAutoPlay(boolean autoPlay);

    VideoPlayer setBeforeUrl(String cover);

    VideoPlayer setAfterUrl(String imageUrl);

    VideoPlayer setAfterWebUrl(String url);

    VideoPlayer setLoadingImgStyle(int loadingImgStyle);

    VideoPlayer setVideoSize(int width, int height);

    VideoPlayer setSplash(boolean splash);

    VideoPlayer setAdSiteId(int adSiteId);

    void setMediaListener(MediaStateListener mediaListener);

    void start();

    void start(long position);

    void pause();

    void resume();

    void release();

    void releasePlayer();

    long duration();

    long getCurrentPosition();

    int getBufferPercentage();

    void progressCallBack(long currentPosition, int percentage);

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
