package com.tellaza.speektotext.recognize;

import android.content.SharedPreferences;

import com.baidu.speech.asr.SpeechConstant;
import com.tellaza.speektotext.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recognizer start parameters: the ones named in the lists are taken from shared preferences when
 * set there (stored as strings, as preference screens store them); the recorded audio always goes
 * to FileUtil.cachePath + "outfile.pcm".
 */
public class CommonRecogParams {
    protected List<String> stringParams = new ArrayList<>();
    protected List<String> intParams = new ArrayList<>();
    protected List<String> boolParams = new ArrayList<>();

    public CommonRecogParams() {
        intParams.add(SpeechConstant.VAD_ENDPOINT_TIMEOUT);
        boolParams.add(SpeechConstant.ACCEPT_AUDIO_VOLUME);
    }

    public Map<String, Object> fetch(SharedPreferences sp) {
        Map<String, Object> map = new HashMap<>();
        for (String name : stringParams) {
            if (sp.contains(name)) {
                map.put(name, sp.getString(name, ""));
            }
        }
        for (String name : intParams) {
            if (sp.contains(name)) {
                map.put(name, Integer.parseInt(sp.getString(name, "0")));
            }
        }
        for (String name : boolParams) {
            if (sp.contains(name)) {
                map.put(name, sp.getBoolean(name, false));
            }
        }
        map.put(SpeechConstant.ACCEPT_AUDIO_DATA, true);
        map.put(SpeechConstant.OUT_FILE, FileUtil.cachePath + "outfile.pcm");
        return map;
    }
}
