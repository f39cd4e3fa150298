/*
 * Stands in for the Baidu speech SDK's com.baidu.speech.EventManagerFactory. Only the online
 * recognizer ("asr") is offered.
 */
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        if ("asr".equals(name)) {
            return new AsrEventManager(context.getApplicationContext());
        }
        return null;
    }
}
