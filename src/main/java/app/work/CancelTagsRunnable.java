/*
 * Cancels work specs in bulk inside one database transaction, walking each id through
 * `WorkRunnable.cancelWorkRecursively`. Kind 0 cancels every spec id and then calls
 * `WorkSchedulerHelper.schedule`. Any other kind cancels only unfinished ids and does not
 * reschedule.
 */
package app.work;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.work.impl.WorkDatabase;
import app.constants.WorkSchedulerHelper;
import app.constants.WorkTask;

public final class CancelTagsRunnable extends WorkRunnable {
    public final int kind;
    public final WorkTask task;

    public CancelTagsRunnable(WorkTask workTask, int i) {
        this.kind = i;
        this.task = workTask;
    }

    @Override
    public final void runWork() {
        WorkTask workTask = this.task;
        switch (this.kind) {
            case 0:
                WorkDatabase database = workTask.database;
                // The transaction wraps every cancellation; if one throws,
                // `setTransactionSuccessful` is skipped and `endTransaction` ends it without
                // marking it successful.
                database.beginTransaction();
                try {
                    Iterator it = ((ArrayList) database.OooOo00().getAllWorkSpecIds()).iterator();
                    while (it.hasNext()) {
                        WorkRunnable.cancelWorkRecursively(workTask, (String) it.next());
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Runs after the transaction has ended, so scheduling sees the committed states.
                WorkSchedulerHelper.schedule(workTask.configuration, workTask.database, workTask.executionListeners);
                return;
            default:
                WorkDatabase database2 = workTask.database;
                database2.beginTransaction();
                try {
                    Iterator it2 = ((ArrayList) database2.OooOo00().getUnfinishedWorkSpecIds()).iterator();
                    while (it2.hasNext()) {
                        WorkRunnable.cancelWorkRecursively(workTask, (String) it2.next());
                    }
                    database2.setTransactionSuccessful();
                    // This branch returns without calling `WorkSchedulerHelper.schedule`.
                    return;
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
