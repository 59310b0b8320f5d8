/*
 * Lifecycle callbacks for a DeviceService: capability list changes, connection success and
 * failure, disconnects, pairing requests with their PairingType, and pairing failures.
 */
package app.connect;

import java.util.List;

public interface DeviceListener {
  void onCapabilitiesUpdated(DeviceService argOne, List argList1, List argList2);
  
  void onConnectionFailure(DeviceService argOne, Error argError);
  
  void onConnectionSuccess(DeviceService arg1);
  
  void onDisconnect(DeviceService argOne, Error argError);
  
  void onPairingFailed(DeviceService argOne, Error argError);
  
  void onPairingRequired(DeviceService argOne, PairingType argPairingType, Object argObject);
}
