/*
 * Wraps one billing service call in a Callable so it can be run on an executor. call passes the
 * API version, the app's package name, both strings, a null and the extras to the connection's
 * service, and returns the result unchanged. A RemoteException goes to whoever reads the result.
 */
package app.task;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

import billing.ConnectionState;

public final class ServiceCallTask implements Callable {
   public final String firstParam;
   public final String secondParam;
   public final Bundle extras;
   public final int apiVersion;
   public final BillingConnection connection;

   public ServiceCallTask(BillingConnection connection, int apiVersion, String firstParam, String secondParam, ConnectionState params, Bundle extras) {
      this.connection = connection;
      this.apiVersion = apiVersion;
      this.firstParam = firstParam;
      this.secondParam = secondParam;
      this.extras = extras;
   }

   public final Object call() throws RemoteException {
      BillingConnection billing = this.connection;
      // The package name is read from the connection's context at call time, not when the task is
      // built.
      Object result = billing.service.zzg(this.apiVersion, billing.context.getPackageName(), this.firstParam, this.secondParam, null, this.extras);
      return result;
   }
}
