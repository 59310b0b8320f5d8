/*
 * Names the optional features a device can expose: PIN entry and volume control.
 */
package app.mirror.device;

public enum CapabilityType {
    PIN_CODE,
    VOLUME_CAPABILITY;

}
