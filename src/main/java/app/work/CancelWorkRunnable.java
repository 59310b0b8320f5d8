/*
 * Cancels a single work item, identified by UUID, together with its dependents, in one
 * transaction. It then calls `WorkSchedulerHelper.schedule` once the transaction has ended.
 */
package app.work;

import java.util.UUID;

import app.constants.WorkSchedulerHelper;
import app.constants.WorkTask;
import db.dao.DatabaseTransaction;

public final class CancelWorkRunnable extends WorkRunnable {
    public final WorkTask workTask;
    public final UUID workId;

    public CancelWorkRunnable(WorkTask workTask, UUID uuid) {
        this.workTask = workTask;
        this.workId = uuid;
    }

    @Override
    public final void runWork() {
        WorkTask workTask = this.workTask;
        DatabaseTransaction database = workTask.database;
        database.beginTransaction();
        try {
            // Spec ids are stored as strings, so the UUID is converted with `toString`.
            String uuid = this.workId.toString();
            WorkRunnable.cancelWorkRecursively(workTask, uuid);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        WorkSchedulerHelper.schedule(workTask.configuration, workTask.database, workTask.executionListeners);
    }
}
