/*
 * Handles the reply to a launch request sent through a ConnectionSession. The reply is matched
 * against the "launch" command for the given app name, and a match becomes an App-type
 * LaunchSession carrying the app id, with the matched JSON as raw data. A null reply, or one that
 * does not match, is reported as an error, the latter with the reply's own text as its message.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONObject;

public final class AppLaunchResponseListener implements ResponseListener {
    public final ConnectionSession service;
    public final Launcher.AppLaunchListener listener;
    public final String appName;
    public final String appId;

    public AppLaunchResponseListener(ConnectionSession rokuService, Launcher.AppLaunchListener appLaunchListener, String appName, String appId) {
        this.service = rokuService;
        this.listener = appLaunchListener;
        this.appName = appName;
        this.appId = appId;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        if (obj == null) {
            Util.postError(this.listener, new ServiceCommandError("Launch App failed, response null"));
            return;
        }
        // A null result means the reply is not the expected launch answer, which leads to the
        // error at the end.
        JSONObject matchResponse = ConnectionSession.matchResponse(this.service, obj, "launch", this.appName);
        if (matchResponse != null) {
            LaunchSession launchSession = new LaunchSession();
            launchSession.setAppId(this.appId);
            launchSession.setRawData(matchResponse);
            launchSession.setSessionType(LaunchSession.LaunchSessionType.App);
            // Storing the service links the session to the connection that launched it.
            launchSession.setService(this.service);
            Util.postSuccess(this.listener, launchSession);
            return;
        }
        Util.postError(this.listener, new ServiceCommandError(obj.toString()));
    }
}
