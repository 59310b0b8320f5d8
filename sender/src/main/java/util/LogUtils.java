package util;

import android.util.Log;

public final class LogUtils {
    public static void error(String msg) {
        Log.e("LogUtils", msg);
    }
}
