/*
 * Base for work jobs run as a `Runnable`. `run` calls the subclass's `runWork` and records either
 * a success value or the thrown error in `resultFuture`, so no exception leaves `run`.
 * `cancelWorkRecursively` marks a spec and all its dependents cancelled, stops the root's worker
 * in the processor and notifies the execution listeners.
 */
package app.work;

import java.util.Iterator;
import java.util.LinkedList;

import androidx.work.OooOOO_2;
import androidx.work.OooOOOo_2;
import androidx.work.OooOOoo_2;
import androidx.work.impl.WorkDatabase;
import app.constants.ExecutionCallback;
import app.constants.WorkProcessor;
import app.constants.WorkTask;
import app.constants.WorkerHandle;
import app.operation.WrappingRunnable;
import db.spec.WorkSpecStore;

public abstract class WorkRunnable implements Runnable {
    /**
     * Receives this job's outcome when `run` finishes.
     */
    public final WrappingRunnable resultFuture = new WrappingRunnable(7);

    public static void cancelWorkRecursively(WorkTask workTask, String str) {
        WorkDatabase workDatabase = workTask.database;
        WorkSpecStore workSpecDao = workDatabase.OooOo00();
        WrappingRunnable dependencyDao = workDatabase.OooOOOO();
        LinkedList linkedList = new LinkedList();
        linkedList.add(str);
        // Breadth-first walk over the dependency graph starting at the given id. An id reachable
        // by two paths is visited once per path.
        while (!linkedList.isEmpty()) {
            String str2 = (String) linkedList.remove();
            int state = workSpecDao.getState(str2);
            // Specs in state 3 or 4 keep their state; all others are set to 6.
            if (state != 3 && state != 4) {
                workSpecDao.setState(6, str2);
            }
            // Dependents are queued whatever the current spec's state was, so the walk goes past
            // specs in state 3 or 4.
            linkedList.addAll(dependencyDao.getDependentWorkIds(str2));
        }
        WorkProcessor workProcessor2 = workTask.processor;
        // Only the root id is added to `cancelled` and interrupted here; dependents get only their
        // state change.
        synchronized (workProcessor2.lock) {
            OooOOO_2.OooO0oO().OooO0o0(WorkProcessor.TAG, "Processor cancelling " + str);
            workProcessor2.cancelled.add(str);
            WorkerHandle workerHandle = (WorkerHandle) workProcessor2.foreground.remove(str);
            // stopForeground runs only when the worker came from the foreground map, not from the
            // enqueued map.
            boolean z = workerHandle != null;
            if (workerHandle == null) {
                workerHandle = (WorkerHandle) workProcessor2.enqueued.remove(str);
            }
            WorkProcessor.interruptWorker(str, workerHandle);
            if (z) {
                workProcessor2.stopForeground();
            }
        }
        // Each listener is told about the root id only.
        Iterator it = workTask.executionListeners.iterator();
        while (it.hasNext()) {
            ((ExecutionCallback) it.next()).onExecuted(str);
        }
    }

    public abstract void runWork();

    @Override // java.lang.Runnable
    public final void run() {
        WrappingRunnable wrappingRunnable = this.resultFuture;
        try {
            runWork();
            wrappingRunnable.set(OooOOoo_2.OooO0Oo);
        } catch (Throwable th) {
            // Any `Throwable`, including errors, is stored as a failure result instead of
            // propagating.
            wrappingRunnable.set(new OooOOOo_2(th));
        }
    }
}
