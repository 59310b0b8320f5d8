/*
 * Keeps one process-wide ActionQueue, created on the first enqueue, and a map from each tag to the
 * id of the latest action enqueued under it. enqueue gives an action a unique id, re-sorts the
 * pending queue with it and starts it if nothing is running. tryComplete lets the running action,
 * found through its tag, end itself so the queue moves on. Both do their queue work while holding
 * the queue's monitor, and the ids link the tag map to queue entries.
 */
package action;

import sorting.IndexedComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import app.consent.MirrorHelper;

import kotlin.jvm.internal.Intrinsics;

import ad.manager.DelegatingTaskInvoker;

import mirror.LambdaAction;

import kotlin.collections.CollectionsKt;

public abstract class ActionManager {
   public static ActionQueue queue;
   public static final HashMap actionMap = new HashMap();
   private static long lastActionId;

   private static synchronized long nextActionId() {
      long now = System.currentTimeMillis();
      // Example: with a last id of 1000 and the clock still at 1000, the result is 1001, so two
      // calls in the same millisecond never collide.
      if (now <= lastActionId) {
         now = lastActionId + 1L;
      }

      lastActionId = now;
      return now;
   }

   /**
    * Only the latest id stored for the tag is checked, so once a tag is enqueued again the earlier
    * action with that tag no longer counts.
    */
   public static boolean isQueued(String tag) {
      Long storedId = (Long)actionMap.get(tag);
      boolean queued = false;
      if (storedId == null) {
         return false;
      } else {
         long actionId = storedId;
         ActionQueue target = queue;
         if (target != null) {
            queued = target.containsAction(actionId);
         }

         return queued;
      }
   }

   public static boolean enqueue(Action action) {
      if (queue == null) {
         queue = new ActionQueue();
      }

      // The id is the current time in milliseconds, raised above the previous id when needed so
      // that every action gets a distinct id.
      long now = nextActionId();
      action.setActionId(now);
      actionMap.put(action.getTag(), now);
      ActionQueue target = queue;
      if (target != null) {
         synchronized(target) {
            ActionQueue.log("start enqueue: actionTag = " + action.getTag());
            if (target.busyForEnqueue) {
               ActionQueue.log("enqueue FAILED: actionTag = " + action.getTag() + ", because isBusyForEnqueue.");
            } else {
               target.busyForEnqueue = true;
               if (action.getActionId() <= 0L) {
                  ActionQueue.log("enqueue FAILED: actionId = " + action.getActionId() + ", Error.");
               } else {
                  // The queue is rebuilt from a sorted copy because a ConcurrentLinkedQueue cannot
                  // reorder its entries in place.
                  ArrayList list = new ArrayList();
                  list.addAll(target.queue);
                  list.add(action);
                  target.queue.clear();
                  target.queue.addAll((Collection)CollectionsKt.sortedWith(list, new IndexedComparator(4)));
                  ActionQueue.log("enqueue SUCCESS: actionTag = " + action.getTag() + " ,id = " + action.getActionId());
                  // When nothing is running, the new head is polled and run at once on this
                  // thread, still inside the lock.
                  if (!target.running) {
                     target.startNext();
                  }

                  // tryComplete sets pendingRun when it arrives while busyForEnqueue is true. One
                  // case is an action that finishes itself from run() on this same thread, which
                  // can re-enter the monitor because it is reentrant. The deferred start of the
                  // next action happens here instead.
                  if (target.pendingRun) {
                     target.pendingRun = false;
                     target.startNext();
                  }

                  target.busyForEnqueue = false;
               }
            }
         }
      }

      ActionQueue latest = queue;
      boolean queued;
      // The result reports whether the new id is pending or running now, so it is false when the
      // enqueue was refused.
      if (latest != null && true == latest.containsAction(now)) {
         queued = true;
      } else {
         queued = false;
      }

      return queued;
   }

   public static void tryComplete(String tag, DelegatingTaskInvoker callback) {
      boolean debugEnabled = MirrorHelper.debugEnabled;
      HashMap map = actionMap;
      Intrinsics.checkNotNullParameter("try complete actionTag= " + tag + ", actionMap= " + map, "log");

      if (queue != null) {
         Long storedId = (Long)map.get(tag);
         if (storedId != null) {
            ActionQueue target = queue;
            if (target != null) {
               long actionId = storedId;
               LambdaAction completion = new LambdaAction(1, tag, storedId, callback);
               synchronized(target) {
                  Action active = target.current;
                  // Completion applies only when the tag's stored id belongs to the running
                  // action; otherwise the callback wrapper receives null.
                  if (active != null && actionId == active.getActionId()) {
                     active = target.current;
                     String activeTag = null;
                     if (active != null) {
                        activeTag = active.getTag();
                     }

                     ActionQueue.log("action " + activeTag + ", id=" + actionId + " Complete");
                     target.current = null;
                     completion.invoke(storedId);
                     if (!target.busyForEnqueue) {
                        target.startNext();
                     } else {
                        target.pendingRun = true;
                     }
                  } else {
                     completion.invoke(null);
                  }
               }
            }
         }
      }

   }
}
