// Stand-in for Baidu TTS's SpeechSynthesizeBag (com.baidu.tts), which no registry here serves: one
// text to speak and the id its listener callbacks carry.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {
    private String text;
    private String utteranceId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUtteranceId(String utteranceId) {
        this.utteranceId = utteranceId;
    }
}
