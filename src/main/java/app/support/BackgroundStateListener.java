/*
 * Relays background-state changes to registered components. Under AppRegistration.LOCK it copies
 * the registrations and visits only the active ones. A move to the foreground reaches each
 * listener's component and calls its watcher's onForeground. A move to the background triggers no
 * callback.
 */
package app.support;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.quaretix.ComponentWatcher;

public final class BackgroundStateListener implements BackgroundDetector.BackgroundStateChangeListener {
    public static final AtomicReference instance = new AtomicReference();

    @Override // com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean z) {
        synchronized (AppRegistration.LOCK) {
            // Iterates over a snapshot copy, so the loop does not walk the live map's values view.
            ArrayList arrayList = new ArrayList(AppRegistration.INSTANCES.values());
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                Object obj = arrayList.get(i);
                AppRegistration firebaseApp = (AppRegistration) obj;
                if (firebaseApp.active.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    java.util.Iterator it = firebaseApp.backgroundListeners.iterator();
                    while (it.hasNext()) {
                        ListenerHolder listenerHolder = (ListenerHolder) it.next();
                        AppRegistration component = listenerHolder.component;
                        // z is true when going to the background. Only the foreground transition
                        // calls the watcher.
                        if (!z) {
                            ((ComponentWatcher) component.watcherProvider.get()).onForeground();
                        } else {
                            component.getClass();
                        }
                    }
                }
            }
        }
    }
}
