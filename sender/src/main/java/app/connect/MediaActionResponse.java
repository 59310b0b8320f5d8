/*
 * Turns the reply to a media command into a JSON result for the caller's listener. The reply is
 * first matched through ConnectionSession.matchResponse against a request kind and id. A match is
 * tagged with the request details and posted as success. A null reply, a failed match or a
 * transport error is posted as an error.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONException;
import org.json.JSONObject;

/** Mode 0 handles a stop-media reply, any other mode a special key press reply. */
public final class MediaActionResponse implements ResponseListener {
    public final int mode;
    public final ConnectionSession device;
    public final ResponseListener listener;

    public MediaActionResponse(ConnectionSession connectionSession, ResponseListener responseListener, String str, String str2, int i) {
        this.mode = i;
        device = connectionSession;
        listener = responseListener;
        argument = str;
        type = str2;
    }


    /**
     * In mode 0 argument is the id the reply is matched on; in other modes it is the key value,
     * copied into the result as param-key.
     */
    public final String argument;

    /**
     * In mode 0 type is copied into the result; in other modes it is the id matched against the
     * key-press reply, so the two fields swap roles between modes.
     */
    public final String type;

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        switch (mode) {
            case 0:
                Util.postError(listener, serviceCommandError);
                return;
            default:
                Util.postError(listener, serviceCommandError);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (mode) {
            case 0:
                if (obj == null) {
                    Util.postError(listener, new ServiceCommandError("Stop media failed, response null"));
                    return;
                }
                ConnectionSession connectionSession2 = device;
                JSONObject matchResponse2 = ConnectionSession.matchResponse(connectionSession2, obj, "input", argument);
                if (matchResponse2 != null) {
                    try {
                        // A JSONException from put is ignored and the match is posted as it
                        // stands, possibly without these tags.
                        matchResponse2.put("action", "stop");
                        matchResponse2.put("type", type);
                    } catch (JSONException unused2) {
                    }
                    ResponseListener responseListener3 = listener;
                    Util.postSuccess(responseListener3, matchResponse2);
                    return;
                }
                ResponseListener responseListener4 = listener;
                // An unmatched reply is reported with its own string form as the error message.
                Util.postError(responseListener4, new ServiceCommandError(obj.toString()));
                return;
            default:
                if (obj == null) {
                    Util.postError(listener, new ServiceCommandError("send Special KeyValue= " + argument + " failed, response null"));
                    return;
                }
                ConnectionSession connectionSession = device;
                JSONObject matchResponse = ConnectionSession.matchResponse(connectionSession, obj, "key-press", type);
                if (matchResponse != null) {
                    try {
                        matchResponse.put("param-key", argument);
                    } catch (JSONException unused) {
                    }
                    ResponseListener responseListener = listener;
                    Util.postSuccess(responseListener, matchResponse);
                    return;
                }
                ResponseListener responseListener2 = listener;
                Util.postError(responseListener2, new ServiceCommandError(obj.toString()));
                return;
        }
    }
}
