/*
 * Final step of a content launch: when the app-to-app command succeeds, builds an App-type
 * LaunchSession bound to the parent listener's device and posts it to the parent's launch
 * listener. Errors go to that same listener.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

public final class NetflixSessionListener implements ResponseListener {
  public final AppInfo appInfo;
  
  public final NetflixAppInfoListener parentListener;
  
  public NetflixSessionListener(NetflixAppInfoListener parent, AppInfo paramAppInfo) {
    this.parentListener = parent;
    this.appInfo = paramAppInfo;
  }
  
  @Override
  public final void onError(ServiceCommandError serviceCommandError) {
    Util.postError(this.parentListener.listener, serviceCommandError);
  }
  
  @Override
  public final void onSuccess(Object obj) {
    // The session is keyed by the looked-up app info id, not by the content id that was sent in
    // the command.
    LaunchSession session = LaunchSession.launchSessionForAppId(appInfo.getId());
	session.setAppName("Netflix");
	session.setService(parentListener.device);
	session.setSessionType(LaunchSession.LaunchSessionType.App);
    Util.postSuccess(parentListener.listener, session);
  }
}
