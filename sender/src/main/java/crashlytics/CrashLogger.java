/*
 * Writes debug, verbose and warning messages to the Android log under one fixed tag, through a
 * single shared instance that checks each message's priority before logging it.
 */
package crashlytics;

import android.util.Log;

/**
 * Logs messages under the Crashlytics tag.
 */
public final  class CrashLogger {

    public static final CrashLogger INSTANCE = new CrashLogger();

    /**
     * INFO and higher always pass, while lower priorities pass only when Android's loggable
     * setting for the tag allows them, so DEBUG and VERBOSE are skipped by default.
     */
    public boolean shouldLog(int priority) {
        return priority >= Log.INFO || Log.isLoggable(LOG_TAG, priority);
    }

    public void logDebug(String message) {
        if (shouldLog(Log.DEBUG)) {
            Log.d(LOG_TAG, message, null);
        }
    }

    public void logVerbose(String message) {
        if (shouldLog(Log.VERBOSE)) {
            Log.v(LOG_TAG, message, null);
        }
    }

    public void logWarning(String message, Exception exception) {
        if (shouldLog(Log.WARN)) {
            Log.w(LOG_TAG, message, exception);
        }
    }

    public static final String LOG_TAG = "FirebaseCrashlytics";
}
