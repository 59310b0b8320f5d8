/*
 * Converts between epoch-millisecond timestamps and date text with SimpleDateFormat, creating a
 * new formatter on every call so no formatter state is shared between callers. Formatting and
 * parsing use the default time zone, and isToday compares calendar fields in that same zone.
 */
package com.smart.framework.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {
    public static long convertStringToTimestamp(String timeText) {
        // If the text does not parse, the stack trace is printed and the date set just above, the
        // current time, is returned instead of an error.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:s");
        Date date = new Date();
        try {
            date = format.parse(timeText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String dateFormat(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String dateFormat2(long timestamp) {
        Date date = new Date(timestamp);
        // The hh field is a 12-hour clock with no AM/PM marker in this pattern, so 13:05 and 01:05
        // both print as 01:05.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy hh:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    public static String dateFormatStyle(long timestamp,String style){
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(style, Locale.getDefault());
        return sdf.format(date);
    }

    public static boolean isToday(Long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar theday = Calendar.getInstance();
        theday.setTimeInMillis(timestamp);
        // Equal year and equal day-of-year means the same calendar day in the default zone; the
        // Long must be non-null because it is unboxed here.
        return theday.get(Calendar.YEAR) == now.get(Calendar.YEAR) && (now.get(Calendar.DAY_OF_YEAR) - theday.get(Calendar.DAY_OF_YEAR) == 0);
    }

    /**
     * General date format
     * @param style yyyy-MM-dd HH:mm:ss EEE day is Sunday or Monday
     * @param language Sets the date format display language such as English, Korean, and so on
     */
    public static String dateFormatStyle(long timestamp, String style, Locale language){
        Date date = new Date(timestamp);
        // A null locale falls back to the device default, so callers may pass null.
        if (language == null) {
            language = Locale.getDefault();
        }
        SimpleDateFormat sdf = new SimpleDateFormat(style, language);
        String dateStr = sdf.format(date);
        return dateStr;
    }
}
