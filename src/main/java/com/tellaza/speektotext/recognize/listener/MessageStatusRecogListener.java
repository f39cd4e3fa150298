/*
 * Listens to the recognizer's events and forwards recognised text to the handler. The first
 * candidate of each result is sent as a message with what WHAT_FINAL or WHAT_PARTIAL. Finish
 * events are parsed only to log errors, and malformed JSON is logged and dropped.
 */
package com.tellaza.speektotext.recognize.listener;

import android.os.Handler;
import android.util.Log;

import com.baidu.speech.EventListener;
import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the recognizer's results into handler messages: a partial text as what 4 (shown after the
 * kept text until the next message replaces it) and a final text as what 1 (kept). Other events
 * are only logged.
 */
public class MessageStatusRecogListener implements EventListener {
    private static final String TAG = "MessageStatusRecogListener";
    private static final int WHAT_FINAL = 1;
    private static final int WHAT_PARTIAL = 4;

    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        Log.d(TAG, name + " " + params);
        // The SDK delivers both partial and final texts under this event name; result_type tells
        // them apart.
        if (SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL.equals(name)) {
            try {
                JSONObject json = new JSONObject(params);
                JSONArray results = json.optJSONArray("results_recognition");
                // An empty or absent results list sends nothing, so the handler's last message
                // stays the latest.
                if (results == null || results.length() == 0) {
                    return;
                }
                int what = "final_result".equals(json.optString("result_type")) ? WHAT_FINAL : WHAT_PARTIAL;
                // Only the first candidate is sent, e.g. results ["hello", "hallo"] gives "hello".
                handler.sendMessage(handler.obtainMessage(what, results.getString(0)));
            } catch (JSONException e) {
                Log.e(TAG, "bad partial result: " + params, e);
            }
        } else if (SpeechConstant.CALLBACK_EVENT_ASR_FINISH.equals(name)) {
            try {
                JSONObject json = new JSONObject(params);
                // optInt returns 0 when error is absent, so a finish without an error field counts
                // as success. Errors are only logged, and no message reaches the handler.
                if (json.optInt("error") != 0) {
                    Log.w(TAG, "recognition error " + json.optInt("error") + "/" + json.optInt("sub_error")
                            + ": " + json.optString("desc"));
                }
            } catch (JSONException e) {
                Log.e(TAG, "bad finish: " + params, e);
            }
        }
    }
}
