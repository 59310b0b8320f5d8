/*
 * Sends messages to android.util.Log and, when file logging is on, also appends each one as a line
 * to a per-day file. Each level method writes to logcat first, then calls log2file, which returns
 * at once while the static flag is off. The flag and directory are static and shared by all
 * callers, so enableFileLog must run before any line can reach a file.
 */
package com.smart.framework.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogUtil {

    private static boolean fileLogEnabled;

    private static String logPath = "";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        log2file("d", tag, msg);
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
        // Logcat receives the full exception, but the file line only gets its toString appended
        // straight after msg with no separator.
        log2file("e", tag, msg + (e == null ? "" : e.toString()));
    }

    public static void enableFileLog(boolean enable, @Nullable String path) {
        fileLogEnabled = enable;
        // A null path is stored as an empty string.
        logPath = path == null ? "" : path;
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        log2file("i", tag, msg);
    }

    @SuppressLint("SimpleDateFormat")
    public static void log2file(String level, String tag, String message) {
        // While disabled, no file is opened or created.
        if (!fileLogEnabled) {
            return;
        }

        Date date = new Date();
        String todaysDate = new SimpleDateFormat("yyyyMMdd").format(date);
        // The name is built from the current day, so each calendar day writes to its own file:
        // "log", eight date digits, then ".log".
        String fileName = "log" + todaysDate + ".log";

        File output = new File(logPath, fileName);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.SSS");

        // Each line has the shape "[time] level/tag: message" plus a newline, for example
        // "[09:15:02.041] w/Net: timeout".
        String msg = new StringBuilder().append("[").append(sdf.format(c.getTime())).append("] ")
                .append(level).append("/").append(tag)
                .append(": ").append(message).append("\n").toString();

        FileOutputStream outputStream = null;

        try {
            // Opening in append mode keeps earlier lines of the same day's file.
            outputStream = new FileOutputStream(output, true);
            outputStream.write(msg.getBytes());
            outputStream.close();
        } catch (Exception e) {
            // Any write error only prints a stack trace, so logging never throws to the caller.
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
        log2file("v", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        log2file("w", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        log2file("e", tag, msg);
    }

}
