// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Util {
    public static final String T = "Connect SDK";

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static Handler handler;

    private Util() {
    }

    public static synchronized void runOnUI(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    public static <T> void postSuccess(final ResponseListener<T> listener, final T object) {
        if (listener == null) {
            return;
        }
        runOnUI(() -> listener.onSuccess(object));
    }

    public static void postError(final ErrorListener listener, final ServiceCommandError error) {
        if (listener == null) {
            return;
        }
        runOnUI(() -> listener.onError(error));
    }

    public static String uniqueID() {
        return UUID.randomUUID().toString();
    }
}
