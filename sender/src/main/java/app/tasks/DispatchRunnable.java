package app.tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dalvevan.mirror.sender.MirrorApp;
import com.google.android.gms.cast.framework.CastContext;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.Executors;

import callbacks.CastResultListener;
import app.cast.CastDeviceRegistry;
import androidx.core.os.HandlerCompat;
import mirror.MirrorCallbacks;
import app.consent.DeviceSearchTask;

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
            case 2:
                Context applicationContext = (Context) this.second;
                Handler handler;
                // On API 28 and later the main-looper handler comes from HandlerCompat; older
                // versions use a plain Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // The delay is 5000 to 5999 ms, because nextInt(1000) yields 0..999.
                int delay = new Random().nextInt(Math.max(1000, 1)) + 5000;
                handler.postDelayed(new DeviceSearchTask(applicationContext, 1), delay);
                return;
        }
    }
}
