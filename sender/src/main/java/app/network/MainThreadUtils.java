package app.network;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler shared by the app; post() queues a task on the main thread. */
public final class MainThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        mainHandler.post(task);
    }
}
