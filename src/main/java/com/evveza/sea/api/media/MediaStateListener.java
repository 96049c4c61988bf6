package com.evveza.sea.api.media;

/**
 * What ApiMediaView reports of its playback: start (auto or by the user), pause, resume and
 * completion at a position (ms), progress, a splash player's prepared state, and a start request
 * it ignored.
 */
public interface MediaStateListener {

    void onVideoStart(boolean autoPlay);

    void onVideoPause(long position);

    void onVideoResume(long position);

    void onVideoComplete(long position);

    void onVideoProgress(long position, int percentage);

    void onSplashPrepared();

    void onStartIgnored();
}
