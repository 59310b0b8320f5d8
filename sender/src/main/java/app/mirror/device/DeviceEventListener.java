/*
 * Receives each DeviceEvent from DeviceManager.dispatchEvent, synchronously on the thread that
 * dispatches it.
 */
package app.mirror.device;

public interface DeviceEventListener {
    void onEvent(DeviceEvent event);

}
