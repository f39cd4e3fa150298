/*
 * Stand-in for mobile-ffmpeg's StreamInformation: one entry of ffprobe's JSON "streams" array.
 */
package com.arthenica.mobileffmpeg;

import org.json.JSONObject;

public class StreamInformation {

    private final JSONObject stream;

    StreamInformation(JSONObject stream) {
        this.stream = stream;
    }

    /**
     * Sample rate in Hz as ffprobe prints it, e.g. "44100"; null for streams without one (video).
     */
    public String getSampleRate() {
        return stream.optString("sample_rate", null);
    }
}
