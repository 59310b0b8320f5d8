/*
 * Decodes the replies to two device queries, each matched through ConnectionSession.matchResponse
 * against the target id and then decoded to bytes. For the text-edit query, the bytes are read as
 * JSON, the field's maximum length is stored on the session and the text-edit id is posted. For
 * the icon query, the raw bytes are posted unchanged.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

/** Mode 0 handles a text-edit state query reply, any other mode an icon query reply. */
public final class TextEditIconResponse implements ResponseListener {
    public final int mode;
    public final ConnectionSession service;
    public final ResponseListener listener;

    public TextEditIconResponse(ConnectionSession connectionSession, ResponseListener responseListener, String str, int i) {
        this.mode = i;
        this.service = connectionSession;
        this.listener = responseListener;
        this.target = str;
    }


    /**
     * Request id that matchResponse checks the reply against.
     */
    public final String target;

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        switch (mode) {
            case 0:
                // The cast means listener must be a ResponseListener in both modes, or errors
                // and successes throw ClassCastException.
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
                ResponseListener textListener = listener;
                if (obj == null) {
                    Util.postError(textListener, new ServiceCommandError("query input failed, response null"));
                    return;
                }
                ConnectionSession connectionSession2 = service;
                byte[] decodeContentData2 = ConnectionSession.decodeContentData(connectionSession2, ConnectionSession.matchResponse(connectionSession2, obj, "query-textedit-state", target));
                if (decodeContentData2 != null) {
                    try {
                        // The reply body is JSON with a "textedit-state" object; a missing object,
                        // non-numeric max-length or non-numeric id all throw and end in an error
                        // carrying the exception text.
                        JSONObject optJSONObject = new JSONObject(new String(decodeContentData2)).optJSONObject("textedit-state");
                        String optString = optJSONObject.optString("textedit-id");
                        // maxTextLength is stored before the id is checked, so a reply with a good
                        // max-length but a bad id still updates the session while the caller gets
                        // an error.
                        connectionSession2.maxTextLength = Integer.parseInt(optJSONObject.optString("max-length"));
                        // the text-edit id must be numeric
                        Integer.parseInt(optString);
                        // For example, a textedit-id of "12" and a max-length of "64" set
                        // maxTextLength to 64 and post the string "12". A missing field reads as
                        // an empty string, which parseInt rejects.
                        Util.postSuccess(textListener, optString);
                        return;
                    } catch (Exception e) {
                        Util.postError(textListener, new ServiceCommandError(e.toString()));
                        return;
                    }
                }
                // A failed match or decode posts a null error value here, unlike the icon branch,
                // which sends the reply's text.
                Util.postError(textListener, null);
                return;
            default:
                ResponseListener iconListener = listener;
                if (obj == null) {
                    Util.postError(iconListener, new ServiceCommandError("get App list failed, response null"));
                    return;
                }
                ConnectionSession connectionSession = service;
                byte[] decodeContentData = ConnectionSession.decodeContentData(connectionSession, ConnectionSession.matchResponse(connectionSession, obj, "query-icon", target));
                if (decodeContentData != null) {
                    // The icon bytes go to the listener as decoded, with no check of their format.
                    Util.postSuccess(iconListener, decodeContentData);
                    return;
                }
                Util.postError(iconListener, new ServiceCommandError(obj.toString()));
                return;
        }
    }
}
