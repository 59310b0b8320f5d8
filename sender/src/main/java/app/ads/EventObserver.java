/*
 * Adds no members to Callback; it only provides a separate type name.
 */
package app.ads;

import app.callback.Callback;

public interface EventObserver extends Callback {
}
