/*
 * Runs billing timeout callbacks and the worker loop of a SerialExecutor. The drain loop holds the
 * executor's queue lock only while it claims the executor and polls the next task, and it runs
 * each task outside the lock. The executor's state and runCount are shared with other code that
 * locks the same queue. The fields are read through casts that depend on type.
 */
package app.task;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.logging.Level;

import query.PurchasesListener;

import app.compat.MiscUtils;
import app.concurrent.SerialExecutor;
import remote.market.google.iap.BillingClientLifecycle;

/**
 * Behaviour depends on type: 0 and 1 report a billing timeout, 2 cancels a slow future, and any
 * other type drains a SerialExecutor queue.
 */
public final class SequentialWorker implements Runnable {
   /**
    * Set to 0–2 by the three-argument constructor, or to 4 by the executor constructor, which
    * sends run to the drain loop.
    */
   public final int type;
   /**
    * Set once for types 0–2; in the drain loop it holds the task now running, so toString can
    * report it.
    */
   public Object first;
   public final Object second;

   // Runs queued tasks until the queue is empty; state 4 marks a running worker, 1 an idle one.
   public void drainQueue() {
      // The executor is claimed only on the first pass; later passes only poll.
      boolean started = false;
      boolean interrupted = false;

      try {
         while (true) {
            synchronized(((SerialExecutor)this.second).queue) {
               if (!started) {
                  SerialExecutor executor = (SerialExecutor)this.second;
                  // State 4 means another worker is already draining, so this one leaves without
                  // touching the queue.
                  if (executor.state == 4) {
                     return;
                  }

                  // runCount grows by one for each drain that claims the executor.
                  executor.runCount = executor.runCount + 1L;
                  executor.state = 4;
                  started = true;
               }

               // Polling and marking state 1 on an empty queue happen under one lock, so emptiness
               // and idleness change together.
               if ((this.first = (Runnable)((SerialExecutor)this.second).queue.poll()) == null) {
                  ((SerialExecutor)this.second).state = 1;
                  return;
               }
            }

            // Clearing the interrupt flag before each task keeps an interrupt from one task out of
            // the next; the combined flag is restored in the outer finally.
            interrupted |= Thread.interrupted();

            try {
               ((Runnable)this.first).run();
            } catch (RuntimeException e) {
               // A RuntimeException is logged and the loop goes on to the next task; an Error
               // leaves the loop and is handled in run.
               SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable)this.first, e);
            } finally {
               // Clearing the running task stops toString from reporting a finished task.
               this.first = null;
            }
         }
      } finally {
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }

   public void run() {
      switch (this.type) {
         // Logs a failure and then reports TIMEOUT with an empty list to the product details
         // callback.
         case 0:
            ((BillingConnection)this.first).logger.logFailure(MiscUtils.buildResponseInfo(24, 7, BillingResults.TIMEOUT));
            ((BillingClientLifecycle)this.second).onProductDetailsResponse(BillingResults.TIMEOUT, new ArrayList());
            break;
         // Logs a failure and then reports TIMEOUT to the purchases listener along with the zzu
         // value.
         case 1:
            ((BillingConnection)this.first).logger.logFailure(MiscUtils.buildResponseInfo(24, 9, BillingResults.TIMEOUT));
            zzu emptyList = zzu.zzk();
            ((PurchasesListener)this.second).onQueryPurchasesResponse(BillingResults.TIMEOUT, emptyList);
            break;
         case 2:
            Future future = (Future)this.first;
            // A future that has already finished or been cancelled is left alone, and the timeout
            // callback does not run.
            if (!future.isDone() && !future.isCancelled()) {
               // Passing true allows the running thread to be interrupted.
               future.cancel(true);
               zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
               Runnable onTimeout = (Runnable)this.second;
               if (onTimeout != null) {
                  onTimeout.run();
               }
            }
            break;
         default:
            // Catching Error resets the state to 1 under the queue lock and rethrows, so the
            // executor is not left marked as running after the worker dies.
            try {
               this.drainQueue();
            } catch (Error e) {
               synchronized(((SerialExecutor)this.second).queue) {
                  ((SerialExecutor)this.second).state = 1;
               }
               throw e;
            }
      }

   }

   public SequentialWorker(int type, Object first, Object second) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   public SequentialWorker(SerialExecutor executor) {
      // first stays null until the drain loop polls a task.
      this.type = 4;
      this.second = executor;
   }

   public String toString() {
      switch (this.type) {
         // Only type 4 workers get a custom description; all other types use Object's default.
         case 4:
            Runnable running = (Runnable)this.first;
            String result;
            if (running != null) {
               result = "SequentialExecutorWorker{running=" + running + "}";
            } else {
               result = "SequentialExecutorWorker{state=" + com.mbridge.msdk.video.signal.communication.DataClassHelpers.enumName(((SerialExecutor)this.second).state) + "}";
            }

            return result;
         default:
            return super.toString();
      }
   }
}
