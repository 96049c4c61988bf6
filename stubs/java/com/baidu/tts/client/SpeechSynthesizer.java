// Stand-in for Baidu TTS's SpeechSynthesizer (com.baidu.tts), which no registry here serves. The engine
// starts only with its maker's licence (app id, keys, serial), checked by its licence server; this
// stand-in answers as that server would for a licence it cannot check: initTts always refuses
// (ERROR_AUTH). It makes no key and accepts none, so nothing is ever spoken: speak and batchSpeak answer
// ERROR_NOT_INIT, as the engine does before a successful init.
package com.baidu.tts.client;

import android.content.Context;

import java.util.List;

public class SpeechSynthesizer {
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    private static final int ERROR_AUTH = -3;
    private static final int ERROR_NOT_INIT = -2;

    private static SpeechSynthesizer sInstance;

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public void setContext(Context context) {
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        return 0;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    /** The licence check: refused, whatever credentials were set. */
    public int initTts(TtsMode mode) {
        return ERROR_AUTH;
    }

    public int speak(String text, String utteranceId) {
        return ERROR_NOT_INIT;
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        return ERROR_NOT_INIT;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int stop() {
        return 0;
    }

    public void release() {
        synchronized (SpeechSynthesizer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
