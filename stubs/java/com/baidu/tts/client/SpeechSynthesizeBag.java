// Stand-in for Baidu TTS's SpeechSynthesizeBag (com.baidu.tts), which no registry here serves: one
// text to speak and the id its listener callbacks carry. The stand-in engine speaks nothing, so
// nothing reads them.
package com.baidu.tts.client;

public class SpeechSynthesizeBag {
    public void setText(String text) {
    }

    public void setUtteranceId(String utteranceId) {
    }
}
