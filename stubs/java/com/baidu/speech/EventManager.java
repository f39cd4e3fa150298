/*
 * Stands in for the Baidu speech SDK's com.baidu.speech.EventManager: takes commands by name with
 * JSON parameters and reports to its registered listeners.
 */
package com.baidu.speech;

public interface EventManager {
    void registerListener(EventListener listener);

    void unregisterListener(EventListener listener);

    void send(String name, String params, byte[] data, int offset, int length);
}
