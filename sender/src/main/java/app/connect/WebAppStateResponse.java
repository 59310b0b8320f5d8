/*
 * Handles state messages for a web app session. Every error first disconnects the session. A
 * closed app channel is passed to the UI through a UiTask when a session listener exists, and
 * other errors go to the caller. A success is read as JSON: a CONNECTED state records the app id
 * and hands the message to a MultiTask on the UI thread, WAITING_FOR_APP becomes an error only
 * when waitForApp is set, and any other state is ignored.
 */
package app.connect;

import ui.UiTask;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.service.sessions.WebOSWebAppSession;

import org.json.JSONObject;

import tabs.MultiTask;

public final class WebAppStateResponse implements ResponseListener {
    public final AppsService owner;
    public final boolean waitForApp;
    public final ResponseListener listener;
    public final WebOSWebAppSession session;
    public final String sessionKey;

    public WebAppStateResponse(AppsService appsService, boolean z, ResponseListener responseListener, WebOSWebAppSession webOSWebAppSession, String str) {
        owner = appsService;
        waitForApp = z;
        listener = responseListener;
        session = webOSWebAppSession;
        sessionKey = str;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        session.disconnectFromWebApp();
        // The payload's string form is searched, so any payload whose text contains this phrase
        // takes the closed-channel path.
        if ((serviceCommandError != null && serviceCommandError.getPayload() != null) && serviceCommandError.getPayload().toString().contains("app channel closed")) {
            WebOSWebAppSession webOSWebAppSession = session;
            if (webOSWebAppSession.getWebAppSessionListener() != null) {
                Util.runOnUI(new UiTask(this, 17));
                return;
            }
            return;
        }
        Util.postError(listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        String optString = jSONObject.optString("state");
        if (!optString.equalsIgnoreCase("CONNECTED")) {
            if (waitForApp && optString.equalsIgnoreCase("WAITING_FOR_APP")) {
                Util.postError(listener, new ServiceCommandError(0, "Web app is not currently running", null));
                return;
            }
            return;
        }
        String optString2 = jSONObject.optString("appId");
        // An empty appId skips the key record and setFullAppId, but the message still reaches the
        // UI task.
        if (optString2 != null && optString2.length() != 0) {
            WebOSWebAppSession webOSWebAppSession = session;
            // Only WebApp launch sessions get their key stored in the owner's webAppSessionKeys,
            // under the app id.
            if (webOSWebAppSession.launchSession.getSessionType() == LaunchSession.LaunchSessionType.WebApp) {
                owner.webAppSessionKeys.put(optString2, sessionKey);
            }
            webOSWebAppSession.setFullAppId(optString2);
        }
        Util.runOnUI(new MultiTask(24, this, obj));
    }
}
