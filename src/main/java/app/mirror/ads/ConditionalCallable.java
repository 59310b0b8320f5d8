/*
 * When enabled, builds a reporting task from the prefs wrapper and payload and hands it to the
 * wrapper's executor. When disabled, it does nothing. All three inputs are fixed at construction,
 * and the call returns null in both cases.
 */
package app.mirror.ads;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import payload.TaskPayload;

import app.reporting.ExecutorHolder;
import app.reporting.PrefsWrapper;
import app.reporting.ReportingTask;

public final class ConditionalCallable implements Callable {
    @Override
    public final Object call() {
        if (this.enabled) {
            PrefsWrapper context = this.context;
            // The same prefs wrapper supplies both the task's context and, below, the executor
            // that runs it.
            ReportingTask callable = new ReportingTask(1, context, this.completion);
            ExecutorService executorService = ExecutorHolder.executorService;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            Executor executor = context.executor;
            // The wrapper receives the task, the executor and a fresh completion source, and the
            // executor runs the wrapper.
            executor.execute(new androidx.emoji2.text.OooOO0O_2(3, callable, executor, taskCompletionSource));
            // The scheduled task is not handed back to the caller.
            taskCompletionSource.getTask();
        }
        // Null comes back whether or not work was scheduled, so a caller cannot wait on the
        // reporting work through this call.
        return null;
    }

    public ConditionalCallable(boolean z, PrefsWrapper context, TaskPayload completion) {
        this.enabled = z;
        this.context = context;
        this.completion = completion;
    }

    public final boolean enabled;
    public final PrefsWrapper context;
    public final TaskPayload completion;
}
