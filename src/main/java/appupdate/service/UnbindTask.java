/*
 * Handler-posted task with two modes chosen by kind, acting either on a ServiceConnector or on a
 * SettingViewModel whose connector field holds one.
 */
package appupdate.service;

public final class UnbindTask extends Database {

  public final int kind;
  public final Object target;

  public UnbindTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  // kind 0: releases one call's hold on the connection and unbinds once none is left;
  // any other kind: detaches the death recipient of the bound service.
  @Override
  public final void execute() {
    switch (kind) {
      case 0:
        ServiceConnector connector = (ServiceConnector) target;
        synchronized (connector.lock) {
          // A count already at zero or below is left untouched, and any other count is
          // decremented. For example, with a count of 2 the first run leaves 1 and keeps the
          // connection, and the second reaches 0 and unbinds.
          if (connector.bindCount.get() <= 0 || connector.bindCount.decrementAndGet() <= 0) {
            if (connector.binder != null) {
              connector.logger.logInfo("Unbind from service.");
              connector.context.unbindService(connector.serviceConnection);
              connector.isBound = false;
              connector.binder = null;
              connector.serviceConnection = null;
            }
            // Pending tasks are failed even when no binder was held, for example when binding
            // never completed.
            connector.notifyBinderDied();
          } else {
            connector.logger.logInfo("Leaving the connection open for other ongoing calls.");
          }
        }
        return;
      default:
        ServiceConnector serviceConnector = (ServiceConnector) ((SettingViewModel) target).connector;
        serviceConnector.logger.logInfo("unlinkToDeath");
        // Removes unbindTask as the binder's death recipient; binder must be non-null at this
        // point or the call throws.
        serviceConnector.binder.asBinder().unlinkToDeath(serviceConnector.unbindTask, 0);
        serviceConnector.binder = null;
        serviceConnector.isBound = false;
        return;
    }
  }
}
