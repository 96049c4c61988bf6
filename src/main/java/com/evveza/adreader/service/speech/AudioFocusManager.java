package com.evveza.adreader.service.speech;

import android.content.Context;
import android.media.AudioManager;

/**
 * Requests and gives back the music stream's audio focus for read-aloud. Focus changes go to the
 * listener set by the service; the result of each request goes to the result listener.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private final AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    private OnHandleResultListener handleResultListener;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setOnAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public void setOnHandleResultListener(OnHandleResultListener listener) {
        handleResultListener = listener;
    }

    public void requestFocus() {
        if (audioManager == null) return;
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (handleResultListener != null) {
            handleResultListener.onHandleResult(result);
        }
    }

    public void releaseFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChangeListener != null) {
            focusChangeListener.onAudioFocusChange(focusChange);
        }
    }

    public interface OnHandleResultListener {
        void onHandleResult(int result);
    }
}
