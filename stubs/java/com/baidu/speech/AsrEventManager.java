/*
 * Stands in for the Baidu speech SDK's online recognizer behind EventManagerFactory.create(context,
 * "asr"). "asr.start" records 16 kHz mono 16-bit PCM from the microphone (AudioRecord) until
 * "asr.stop", appends it to the "outfile" parameter when "accept-audio-data" is true, sends the
 * audio to the ASR REST API (https://vop.baidu.com/server_api, dev_pid from "pid") every two
 * seconds for a partial result and at the stop for the final one, and reports asr.ready,
 * asr.begin, asr.partial, asr.end, asr.finish and asr.exit to the listeners on the main thread.
 * "asr.cancel" stops without a result. The access token comes from the token API with "key" and
 * "secret" from the parameters, else the manifest's com.baidu.speech.API_KEY / SECRET_KEY.
 */
package com.baidu.speech;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class AsrEventManager implements EventManager {
    private static final String TAG = "AsrEventManager";
    private static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";
    private static final String ASR_URL = "https://vop.baidu.com/server_api";
    private static final int RATE = 16000;
    private static final int BYTES_PER_SECOND = RATE * 2;
    private static final long PARTIAL_INTERVAL_MS = 2000;
    /** The REST API takes at most 60 s of audio, so a longer recording is sent in 55 s pieces. */
    private static final int SEGMENT_BYTES = 55 * BYTES_PER_SECOND;
    /** One recording at a time holds the microphone and the outfile. */
    private static final Object RECORD_LOCK = new Object();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private Session session;

    AsrEventManager(Context context) {
        this.context = context;
    }

    @Override
    public void registerListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if (SpeechConstant.ASR_START.equals(name)) {
            JSONObject json;
            try {
                json = new JSONObject(params == null ? "{}" : params);
            } catch (JSONException e) {
                json = new JSONObject();
            }
            // A new start ends the recording of the previous session, which still gives its result.
            if (session != null) {
                session.stop();
            }
            session = new Session(json);
            new Thread(session::record, "asr-record").start();
        } else if (SpeechConstant.ASR_STOP.equals(name)) {
            if (session != null) {
                session.stop();
            }
        } else if (SpeechConstant.ASR_CANCEL.equals(name)) {
            if (session != null) {
                session.cancel();
                session = null;
            }
        }
    }

    private void callback(String name, String params) {
        mainHandler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onEvent(name, params, null, 0, 0);
            }
        });
    }

    private String finishParams(int error, int subError, String desc) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", error);
            json.put("sub_error", subError);
            json.put("desc", desc);
        } catch (JSONException e) {
            Log.e(TAG, "finish params", e);
        }
        return json.toString();
    }

    private class Session {
        private final JSONObject params;
        /** Audio recorded and not yet sent for a final result. Guarded by this. */
        private final ByteArrayOutputStream segment = new ByteArrayOutputStream();
        /** Set once recording has ended and all audio is in segment. Guarded by this. */
        private boolean recorded;
        private volatile boolean stopped;
        private volatile boolean canceled;
        private String token;

        Session(JSONObject params) {
            this.params = params;
        }

        void stop() {
            stopped = true;
        }

        void cancel() {
            canceled = true;
            stopped = true;
            synchronized (this) {
                notifyAll();
            }
        }

        void record() {
            try {
                token = fetchToken();
            } catch (IOException | JSONException e) {
                end(2, 2100, "Network error: " + e.getMessage());
                return;
            } catch (AuthException e) {
                end(4, 4004, e.getMessage());
                return;
            }
            synchronized (RECORD_LOCK) {
                OutputStream out = null;
                if (params.optBoolean(SpeechConstant.ACCEPT_AUDIO_DATA) && params.has(SpeechConstant.OUT_FILE)) {
                    try {
                        out = new FileOutputStream(params.optString(SpeechConstant.OUT_FILE), true);
                    } catch (IOException e) {
                        end(3, 3002, "Outfile open failed: " + e.getMessage());
                        return;
                    }
                }
                AudioRecord recorder = null;
                try {
                    int bufferSize = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT), BYTES_PER_SECOND / 10);
                    recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                    if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                        end(3, 3001, "Recorder open failed");
                        return;
                    }
                    recorder.startRecording();
                    if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        end(3, 3001, "Recorder start failed");
                        return;
                    }
                    callback(SpeechConstant.CALLBACK_EVENT_ASR_READY, null);
                    new Thread(this::recognize, "asr-recognize").start();
                    byte[] buf = new byte[BYTES_PER_SECOND / 10];
                    boolean begun = false;
                    // Recording ends only on asr.stop, asr.cancel, a new asr.start or a failed
                    // read. The Baidu SDK's voice activity detection, which by default also ends
                    // recording after a short silence, is not imitated, so a quiet microphone
                    // keeps this loop running.
                    while (!stopped) {
                        int n = recorder.read(buf, 0, buf.length);
                        if (n < 0) {
                            Log.e(TAG, "AudioRecord.read gave " + n);
                            break;
                        }
                        if (n == 0) {
                            continue;
                        }
                        // asr.begin goes out with the first block read, silence included, where
                        // the Baidu SDK sends it only once it detects speech.
                        if (!begun) {
                            callback(SpeechConstant.CALLBACK_EVENT_ASR_BEGIN, null);
                            begun = true;
                        }
                        if (out != null) {
                            out.write(buf, 0, n);
                        }
                        synchronized (this) {
                            segment.write(buf, 0, n);
                        }
                    }
                    if (!canceled) {
                        // asr.end here marks the end of recording, not a detected end of speech as
                        // in the Baidu SDK.
                        callback(SpeechConstant.CALLBACK_EVENT_ASR_END, null);
                    }
                } catch (IOException e) {
                    // Writing the outfile failed: recording ends and what was recorded is recognised.
                    Log.e(TAG, "outfile", e);
                } finally {
                    if (recorder != null) {
                        if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                            recorder.stop();
                        }
                        recorder.release();
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Log.e(TAG, "outfile", e);
                        }
                    }
                    synchronized (this) {
                        recorded = true;
                        notifyAll();
                    }
                }
            }
        }

        /** Runs while recording and after it: partial results every two seconds, final results at the end. */
        void recognize() {
            String finish = finishParams(7, 7001, "No recognition result match");
            boolean last = false;
            while (!last) {
                byte[] audio;
                synchronized (this) {
                    if (!recorded && !canceled) {
                        try {
                            wait(PARTIAL_INTERVAL_MS);
                        } catch (InterruptedException e) {
                            canceled = true;
                        }
                    }
                    if (canceled) {
                        break;
                    }
                    last = recorded;
                    audio = segment.toByteArray();
                    if (last || audio.length >= SEGMENT_BYTES) {
                        segment.reset();
                    }
                }
                if (last || audio.length >= SEGMENT_BYTES) {
                    if (audio.length > 0) {
                        finish = recognizeFinal(audio);
                    }
                } else if (audio.length > 0) {
                    try {
                        // Each partial result is a fresh REST request carrying all audio of the
                        // current piece so far, rather than the SDK's streamed recognition.
                        // Partials therefore arrive at most every two seconds, and each one costs
                        // a request.
                        JSONObject answer = post(audio);
                        if (answer.optInt("err_no") == 0 && !canceled && !recorded) {
                            callback(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result(answer, "partial_result"));
                        }
                    } catch (IOException | JSONException e) {
                        Log.w(TAG, "partial result failed", e);
                    }
                }
            }
            if (!canceled) {
                callback(SpeechConstant.CALLBACK_EVENT_ASR_FINISH, finish);
            }
            callback(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, null);
        }

        /** Sends the final result of one piece of audio; gives the finish parameters. */
        private String recognizeFinal(byte[] audio) {
            try {
                JSONObject answer = post(audio);
                int errNo = answer.optInt("err_no");
                if (errNo == 0) {
                    if (!canceled) {
                        callback(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, result(answer, "final_result"));
                    }
                    return finishParams(0, 0, "Speech Recognize success.");
                } else if (errNo == 3301) {
                    return finishParams(7, 7001, "No recognition result match: " + answer.optString("err_msg"));
                }
                return finishParams(4, errNo, answer.optString("err_msg"));
            } catch (IOException | JSONException e) {
                return finishParams(2, 2100, "Network error: " + e.getMessage());
            }
        }

        private String result(JSONObject answer, String type) throws JSONException {
            JSONArray results = answer.getJSONArray("result");
            JSONObject json = new JSONObject();
            json.put("results_recognition", results);
            json.put("result_type", type);
            json.put("best_result", results.optString(0));
            json.put("origin_result", answer);
            json.put("error", 0);
            return json.toString();
        }

        /** An error before recording: reports it with asr.finish, then asr.exit. */
        private void end(int error, int subError, String desc) {
            callback(SpeechConstant.CALLBACK_EVENT_ASR_FINISH, finishParams(error, subError, desc));
            callback(SpeechConstant.CALLBACK_EVENT_ASR_EXIT, null);
        }

        private String fetchToken() throws IOException, JSONException, AuthException {
            // Of the start parameters, only key, secret, pid, accept-audio-data and outfile are
            // read. The SDK's other settings, such as VAD parameters, have no effect here.
            String key = params.optString(SpeechConstant.APP_KEY, metaData("com.baidu.speech.API_KEY"));
            String secret = params.optString(SpeechConstant.SECRET, metaData("com.baidu.speech.SECRET_KEY"));
            HttpURLConnection conn = (HttpURLConnection) new URL(TOKEN_URL + "?grant_type=client_credentials"
                    + "&client_id=" + URLEncoder.encode(key, "UTF-8")
                    + "&client_secret=" + URLEncoder.encode(secret, "UTF-8")).openConnection();
            conn.setConnectTimeout(5000);
            int code = conn.getResponseCode();
            JSONObject answer = new JSONObject(read(code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream()));
            if (!answer.has("access_token")) {
                throw new AuthException("Token refused: " + answer.optString("error_description", answer.toString()));
            }
            return answer.getString("access_token");
        }

        private JSONObject post(byte[] audio) throws IOException, JSONException {
            JSONObject body = new JSONObject();
            body.put("format", "pcm");
            body.put("rate", RATE);
            body.put("channel", 1);
            body.put("cuid", cuid());
            body.put("token", token);
            body.put("dev_pid", params.optInt(SpeechConstant.PID, 1537));
            body.put("speech", Base64.encodeToString(audio, Base64.NO_WRAP));
            body.put("len", audio.length);
            HttpURLConnection conn = (HttpURLConnection) new URL(ASR_URL).openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http response code " + code);
            }
            return new JSONObject(read(conn.getInputStream()));
        }
    }

    private String metaData(String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(name) != null) {
                return String.valueOf(info.metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "meta-data", e);
        }
        return "";
    }

    private String cuid() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : context.getPackageName();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }

    private static class AuthException extends Exception {
        AuthException(String message) {
            super(message);
        }
    }
}
