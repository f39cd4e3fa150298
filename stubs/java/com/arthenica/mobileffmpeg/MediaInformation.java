/*
 * Stand-in for mobile-ffmpeg's MediaInformation, filled from ffprobe's JSON "format" object and
 * its streams. The values come in the units the app works with: duration in whole milliseconds,
 * bitrate in whole kbit/s, both as decimal strings (ffprobe itself gives seconds and bit/s).
 */
package com.arthenica.mobileffmpeg;

import org.json.JSONObject;

import java.util.List;

public class MediaInformation {

    private final JSONObject format;
    private final List<StreamInformation> streams;

    MediaInformation(JSONObject format, List<StreamInformation> streams) {
        this.format = format;
        this.streams = streams;
    }

    /**
     * Duration in milliseconds, e.g. "3000" for ffprobe's "3.000000"; null if ffprobe gives none.
     */
    public String getDuration() {
        String seconds = format.optString("duration", null);
        if (seconds == null) {
            return null;
        }
        return String.valueOf(Math.round(Double.parseDouble(seconds) * 1000));
    }

    /**
     * Overall bitrate in whole kbit/s, rounded down as ffmpeg prints "kb/s", e.g. "64" for
     * ffprobe's "64597"; null if ffprobe gives none.
     */
    public String getBitrate() {
        String bitsPerSecond = format.optString("bit_rate", null);
        if (bitsPerSecond == null) {
            return null;
        }
        return String.valueOf((long) (Double.parseDouble(bitsPerSecond) / 1000));
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }
}
