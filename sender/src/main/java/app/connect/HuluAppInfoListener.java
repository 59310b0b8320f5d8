/*
 * Second step of an app launch: once the app-info lookup succeeds, calls
 * NetcastDevice.launchApplication using the returned id but a fixed display name in place of the
 * looked-up one. Lookup errors go straight to the launch listener.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

public final class HuluAppInfoListener implements Launcher.AppInfoListener {
  public final String appId;
  
  public final NetcastDevice device;
  
  public final Launcher.AppLaunchListener listener;
  
  public HuluAppInfoListener(Launcher.AppLaunchListener argListener, String argAppId, NetcastDevice argDevice) {
    this.device = argDevice;
    this.appId = argAppId;
    this.listener = argListener;
  }
  
  @Override
  public final void onError(ServiceCommandError argError) {
    Util.postError(this.listener, argError);
  }
  
  @Override
  public final void onSuccess(Object argObject) {
    AppInfo appInfo = (AppInfo)argObject;
    device.launchApplication("Hulu", appInfo.getId(), appId, listener);
  }
}
