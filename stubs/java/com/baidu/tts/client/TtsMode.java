// Stand-in for Baidu TTS's TtsMode (com.baidu.tts), which no registry here serves: where the speech
// is synthesized.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE, OFFLINE, MIX
}
