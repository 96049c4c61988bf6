package com.evveza.adreader.service.bdTts.util;

import com.baidu.tts.client.TtsMode;

/**
 * The read-aloud engine's set-up: it runs on the offline voice models, and takes the licence
 * serial and the extra voice parameter under these keys.
 */
public class TtsConfig {
    public static final TtsMode TTS_MODE = TtsMode.OFFLINE;
    public static final String SN_PARAM_KEY = "auth_sn";
    public static final String EXTRA_PARAM_KEY = "extra_param";
}
