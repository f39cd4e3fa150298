package com.tellaza.speektotext.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Formats a time in milliseconds with the given SimpleDateFormat pattern, in the local time
     * zone.
     */
    public static String convertLongToTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
