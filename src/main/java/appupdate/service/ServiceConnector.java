/*
 * Manages a bound connection to a remote service. A request runs at once when a binder is held,
 * waits in a queue while binding is underway, or otherwise starts a bindService call. Work and
 * unbinding are posted onto one background Handler per tag, and a static map shares that Handler
 * across all instances. Completion sources in pendingTasks fail with a RemoteException when the
 * connection is dropped. UnbindTask decrements bindCount and unbinds only once the count reaches
 * zero, with lock guarding both steps.
 */
package appupdate.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import app.task.PlayLogger;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.internal.zzy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceConnector {

  /**
   * Static, so every connector with the same tag reuses one HandlerThread rather than starting its
   * own.
   */
  public static final HashMap handlers = new HashMap();
  public final Context context;
  public final PlayLogger logger;
  public final String tag;
  public final Intent serviceIntent;
  public final WeakReference weakRef = new WeakReference(null);
  public RemoteService binder;
  /**
   * Set to true when bindService is called and reset by UnbindTask, so while it is true new
   * requests are queued instead of starting a second bind.
   */
  public boolean isBound;
  public SettingViewModel serviceConnection;
  /**
   * Requests waiting for the binder; on a failed bind each is failed with zzy and the list is
   * emptied.
   */
  public final ArrayList pendingRequests = new ArrayList();
  /**
   * Completion sources failed with a RemoteException by notifyBinderDied; cancelTask removes
   * entries while holding lock.
   */
  public final HashSet pendingTasks = new HashSet();
  public final Object lock = new Object();
  public final ValueProducer unbindTask = new ValueProducer(this, 0);
  public final AtomicInteger bindCount = new AtomicInteger(0);

  public ServiceConnector(Context context, PlayLogger logger, Intent serviceIntent) {
    this.context = context;
    this.logger = logger;
    this.tag = "AppUpdateService";
    this.serviceIntent = serviceIntent;
  }

  /**
   * The map's own monitor makes the check and the insert atomic, so two callers with the same tag
   * cannot both create a thread.
   */
  public final Handler getHandler() {
    HashMap hashMap = handlers;
    synchronized (hashMap) {
      String str = tag;
      if (!hashMap.containsKey(str)) {
        // Priority 10 is passed through to the thread, and the thread stays running for later
        // posts.
        HandlerThread handlerThread = new HandlerThread(str, 10);
        handlerThread.start();
        hashMap.put(str, new Handler(handlerThread.getLooper()));
      }
      return (Handler) hashMap.get(str);
    }
  }

  // Runs the task at once when bound, queues it while binding, and starts binding otherwise.
  public static void bindAndRun(ServiceConnector connector, Database task) {
    // A queued request takes priority over a running one, because a bind in progress means the
    // binder may not be usable yet.
    if (connector.binder != null || connector.isBound) {
      if (connector.isBound) {
        connector.logger.logInfo("Waiting to bind to the service.");
        connector.pendingRequests.add(task);
      } else {
        task.run();
      }
      return;
    }
    connector.logger.logInfo("Initiate binding to the service.");
    connector.pendingRequests.add(task);
    SettingViewModel serviceConnection = new SettingViewModel(connector, 0);
    connector.serviceConnection = serviceConnection;
    connector.isBound = true;
    // Flag 1 is BIND_AUTO_CREATE, which creates the service if it is not running. A false return
    // means no connection will ever arrive, so the queued requests are failed here.
    if (!connector.context.bindService(connector.serviceIntent, serviceConnection, 1)) {
      connector.logger.logInfo("Failed to bind to the service.");
      connector.isBound = false;
      Iterator it = connector.pendingRequests.iterator();
      while (it.hasNext()) {
        Database database = (Database) it.next();
        zzy zzyVar = new zzy();
        TaskCompletionSource taskCompletionSource = database.completionSource;
        if (taskCompletionSource != null) {
          // Requests without a completion source are dropped silently, since there is nothing to
          // fail.
          taskCompletionSource.trySetException(zzyVar);
        }
      }
      connector.pendingRequests.clear();
    }
  }

  public final IInterface getBinder() {
    return this.binder;
  }

  public final void postTask(Database task, TaskCompletionSource taskCompletionSource) {
    // Runs on the shared handler thread and carries both the request's own completion source and
    // the caller's.
    getHandler().post(new PendingTaskRunner(this, task.completionSource, taskCompletionSource, task));
  }

  /**
   * Not synchronized itself; UnbindTask calls it while holding lock. Every waiting task fails with
   * the same message, and clearing keeps a later drop from failing them twice.
   */
  public final void notifyBinderDied() {
    Iterator it = this.pendingTasks.iterator();
    while (it.hasNext()) {
      ((TaskCompletionSource) it.next()).trySetException(new RemoteException(String.valueOf(this.tag).concat(" : Binder has died.")));
    }
    this.pendingTasks.clear();
  }

  public final void cancelTask(TaskCompletionSource taskCompletionSource) {
    synchronized (this.lock) {
      this.pendingTasks.remove(taskCompletionSource);
    }
    // Posted instead of run here, so the release happens on the handler thread in order with other
    // posted work.
    getHandler().post(new UnbindTask(this, 0));
  }
}
