/*
 * Reads whether an app is running and visible from a JSON reply and reports it as a
 * Launcher.AppState, or reports an error when either flag is absent or unreadable.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStateResponseListener implements ResponseListener {
    public final Launcher.AppStateListener listener;

    public AppStateResponseListener(Launcher.AppStateListener
                                            listener) {
        this.listener = listener;
    }

    @Override public final void onError(ServiceCommandError
                                                error) {
        Util.postError(listener, error);
    }

    @Override public final void onSuccess(Object object) {
        Launcher.AppStateListener listener = this.listener;
        JSONObject jsonObj = (JSONObject) object;
        try {
            // Both keys are required; org.json's getBoolean also accepts the strings "true" and
            // "false", and anything else throws.
            boolean running = jsonObj.getBoolean("running");
            boolean visible = jsonObj.getBoolean("visible");
            Util.postSuccess(listener, new Launcher.AppState(running, visible));
        } catch (JSONException e) {
            // The listener gets only a generic message with code 0; the exception detail is
            // printed, not posted.
            Util.postError(listener, new ServiceCommandError(0, "Malformed JSONObject", null));
            e.printStackTrace();
        } }
}
