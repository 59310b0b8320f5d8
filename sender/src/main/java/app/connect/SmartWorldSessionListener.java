/*
 * Final step of an app launch: on success builds an App-type LaunchSession for the requested appId
 * with a fixed app name and the device as its service, then posts it to the launch listener. The
 * response body is not read; errors are forwarded unchanged.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

public final class SmartWorldSessionListener implements ResponseListener {
  public final String appId;
  
  public final NetcastDevice device;
  
  public final Launcher.AppLaunchListener listener;
  
  public SmartWorldSessionListener(Launcher.AppLaunchListener argListener, String argAppId, NetcastDevice argDevice) {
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
    // The session uses the caller's appId, since the success response carries nothing this
    // listener reads.
    LaunchSession launchSession = LaunchSession.launchSessionForAppId(appId);
    launchSession.setAppName("LG Smart World");
    launchSession.setService(device);
    launchSession.setSessionType(LaunchSession.LaunchSessionType.App);
    Util.postSuccess(listener, launchSession);
  }
}
