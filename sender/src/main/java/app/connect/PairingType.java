/*
 * Pairing modes a service can use; DeviceService starts at NONE.
 */
package app.connect;

public enum PairingType {
  NONE, FIRST_SCREEN, PIN_CODE, MIXED;
}
