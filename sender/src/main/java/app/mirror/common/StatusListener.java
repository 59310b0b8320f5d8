/*
 * Callback for status changes, receiving a code and a payload.
 */
package app.mirror.common;

public interface StatusListener {
    void onStatusChanged(int i, Object str);
}
