/*
 * Names the kinds of device events: a new device, an updated one, a lost one, and an error.
 */
package app.mirror.device;

public enum DeviceEventType {
    NEW_DEVICE,
    UPDATE_DEVICE,
    LOST_DEVICE,
    ERROR;

}
