/*
 * Stand-in for mobile-ffmpeg's FFmpeg: runs Debian's ffmpeg (/usr/bin/ffmpeg, else "ffmpeg" on the
 * PATH) as a child process with the same arguments, waits for it and returns its exit code
 * (0 success, 255 after cancel()). The command's output goes to the log under "mobile-ffmpeg".
 */
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    static final String TAG = "mobile-ffmpeg";

    private static volatile Process running;

    /**
     * Splits the command into arguments at spaces, as a shell would: text inside single or double
     * quotes stays one argument and the quotes are dropped.
     */
    public static int execute(String command) {
        return execute(parseArguments(command));
    }

    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(program("ffmpeg"));
        command.addAll(Arrays.asList(arguments));
        Process process;
        try {
            process = new ProcessBuilder(command)
                    .redirectInput(new File("/dev/null"))
                    .redirectErrorStream(true)
                    .start();
        } catch (IOException e) {
            Log.e(TAG, "cannot start ffmpeg", e);
            return 1;
        }
        running = process;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d(TAG, line);
            }
            return process.waitFor();
        } catch (IOException e) {
            Log.e(TAG, "ffmpeg output", e);
            try {
                return process.waitFor();
            } catch (InterruptedException ie) {
                process.destroy();
                Thread.currentThread().interrupt();
                return 255;
            }
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return 255;
        } finally {
            if (running == process) {
                running = null;
            }
        }
    }

    /**
     * Stops the command that is running, if any; its execute call then returns 255.
     */
    public static void cancel() {
        Process process = running;
        if (process != null) {
            process.destroy();
        }
    }

    static String program(String name) {
        File file = new File("/usr/bin/" + name);
        return file.exists() ? file.getPath() : name;
    }

    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inArgument = false;
        char quote = 0;
        for (char ch : command.toCharArray()) {
            if (quote != 0) {
                if (ch == quote) {
                    quote = 0;
                } else {
                    current.append(ch);
                }
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
                inArgument = true;
            } else if (Character.isWhitespace(ch)) {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(ch);
                inArgument = true;
            }
        }
        if (inArgument) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
