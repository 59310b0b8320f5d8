/*
 * Holds a mutable integer state together with its starting value, a list of pending Double values
 * and a millisecond timestamp.
 */
package app.mirror;

import java.util.ArrayList;

public final class StreamState {
   public final ArrayList<Double> pendingEvents = new ArrayList<>();
   public int state;
   /**
    * Set from the wall clock when the object is constructed and left public for callers to
    * refresh.
    */
   public long lastUpdateMillis = System.currentTimeMillis();
   public final int initialState;

   public StreamState(int initialState) {
      this.state = initialState;
      this.initialState = initialState;
   }
}
