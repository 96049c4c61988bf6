package com.evveza.sea.api.media;

/**
 * Playback events of an ApiMediaView; positions are in milliseconds.
 */
public interface MediaStateListener {

    /** Playback started; auto is true when it started without a tap. */
    void onPlayStart(boolean auto);

    void onResume(long mSecond);

    /** A start was asked for while the player could not start. */
    void onCancel();

    void onComplete(long mSecond);

    /** A splash video is prepared and about to play. */
    void onPrepared();

    void onPause(long mSecond);

    void onProgress(long second, int progress);
}
