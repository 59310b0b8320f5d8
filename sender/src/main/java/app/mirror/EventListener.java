/*
 * Delivers each MirrorEvent to the implementer through a single onEvent callback.
 */
package app.mirror;

public interface EventListener {
   void onEvent(MirrorEvent event);
}
