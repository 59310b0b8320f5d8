/*
 * Wraps a Kotlin no-argument function with a priority and a tag so ActionManager can queue it,
 * match it by a time-based id and invoke it later through run(). The id starts at -1 and changes
 * only through setActionId.
 */
package action;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class Action {
   public long actionId;
   public final Priority priority;
   public final String tag;
   public final Lambda runnable;

   /**
    * The flags argument is ignored; this overload forwards to the three-argument constructor.
    */
   public Action(Function0 entry, Priority priority, String tag, int flags) {
      this(entry, priority, tag);
   }

   public Action(Function0 entry, Priority priority, String tag) {
      this.runnable = (Lambda)entry;
      this.priority = priority;
      String resolvedTag;
      // an empty tag falls back to the identity hash
      if (tag.length() == 0) {
         int hash = this.hashCode();
         resolvedTag = String.valueOf(hash);
      } else {
         resolvedTag = tag;
      }

      this.tag = resolvedTag;
      this.actionId = -1L;
   }

   /**
    * The function field is null-checked before invoking it.
    */
   public final void run() {
      Lambda current = this.runnable;
      if (current != null) {
         ((Function0)current).invoke();
      }

   }

   public final long getActionId() {
      return this.actionId;
   }

   public final String getTag() {
      return this.tag;
   }

   public final Priority getPriority() {
      return this.priority;
   }

   public final void setActionId(long actionId) {
      this.actionId = actionId;
   }

   @Override
   public final String toString() {
      return "action = " + this.tag + ", priority = " + this.priority;
   }
}
