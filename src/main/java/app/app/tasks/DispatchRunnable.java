package app.tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import com.dalvevan.mirror.sender.MirrorApp;
import com.google.android.gms.cast.framework.CastContext;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executors;

import callbacks.CastResultListener;
import app.cast.CastDeviceRegistry;
import compat.HandlerCompat28;
import components.LazyValueSet;
import components.ValueProducer;
import inject.Provider;
import inject.ProviderHandler;
import mirror.MirrorCallbacks;
import app.consent.DeviceSearchTask;
import threading.ThreadSettings;

/**
 * Runs one of several unrelated jobs picked by kind. first and second are that job's arguments and
 * are cast per case, so a kind paired with the wrong argument types fails with ClassCastException
 * when run.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MirrorApp app = (MirrorApp) this.first;
                CastDeviceRegistry castDeviceRegistry = CastDeviceRegistry.INSTANCE;
                String applicationId = (String) this.second;
                // The Cast context is requested on a new single-thread executor, and success and
                // failure are handled by listeners. This case returns before Cast is ready.
                CastContext.getSharedInstance(app, Executors.newSingleThreadExecutor()).addOnSuccessListener(new CastResultListener(app, applicationId, 4)).addOnFailureListener(new MirrorCallbacks(23));
                CastRegistryListener listener = DeviceManager.castListener;
                ArrayList listeners = CastDeviceRegistry.listeners;
                // The registry listener is added at most once, even if this job runs again.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                    return;
                }
                return;
            case 1:
                ThreadSettings settings = (ThreadSettings) this.first;
                // The priority and StrictMode policy stay applied to the current thread after the
                // wrapped runnable returns. A null policy leaves the thread's existing policy in
                // place.
                android.os.Process.setThreadPriority(settings.priority);
                StrictMode.ThreadPolicy threadPolicy = settings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.second).run();
                return;
            case 2:
                Context applicationContext = (Context) this.second;
                Handler handler;
                // On API 28 and later the main-looper handler comes from HandlerCompat28; older
                // versions use a plain Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat28.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // The delay is 5000 to 5999 ms, because nextInt(1000) yields 0..999.
                int delay = new Random().nextInt(Math.max(1000, 1)) + 5000;
                handler.postDelayed(new DeviceSearchTask(applicationContext, 1), delay);
                return;
            case 3:
                ValueProducer producer = (ValueProducer) this.first;
                Provider provider = (Provider) this.second;
                // Once a provider other than EMPTY_PROVIDER is set, any further call is rejected.
                if (producer.provider != ValueProducer.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler valueAvailable;
                // The pending handler is taken and the provider is stored under one lock. handle()
                // then runs outside the lock.
                synchronized (producer) {
                    valueAvailable = producer.pendingHandler;
                    producer.pendingHandler = null;
                    producer.provider = provider;
                }
                valueAvailable.handle(provider);
                return;
            default:
                LazyValueSet lazySet = (LazyValueSet) this.first;
                Provider provider2 = (Provider) this.second;
                // Until actualSet exists, providers are queued unresolved. After that, each one is
                // resolved with get() at once and its value is added.
                synchronized (lazySet) {
                    if (lazySet.actualSet == null) {
                        lazySet.providers.add(provider2);
                    } else {
                        lazySet.actualSet.add(provider2.get());
                    }
                }
                return;
        }
    }
}
