/*
 * Reads the mute flag from a JSON reply and posts it to a VolumeControl.MuteListener, passing
 * command errors straight through.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONException;
import org.json.JSONObject;

public final class MuteResponseListener implements ResponseListener {
    /**
     * Receives every outcome of one request, either the parsed mute flag or an error.
     */
    public final VolumeControl.MuteListener listener;

    public MuteResponseListener(VolumeControl.MuteListener
                                        listener) {
        this.listener = listener;
    }

    @Override public final void onError(ServiceCommandError
                                                error) {
        // Command errors reach the listener unchanged, while parse failures get a new
        // ServiceCommandError built from the exception message.
        Util.postError(listener, error);
    }

    /**
     * "mute" must be present. A missing key throws JSONException, which is printed and posted as
     * an error.
     */
    @Override public final void onSuccess(Object object) {
        try {
            boolean muted = (boolean) ((JSONObject) object).get("mute");
            // For example, {"mute": true} posts Boolean.TRUE to the listener.
            Util.postSuccess(listener, Boolean.valueOf(muted));
        } catch (JSONException
                e) {
            e.printStackTrace();
            Util.postError(listener, new ServiceCommandError(e.getMessage()));
        } }
}
