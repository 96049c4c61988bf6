// Stand-in for Baidu TTS's SpeechError (com.baidu.tts), which no registry here serves: why an
// utterance could not be spoken.
package com.baidu.tts.client;

public class SpeechError {
    public int code;
    public String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
