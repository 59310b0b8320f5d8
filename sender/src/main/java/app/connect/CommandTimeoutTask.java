/*
 * Fails one sent command whose reply has not come back in time. When the timer fires, it drops the
 * request's timer entry and looks the command up in the session's sentCommands by request id. If
 * the command is still there, it is removed and the command's response listener gets a timeout
 * error that names the payload.
 */
package app.connect;

import kotlin.jvm.internal.Intrinsics;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.TimerTask;

import org.json.JSONObject;

public final class CommandTimeoutTask extends TimerTask {
    public final ConnectionSession service;

    public CommandTimeoutTask(ConnectionSession connectionSession, String str, JSONObject jSONObject) {
        service = connectionSession;
        requestId = str;
        payload = jSONObject;
    }


    public final String requestId;

    public final JSONObject payload;

    @Override
    public final void run() {
        ConnectionSession connectionSession = service;
        String str = requestId;
        connectionSession.removeTimeoutTimer(str);
        StringBuilder sb = new StringBuilder("Cmd 20s timeout, ");
        JSONObject jSONObject = payload;
        sb.append(jSONObject);
        Intrinsics.checkNotNullParameter(sb.toString(), "msg");
        ServiceCommand serviceCommand = (ServiceCommand) connectionSession.sentCommands.get(str);
        // No entry for this id means there is nothing left to fail, so the task ends quietly.
        if (serviceCommand == null) {
            return;
        }
        // Removing the entry before calling the listener means any later lookup for this id finds
        // nothing.
        connectionSession.sentCommands.remove(str);
        ErrorListener responseListener = serviceCommand.getResponseListener();
        if (responseListener == null) {
            return;
        }
        StringBuilder sb2 = new StringBuilder("Cmd 20s timeout, ");
        JSONObject jSONObject2 = jSONObject;
        sb2.append(jSONObject2);
        responseListener.onError(new ServiceCommandError(sb2.toString()));
    }
}
