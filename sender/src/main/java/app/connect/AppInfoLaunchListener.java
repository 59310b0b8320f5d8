/*
 * Second step of an app launch: after an app-info lookup succeeds, calls
 * NetcastDevice.launchApplication with the looked-up name and id plus the originally requested
 * appId. The launch listener gets the outcome; lookup errors are forwarded to it unchanged.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

public final class AppInfoLaunchListener implements Launcher.AppInfoListener {
  public final String appId;
  
  public final NetcastDevice device;
  
  public final Launcher.AppLaunchListener listener;
  
  public AppInfoLaunchListener(Launcher.AppLaunchListener argListener, String argAppId, NetcastDevice argDevice) {
    this.device = argDevice;
    this.appId = argAppId;
    this.listener = argListener;
  }
  
  @Override
  public final void onError(ServiceCommandError argError) {
    Util.postError(listener, argError);
  }
  
  @Override
  public final void onSuccess(Object argObject) {
    AppInfo appInfo = (AppInfo)argObject;
    String name = appInfo.getName();
    String id = appInfo.getId();
    device.launchApplication(name, id, appId, listener);
  }
}
