package com.elsanix.myframe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times for display as "yyyy-MM-dd HH:mm". The server sends either
 * milliseconds since the epoch or "yyyy-MM-dd HH:mm:ss"; other text is shown unchanged.
 */
public class TimeUtils {

    public static String toTime(String time) {
        if (time == null) {
            return "";
        }
        String s = time.trim();
        Date date;
        if (s.matches("-?\\d+")) {
            try {
                date = new Date(Long.parseLong(s));
            } catch (NumberFormatException e) {
                return time;
            }
        } else {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            in.setLenient(false);
            try {
                date = in.parse(s);
            } catch (ParseException e) {
                return time;
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    public static String timestamp2Date(String time) {
        return toTime(time);
    }
}
