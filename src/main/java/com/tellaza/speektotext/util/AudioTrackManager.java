/*
 * Plays audio files through one process-wide player. startPlay gives each file a new AudioTrack
 * and a background thread, and startPlay and stopPlay only change which track is current in the
 * audioTrack field. Each play thread checks that field before every read, stops once its track is
 * no longer current, and then stops and releases its own track, so a track is only driven by its
 * own thread.
 */
package com.tellaza.speektotext.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays 16 kHz mono 16-bit PCM files (or such wav files, whose 44-byte header is skipped) through
 * AudioTrack, one at a time.
 */
public class AudioTrackManager {
    private static final String TAG = "AudioTrackManager";
    private static final int RATE = 16000;
    private static volatile AudioTrackManager instance;

    /** The track that may play; a play thread whose track is no longer this one stops. */
    private volatile AudioTrack audioTrack;

    private AudioTrackManager() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static AudioTrackManager getInstance() {
        if (instance == null) {
            synchronized (AudioTrackManager.class) {
                if (instance == null) {
                    instance = new AudioTrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stops any playback, then plays path on a background thread.
     */
    public synchronized void startPlay(String path) {
        stopPlay();
        // The same size serves as the track's buffer and as the chunk read from the file per
        // write.
        int bufferSize = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        // Set before the thread starts, so the loop's first check finds its own track current.
        audioTrack = track;
        new Thread(() -> play(track, path, bufferSize)).start();
    }

    public synchronized void stopPlay() {
        // Clearing the field is enough: the play thread sees the mismatch at its next loop check,
        // leaves the loop and stops and releases the track in its finally block.
        audioTrack = null;
    }

    private void play(AudioTrack track, String path, int bufferSize) {
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[bufferSize];
            track.play();
            boolean first = true;
            int len;
            // Ends at end of file (read gives -1) or as soon as another call has replaced or
            // cleared the current track.
            while (audioTrack == track && (len = in.read(buffer)) > 0) {
                int start = 0;
                // The 44-byte header is skipped only in the first chunk, and only if it starts
                // with "RIFF" and is at least 44 bytes long. For example, a first read of 1280
                // bytes writes 1236 bytes starting at offset 44.
                if (first && len >= 44 && buffer[0] == 'R' && buffer[1] == 'I' && buffer[2] == 'F' && buffer[3] == 'F') {
                    start = 44;
                }
                first = false;
                track.write(buffer, start, len - start);
            }
        } catch (IOException e) {
            Log.e(TAG, "play " + path, e);
        } finally {
            if (track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                track.stop();
            }
            track.release();
            synchronized (this) {
                // Cleared only while this track is still current, so a track set by a newer
                // startPlay is left playing.
                if (audioTrack == track) {
                    audioTrack = null;
                }
            }
        }
    }
}
