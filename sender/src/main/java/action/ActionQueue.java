/*
 * Holds pending actions in a concurrent queue plus the one currently running, with flags that
 * ActionManager reads and writes under this object's monitor. startNext pops and runs the head.
 * The running action stays in current until it is completed, which is why containsAction checks
 * current before the pending entries.
 */
package action;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.consent.MirrorHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ActionQueue {
   public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
   public boolean running;
   public boolean busyForEnqueue;
   /**
    * Set when a completion had to defer starting the next action because an enqueue was in
    * progress.
    */
   public boolean pendingRun;
   public Action current;

   public static void log(String message) {
      boolean debugEnabled = MirrorHelper.debugEnabled;
      Intrinsics.checkNotNullParameter(message, "log");
   }

   public final boolean containsAction(long actionId) {
      boolean found = false;
      Action active = this.current;
      if (active != null && actionId == active.getActionId()) {
         return true;
      } else {
         Iterator iterator = this.queue.iterator();

         boolean matched;
         long id;
         do {
            if (!iterator.hasNext()) {
               return found;
            }

            id = ((Action)iterator.next()).getActionId();
            matched = true;
         } while(id != actionId);

         return matched;
      }
   }

   public final void startNext() {
      this.running = true;
      ConcurrentLinkedQueue pending = this.queue;
      String tag;
      Long actionId;
      if (!pending.isEmpty()) {
         // The action runs synchronously here; the next one starts only when something clears
         // current and calls startNext again.
         this.current = (Action)pending.poll();
         Action head = this.current;
         if (head != null) {
            tag = head.getTag();
         } else {
            tag = null;
         }

         Action next = this.current;
         Priority priority;
         if (next != null) {
            priority = next.getPriority();
         } else {
            priority = null;
         }

         next = this.current;
         if (next != null) {
            actionId = next.getActionId();
         } else {
            actionId = null;
         }

         log("start pop: " + tag + ", priority = " + priority + ", actionId = " + actionId + ", left: " + pending);
         head = this.current;
         if (head != null) {
            head.run();
         }
      } else {
         // Resetting running on an empty queue lets the next enqueue start its action immediately.
         this.running = false;
         this.current = null;
         log("queue pop finish :)");
      }

   }
}
