/*
 * Runs after a preceding Netcast command succeeds. It waits briefly, then sends a UDAP
 * "HandleKeyInput" command carrying the stored key code to the device's /udap/api/command URL, and
 * results go to the caller's listener. Only a failure of the preceding command is reported here;
 * the outcome of the key command reaches the listener through the new command.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

public final class KeyInputListener implements ResponseListener {
    public final NetcastDevice service;
    public final int keyCode;
    public final ResponseListener listener;

    public KeyInputListener(NetcastDevice service, int keyCode, ResponseListener responseListener) {
        this.service = service;
        this.keyCode = keyCode;
        this.listener = responseListener;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Short pause before the key input is sent
        try {
            // The 150 ms pause blocks the calling thread, and an interrupt is only printed, so the
            // key is still sent.
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        NetcastDevice netcastDevice = this.service;
        String requestUrl = netcastDevice.getRequestURL("/udap/api/command", null);
        // For example, key code 12 is sent as the value string "12" alongside the name
        // HandleKeyInput.
        String value = String.valueOf(this.keyCode);
        HashMap params = new HashMap<>();
        params.put("name", "HandleKeyInput");
        params.put("value", value);
        String body = NetcastDevice.buildMessageBody(params, "command");
        new ExtendFromServiceCommand(netcastDevice, requestUrl, body, this.listener).send();
    }
}
