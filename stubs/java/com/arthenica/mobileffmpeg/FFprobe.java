/*
 * Stand-in for mobile-ffmpeg's FFprobe: runs Debian's ffprobe
 * ("-v quiet -print_format json -show_format -show_streams <path>") and reads its JSON into a
 * MediaInformation. Returns null when ffprobe fails or prints nothing usable.
 */
package com.arthenica.mobileffmpeg;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FFprobe {

    public static MediaInformation getMediaInformation(String path) {
        try {
            // Needs an ffprobe executable on the host, whereas mobile-ffmpeg runs the ffprobe
            // built into its own native library inside the app process.
            Process process = new ProcessBuilder(FFmpeg.program("ffprobe"), "-v", "quiet",
                    "-print_format", "json", "-show_format", "-show_streams", path)
                    .redirectInput(new File("/dev/null"))
                    .start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            if (process.waitFor() != 0) {
                return null;
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            JSONObject format = json.optJSONObject("format");
            if (format == null) {
                return null;
            }
            List<StreamInformation> streams = new ArrayList<>();
            JSONArray array = json.optJSONArray("streams");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    streams.add(new StreamInformation(array.getJSONObject(i)));
                }
            }
            return new MediaInformation(format, streams);
        } catch (IOException | JSONException e) {
            Log.e(FFmpeg.TAG, "ffprobe " + path, e);
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
