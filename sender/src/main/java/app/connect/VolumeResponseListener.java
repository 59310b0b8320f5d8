/*
 * Extracts a volume level from a JSON reply and reports it to a VolumeControl.VolumeListener as a
 * float fraction; errors from the command pass through unchanged.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

public final class VolumeResponseListener implements ResponseListener {
    public final VolumeControl.VolumeListener listener;

    public VolumeResponseListener(VolumeControl.VolumeListener
                                          listener) {
        this.listener = listener;
    }

    @Override public final void onError(ServiceCommandError
                                                error) {
        Util.postError(listener, error);
    }

    @Override public final void onSuccess(Object object) {
        try {
            JSONObject payload = (JSONObject) object;
            if (payload != null) {
                // The top-level "volume" key wins, and a nested "volumeStatus.volume" is read only
                // when it is missing or empty.
                String volume = payload.optString("volume");
                if (volume.isEmpty()) {
                    JSONObject volumeStatus = payload.optJSONObject("volumeStatus");
                    if (volumeStatus != null) {
                        volume = volumeStatus.optString("volume");
                    }
                }
                // An empty or non-numeric string throws here and is posted as an error. A null payload
                // also posts nothing.
                float vol_f = (float) (Float.parseFloat(volume) / 100.0);
                Util.postSuccess(listener, vol_f);
            }
        } catch (Exception
                ex) {
            ex.printStackTrace();
            // Parse failures, and the ClassCastException from a payload that is not a JSONObject,
            // end up here with the exception message as the error text.
            Util.postError(listener, new ServiceCommandError(ex.getMessage()));
        }
    }
}
