/*
 * Runnable, posted on the hub's worker handler, that sends one HTTPS command to a device on port
 * 8080. Kind 0 launches an app; any other kind submits a pairing PIN. Each branch builds a header
 * map and calls HttpClientHolder.request as a POST, with a callback that handles the result on
 * OkHttp's thread. The meaning of firstArg and secondArg depends on kind. For kind 0 they are the
 * device id and the app id. Otherwise they are the PIN and a value passed on to
 * ConnectionCallback.
 */
package app.device.connection;

import com.common.impl.amazon.https.TokenCache;

import java.util.HashMap;
import java.util.regex.Pattern;

import events.EventParam;
import kotlin.jvm.internal.Intrinsics;
import maps.MapFactory;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import util.ListFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteCommandTask implements Runnable {
    public final int kind;
    public final String ip;
    public final String firstArg;
    public final String secondArg;

    public RemoteCommandTask(String ip, String firstArg, String secondArg, int i) {
        this.kind = i;
        this.ip = ip;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        String secondArg = this.secondArg;
        String firstArg = this.firstArg;
        String ip = this.ip;
        switch (this.kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(ip, "$ip");
                    Intrinsics.checkNotNullParameter(firstArg, "$deviceId");
                    Intrinsics.checkNotNullParameter(secondArg, "$appId");
                    Intrinsics.checkNotNullParameter("launchApp ip=" + ip, "msg");
                    EventParam[] params = new EventParam[3];
                    // The token stored for this device id goes into the x-client-token header to
                    // authenticate the launch.
                    String token = TokenCache.INSTANCE.getToken(firstArg);
                    String url = ListFactory.joinFour("https://", ip, ":8080/v1/FireTV/app/", secondArg);
                    params[0] = new EventParam("Content-Type", "application/json");
                    params[1] = new EventParam("x-client-token", token);
                    // The x-api-key value is read from the hub's shared static pendingIp, so each
                    // request uses whatever that field holds when the task runs.
                    String apiKey = RemoteControllerHub.pendingIp;
                    params[2] = new EventParam("x-api-key", apiKey);
                    HashMap headers = MapFactory.hashMapOf(params);
                    // Passing useGet false with a null body makes HttpClientHolder send an empty
                    // POST; ResponseCallback kind 0 handles the launch result.
                    HttpClientHolder.INSTANCE.request(false, url, headers, null, new ResponseCallback(ip, 0));
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter("sendPin ip=".concat(ip), "msg");
                    String str = "https://" + ip + ":8080/v1/FireTV/pin/verify";
                    EventParam[] params = new EventParam[2];
                    params[0] = new EventParam("Content-Type", "application/json; charset=utf-8");
                    String apiKey = RemoteControllerHub.pendingIp;
                    params[1] = new EventParam("x-api-key", apiKey);
                    HashMap headers = MapFactory.hashMapOf(params);
                    JSONObject jSONObject = new JSONObject();
                    // A JSONException here is only printed, so the request still goes out carrying
                    // an empty JSON object.
                    try {
                        jSONObject.put("pin", firstArg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MediaType contentType = MediaType.parse("application/json; charset=utf-8");
                    RequestBody.Companion bodyFactory = RequestBody.Companion;
                    String string = jSONObject.toString();
                    Intrinsics.checkNotNullExpressionValue(string, "jsonObject.toString()");
                    bodyFactory.getClass();
                    // The body is the JSON text, for example {"pin":"1234"} for a PIN of 1234,
                    // sent as UTF-8 JSON.
                    RequestBody body = RequestBody.create(string, contentType);
                    // ConnectionCallback receives the IP, secondArg and kind 2 to handle the
                    // verify result.
                    HttpClientHolder.INSTANCE.request(false, str, headers, body, new ConnectionCallback(ip, secondArg, 2));
                    return;
                }
        }
    }
}
