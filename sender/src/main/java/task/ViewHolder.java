package task;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import remote.market.google.iap.BillingClientLifecycle;

/**
 * The billing client's connection to the store's billing service. Nothing binds it in this program,
 * so its callbacks never run.
 */
public final class ViewHolder implements ServiceConnection {
    public final Object lock = new Object();
    public BillingClientLifecycle listener;
    public boolean disconnected;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
