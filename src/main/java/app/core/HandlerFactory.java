/*
 * Holds a fixed four-thread pool built with a custom thread factory and creates async Handlers for
 * a given Looper, using the public API on API 28 and later and a hidden constructor before that.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import support.AppUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HandlerFactory extends AppUtils {
    public volatile Handler mainHandler;
    public final Object lock = new Object();
    public final ExecutorService executor;

    public HandlerFactory() {
        // The pool never grows past four threads; extra tasks wait in its queue.
        ExecutorService executorService = Executors.newFixedThreadPool(4, new PoolThreadFactory());
        this.executor = executorService;
    }

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        try {
            // Before API 28 the async constructor is hidden, so it is reached through reflection.
            Class<? extends Handler> cls = Handler.class;
            Constructor<? extends Handler> constructor = cls.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE});
            return (Handler) constructor.newInstance(new Object[]{looper, null, Boolean.valueOf(true)});
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
