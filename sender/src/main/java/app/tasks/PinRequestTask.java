/*
 * Runs one of three actions against a single IP address, chosen by kind. Kind 0 removes the device
 * with that address from DeviceManager. Kind 1 sends a JSON body over HTTPS to port 8080 on that
 * address to ask it to display a PIN, and hands the response to a ResponseCallback built from the
 * same address. Any other kind passes the address to a1.c.
 */
package app.tasks;

import com.inmobi.media.a1;

import java.util.HashMap;
import java.util.regex.Pattern;

import maps.MapFactory;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import events.EventParam;
import app.device.connection.HttpClientHolder;
import app.device.connection.RemoteControllerHub;
import app.device.connection.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class PinRequestTask implements Runnable {
    public final int kind;
    public final String ip;

    public PinRequestTask(String str, int i) {
        this.kind = i;
        this.ip = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                String ip = this.ip;
                DeviceManager.removeDevice(ip);
                return;
            case 1:
                String ip2 = this.ip;
                String msg = "requestPin ip=".concat(ip2);
                String str = "https://" + ip2 + ":8080/v1/FireTV/pin/display";
                EventParam[] eventParamArr = new EventParam[2];
                eventParamArr[0] = new EventParam("Content-Type", "application/json; charset=utf-8");
                // The x-api-key header takes whatever RemoteControllerHub.pendingIp holds at the
                // moment the task runs, not when it was created.
                String str2 = RemoteControllerHub.pendingIp;
                eventParamArr[1] = new EventParam("x-api-key", str2);
                HashMap headers = MapFactory.hashMapOf(eventParamArr);
                JSONObject jSONObject = new JSONObject();
                // A JSONException is only printed, so the request is still sent with whatever the
                // object holds.
                try {
                    jSONObject.put("friendlyName", "Northwind's Fire TV");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MediaType contentType = MediaType.parse("application/json; charset=utf-8");
                RequestBody body = RequestBody.create(jSONObject.toString(), contentType);
                // The response is handled by ResponseCallback with kind 1 and the same address,
                // not by this task.
                HttpClientHolder.INSTANCE.request(false, str, headers, body, new ResponseCallback(ip2, 1));
                return;
            default:
                a1.c(this.ip);
                return;
        }
    }
}
