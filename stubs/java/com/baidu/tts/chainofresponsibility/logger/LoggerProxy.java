// Stand-in for Baidu TTS's LoggerProxy (com.baidu.tts), which no registry here serves: turns the
// synthesizer's logging on or off.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static volatile boolean sPrintable;

    public static void printable(boolean printable) {
        sPrintable = printable;
    }
}
