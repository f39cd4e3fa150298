package com.tellaza.speektotext.recognize;

import android.content.Context;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONObject;

import java.util.Map;

/**
 * Drives the SDK's online recognizer: start with parameters, stop (the audio so far is still
 * recognised), cancel (no result) and release. The listener gets the SDK's events.
 */
public class MyRecognizer {
    private static final String TAG = "MyRecognizer";

    private EventManager asr;
    private final EventListener eventListener;

    public MyRecognizer(Context context, EventListener eventListener) {
        this.eventListener = eventListener;
        asr = EventManagerFactory.create(context, "asr");
        asr.registerListener(eventListener);
    }

    /**
     * Sends the start event with params as JSON, e.g. pid, outfile and vad.endpoint-timeout.
     */
    public void start(Map<String, Object> params) {
        String json = new JSONObject(params).toString();
        Log.i(TAG, "start params: " + json);
        asr.send(SpeechConstant.ASR_START, json, null, 0, 0);
    }

    public void stop() {
        asr.send(SpeechConstant.ASR_STOP, null, null, 0, 0);
    }

    public void cancel() {
        asr.send(SpeechConstant.ASR_CANCEL, null, null, 0, 0);
    }

    /**
     * Cancels any session and drops the listener, so no event arrives after this.
     */
    public void release() {
        if (asr == null) {
            return;
        }
        cancel();
        asr.unregisterListener(eventListener);
        asr = null;
    }
}
