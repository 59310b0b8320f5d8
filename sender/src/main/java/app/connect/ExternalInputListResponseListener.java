/*
 * Parses the "devices" array from an external-input-list reply into the list built by
 * AppsService.parseExternalInputs and delivers it to the caller's listener. Command errors and
 * JSON parse failures both end in that listener's error callback.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExternalInputListResponseListener implements ResponseListener {
    public ExternalInputListResponseListener(final AppsService service, final ExternalInputControl.ExternalInputListListener listener) {
                this.service = service;
                this.listener = listener;
            }
    
            @Override
            public final void onError(ServiceCommandError error) {
                Util.postError(this.listener, error);
            }
    
            @Override
            public final void onSuccess(Object response) {
                try {
                    JSONObject obj = (JSONObject) response;
                    // get throws JSONException when "devices" is absent, and the cast throws
                    // ClassCastException when it is present but not an array; only the first is
                    // caught below.
                    JSONArray array = (JSONArray) obj.get("devices");
    
                    Util.postSuccess(this.listener, AppsService.parseExternalInputs(this.service, array));
                } catch (JSONException e) {
                    // After a parse failure the listener is told through its error callback.
                    e.printStackTrace();
                    // The error always has code 0 and a fixed message; the exception's own text
                    // appears only in the printed stack trace.
                    Util.postError(this.listener, new ServiceCommandError(0, "Failed to parse external input list", null));
                }
            }

    public final AppsService service;
    public final ExternalInputControl.ExternalInputListListener listener;
}
