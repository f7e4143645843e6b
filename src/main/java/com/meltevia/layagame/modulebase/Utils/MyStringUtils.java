/*
 * Turns a local date-time text into epoch milliseconds.
 */
package com.meltevia.layagame.modulebase.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyStringUtils {
    /**
     * "yyyy-MM-dd HH:mm:ss" in local time (the day may have one digit) to epoch milliseconds; 0 when
     * the text does not parse.
     */
    public static long String2Long(String time) {
        try {
            // A fresh formatter is made per call because SimpleDateFormat is not thread-safe;
            // being lenient, it rolls an out-of-range month such as 13 into the next year instead
            // of failing.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }
}
