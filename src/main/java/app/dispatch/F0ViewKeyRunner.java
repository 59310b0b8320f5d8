/*
 * Carries a key-event callback plus a timestamp, flag and options into one of two f0.a overloads,
 * chosen by selector at run time.
 */
package app.dispatch;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.e0;
import com.inmobi.media.f0;

public final class F0ViewKeyRunner implements Runnable {
    public final int selector;
    public final f0 target;
    /**
     * Declared as KeyEvent.Callback so it can hold either an Activity or a View; selector 0 needs
     * an Activity and other values a View, or the cast throws.
     */
    public final KeyEvent.Callback callback;
    public final long timestamp;
    public final boolean flag;
    public final e0 options;

    public F0ViewKeyRunner(f0 target, KeyEvent.Callback callback, long timestamp,
            boolean flag, e0 options, int selector) {
        this.selector = selector;
        this.target = target;
        this.callback = callback;
        this.timestamp = timestamp;
        this.flag = flag;
        this.options = options;
    }

    @Override
    public final void run() {
        switch (selector) {
        case 0:
            f0.a(target, (Activity) callback, timestamp, flag, options);
            return;
        default:
            f0.a(target, (View) callback, timestamp, flag, options);
            return;
        }
    }
}
