/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss once it reaches an hour.
 */
package com.tellaza.speektotext.util;

public class TimeUitl {

    /**
     * 转换
     * @param time 毫秒
     */
    public static String generateTime(long time) {
        // The sub-second part is dropped. 3,725,000 ms gives 3725 s, which is 1 h 2 min 5 s,
        // printed as "01:02:05". 125,000 ms prints "02:05". Hours do not wrap at 24.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

}
