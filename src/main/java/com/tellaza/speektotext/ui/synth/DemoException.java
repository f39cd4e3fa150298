package com.tellaza.speektotext.ui.synth;

/**
 * A failed call to Baidu's REST services (token, recognition, synthesis) or an unreadable input.
 */
public class DemoException extends Exception {

    public DemoException(String message) {
        super(message);
    }
}
