/*
 * Reports a request's result as either a JSON string or a ServiceCommandError.
 */
package app.connect;

import com.connectsdk.service.command.ServiceCommandError;

public interface DeviceCallback {
  void onError(ServiceCommandError error);
  
  void onSuccess(String json);
}
