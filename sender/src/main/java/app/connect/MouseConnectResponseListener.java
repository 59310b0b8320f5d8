/*
 * Handles the reply to a mouse socket request: it reads "socketPath" from the JSON and stores a
 * new WebOSTVMouseSocketConnection on the service, handing it the given listener to be run once
 * that socket connects. Errors are only logged as warnings and never reach a caller.
 */
package app.connect;

import android.util.Log;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.webos.WebOSTVMouseSocketConnection;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class MouseConnectResponseListener implements ResponseListener {
    public MouseConnectResponseListener(final AppsService service, final WebOSTVMouseSocketConnection.WebOSTVMouseSocketListener listener) {
                this.service = service;
                this.listener = listener;
            }
    
            @Override
            public final void onError(ServiceCommandError error) {
        String msg = "Connect mouse error: " + error.getMessage();
        // Kotlin null checks on the tag and message before logging; msg is built by concatenation,
        // so its check cannot fail.
        Intrinsics.checkNotNull(Util.T, "tag");
        Intrinsics.checkNotNull(msg, "msg");
    
                Log.w(Util.T, msg);
            }
    
            @Override
            public final void onSuccess(Object response) {
                try {
                    JSONObject obj = (JSONObject) response;
                    String socketPath = (String) obj.get("socketPath");
    
                    // Overwrites any earlier socket reference held in the service's mouseSocket
                    // field.
                    this.service.mouseSocket = new WebOSTVMouseSocketConnection(socketPath, this.listener);
                } catch (JSONException e) {
                    // A missing socketPath is printed and dropped, so no socket is created and the
                    // listener is never called.
                    e.printStackTrace();
                }
            }

    public final AppsService service;
    public final WebOSTVMouseSocketConnection.WebOSTVMouseSocketListener listener;
}
