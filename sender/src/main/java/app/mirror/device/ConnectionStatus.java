/*
 * Connection states of a device; DeviceManager keeps one per registry entry and getDevices can
 * filter by it.
 */
package app.mirror.device;

public enum ConnectionStatus {
    CONNECTING,
    PAIRING,
    CONNECTED,
    DISCONNECTED;

}
