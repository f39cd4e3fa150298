/*
 * Stands in for the Baidu speech SDK's com.baidu.speech.asr.SpeechConstant: the names of the
 * recognizer's commands, callback events and start parameters.
 */
package com.baidu.speech.asr;

/**
 * Holds only a few of the constants that the real Baidu SDK class defines.
 */
public class SpeechConstant {
    public static final String ASR_START = "asr.start";
    public static final String ASR_STOP = "asr.stop";
    public static final String ASR_CANCEL = "asr.cancel";

    public static final String CALLBACK_EVENT_ASR_READY = "asr.ready";
    public static final String CALLBACK_EVENT_ASR_BEGIN = "asr.begin";
    public static final String CALLBACK_EVENT_ASR_END = "asr.end";
    public static final String CALLBACK_EVENT_ASR_PARTIAL = "asr.partial";
    public static final String CALLBACK_EVENT_ASR_FINISH = "asr.finish";
    public static final String CALLBACK_EVENT_ASR_EXIT = "asr.exit";

    public static final String PID = "pid";
    public static final String APP_KEY = "key";
    public static final String SECRET = "secret";
    public static final String OUT_FILE = "outfile";
    public static final String ACCEPT_AUDIO_DATA = "accept-audio-data";
    public static final String ACCEPT_AUDIO_VOLUME = "accept-audio-volume";
    public static final String VAD_ENDPOINT_TIMEOUT = "vad.endpoint-timeout";
}
