// Stand-in for Baidu TTS's SpeechSynthesizer (com.baidu.tts), which no registry here serves. It makes
// no sound: it speaks the texts it is given one after another, in order, at a pace set by PARAM_SPEED
// (0-15, default 5: 4.5 characters a second), and reports each one's start, progress (characters
// spoken) and end to the registered listener on the main thread. Offline mode needs readable model
// files, as the engine does.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    private static final int ERROR_INIT = -1;
    private static final int ERROR_NOT_INIT = -2;

    private static SpeechSynthesizer sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<SpeechSynthesizeBag> queue = new ArrayDeque<>();
    private final Map<String, String> params = new HashMap<>();
    private final Runnable tick = this::tick;
    private final Runnable next = this::next;
    private Context context;
    private SpeechSynthesizerListener listener;
    private boolean initialized;
    private boolean paused;
    private SpeechSynthesizeBag current;
    private int progress;

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    /** Credentials are for Baidu's licence server, which this stand-in does not call. */
    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        if (context == null) {
            return ERROR_INIT;
        }
        if (mode == TtsMode.OFFLINE && !(readable(PARAM_TTS_TEXT_MODEL_FILE) && readable(PARAM_TTS_SPEECH_MODEL_FILE))) {
            return ERROR_INIT;
        }
        initialized = true;
        return 0;
    }

    private boolean readable(String param) {
        String path = params.get(param);
        return path != null && new File(path).canRead();
    }

    public int speak(String text, String utteranceId) {
        SpeechSynthesizeBag bag = new SpeechSynthesizeBag();
        bag.setText(text);
        bag.setUtteranceId(utteranceId);
        return batchSpeak(Collections.singletonList(bag));
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        if (!initialized) {
            return ERROR_NOT_INIT;
        }
        queue.addAll(bags);
        handler.post(next);
        return 0;
    }

    public int pause() {
        paused = true;
        handler.removeCallbacks(tick);
        return 0;
    }

    public int resume() {
        if (paused) {
            paused = false;
            if (current != null) {
                handler.postDelayed(tick, interval());
            } else {
                next();
            }
        }
        return 0;
    }

    public int stop() {
        queue.clear();
        current = null;
        paused = false;
        handler.removeCallbacks(tick);
        handler.removeCallbacks(next);
        return 0;
    }

    public void release() {
        stop();
        initialized = false;
        listener = null;
        context = null;
        synchronized (SpeechSynthesizer.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    private void next() {
        if (current != null || paused || queue.isEmpty()) {
            return;
        }
        current = queue.poll();
        progress = 0;
        String id = current.getUtteranceId();
        if (listener != null) {
            listener.onSynthesizeStart(id);
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
        }
        handler.postDelayed(tick, interval());
    }

    private void tick() {
        if (current == null) {
            return;
        }
        String text = current.getText() != null ? current.getText() : "";
        String id = current.getUtteranceId();
        if (progress < text.length()) {
            progress++;
            if (listener != null) {
                listener.onSpeechProgressChanged(id, progress);
            }
        }
        if (progress < text.length()) {
            handler.postDelayed(tick, interval());
            return;
        }
        current = null;
        if (listener != null) {
            listener.onSpeechFinish(id);
        }
        next();
    }

    /** Milliseconds a character takes: 2 characters a second at speed 0, half a character more each step. */
    private long interval() {
        int speed = 5;
        try {
            speed = Math.max(0, Math.min(15, Integer.parseInt(params.get(PARAM_SPEED))));
        } catch (NumberFormatException e) {
            // keep the default
        }
        return (long) (1000 / (2 + speed / 2f));
    }
}
