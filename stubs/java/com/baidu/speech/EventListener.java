/*
 * Stands in for the Baidu speech SDK's com.baidu.speech.EventListener: the callback through which
 * an EventManager reports its events (name, JSON parameters, optional data).
 */
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
