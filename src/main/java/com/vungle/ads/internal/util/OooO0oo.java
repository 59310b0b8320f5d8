/*
 * Schedules and cancels Runnables on a Handler bound to the main looper, so every task runs on the
 * main thread. Delays are turned into absolute uptime deadlines. Tasks posted with a tag can be
 * cancelled by that tag, and cancelAll removes everything queued on this handler.
 */
package com.vungle.ads.internal.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import intrinsics.Preconditions;

public final class OooO0oo {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Turns a delay into an uptimeMillis deadline; for example, a delay of 500 at uptime 10000
     * gives 10500.
     */
    private final long calculateTime(long millis) {
        return SystemClock.uptimeMillis() + millis;
    }

    /**
     * Handler matches the token by object identity, so the same String instance passed to schedule
     * must be passed here.
     */
    public final void cancel(String tag) {
        Preconditions.checkNotNull(tag, "tag");
        this.handler.removeCallbacksAndMessages(tag);
    }

    public final void cancelAll() {
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void schedule(Runnable runnable, String tag, long millis) {
        Preconditions.checkNotNull(runnable, "runnable");
        Preconditions.checkNotNull(tag, "tag");
        this.handler.postAtTime(runnable, tag, calculateTime(millis));
    }

    public final void schedule(Runnable runnable, long millis) {
        Preconditions.checkNotNull(runnable, "runnable");
        this.handler.postAtTime(runnable, calculateTime(millis));
    }
}
