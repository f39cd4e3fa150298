package com.tellaza.speektotext.recognize;

import com.baidu.speech.asr.SpeechConstant;

/**
 * Parameters of online recognition: the common ones plus the language model (pid) and the
 * credentials, when set in shared preferences.
 */
public class OnlineRecogParams extends CommonRecogParams {

    public OnlineRecogParams() {
        super();
        intParams.add(SpeechConstant.PID);
        stringParams.add(SpeechConstant.APP_KEY);
        stringParams.add(SpeechConstant.SECRET);
    }
}
