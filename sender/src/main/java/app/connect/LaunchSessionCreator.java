/*
 * Completes a Netcast app launch. Once the launch command succeeds, its reply is ignored, and a
 * LaunchSession is built from the app id and name given up front, marked as an App session on this
 * device, and posted to the launch listener. A failed command is passed on unchanged.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

public final class LaunchSessionCreator implements ResponseListener {
    public final NetcastDevice service;
    public final String appId;
    public final String appName;
    public final Launcher.AppLaunchListener listener;

    public LaunchSessionCreator(NetcastDevice netcastDevice, String appId, String appName, Launcher.AppLaunchListener appLaunchListener) {
        this.service = netcastDevice;
        this.appId = appId;
        this.appName = appName;
        this.listener = appLaunchListener;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The session comes from the stored id, not from the reply, so it names the requested app
        // even when the reply is empty.
        LaunchSession launchSessionForAppId = LaunchSession.launchSessionForAppId(this.appId);
        launchSessionForAppId.setAppName(this.appName);
        launchSessionForAppId.setService(this.service);
        launchSessionForAppId.setSessionType(LaunchSession.LaunchSessionType.App);
        Util.postSuccess(this.listener, launchSessionForAppId);
    }
}
