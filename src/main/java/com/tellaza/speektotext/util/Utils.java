package com.tellaza.speektotext.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.arthenica.mobileffmpeg.FFprobe;
import com.tellaza.speektotext.AppApplication;
import com.xiaomi.gamecenter.gamesdk.datasdk.b.c;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * Membership is active when the stored memberStatus is 1 and the stored expireTime
     * ("yyyy-MM-dd HH:mm:ss", as the backend sends it) has not passed. Both are written from the
     * backend's user data at login and on refresh, and memberStatus is removed at logout.
     */
    public static boolean isVip() {
        if (SaveUtils.getPreferences(SaveUtils.MEMBERSTATUS, 0) != 1) {
            return false;
        }
        String expireTime = SaveUtils.getPreferences(SaveUtils.MEMBERTIME, "");
        try {
            Date expire = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expireTime);
            return expire.getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            // An expiry that cannot be read cannot be shown to lie ahead.
            return false;
        }
    }

    /**
     * The extension of a file name or path without the dot, e.g. "mp3"; "" when there is none.
     */
    public static String getEndWith(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return "";
        }
        return name.substring(dot + 1);
    }

    /**
     * Far in the past, so the first click is never fast.
     */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    /**
     * True for a click that comes within 500 ms of the last accepted one.
     */
    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /**
     * True for a click that comes within ms milliseconds after the last accepted one. A click
     * that is not fast becomes the last accepted one.
     */
    public static boolean isFastClick(int ms) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < ms) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * A byte count for display: B, KB, MB or GB with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * The whole-number part of a numeric string, e.g. a duration in milliseconds as
     * MediaInformation.getDuration gives it ("75048" gives 75048).
     */
    public static int getIntValue(String value) {
        return (int) Double.parseDouble(value);
    }

    /**
     * The length of an audio file in milliseconds, read with FFprobe.
     */
    public static long getVoiceDuration(String path) {
        return getIntValue(FFprobe.getMediaInformation(path).getDuration());
    }

    /**
     * Colours the navigation bar with the colour resource color. hide also hides the bar, and
     * lightIcons asks for dark buttons on a light bar.
     */
    public static void setNavigationBar(Activity activity, boolean hide, boolean lightIcons, int color) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, color));
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags = hide ? flags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : flags & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags = lightIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Asks the media scanner to index the file at path.
     */
    public static void sendFileBroadcast(String path) {
        AppApplication.instance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * Starts the Xiaomi SDK's tracking of the app's activities.
     */
    public static void initxiaomi() {
        c.a(AppApplication.instance());
    }

    /**
     * The width of the default display in pixels.
     */
    public static int getWidth(Context context) {
        return UiUtils.getScreenWidth(context);
    }
}
