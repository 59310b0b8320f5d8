/*
 * Turns a channel command's JSON reply into a ChannelInfo through AppsService.parseChannelInfo and
 * hands it to the channel listener. Command errors go straight to the same listener unchanged.
 */
package app.connect;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

public final class ChannelResponseListener implements ResponseListener {
    public ChannelResponseListener(final AppsService service, final TVControl.ChannelListener listener) {
                this.service = service;
                this.listener = listener;
            }
    
            @Override
            public final void onError(ServiceCommandError error) {
                Util.postError(this.listener, error);
            }
    
            @Override
            public final void onSuccess(Object response) {
                // The cast assumes the reply is a JSONObject; any other type throws
                // ClassCastException here instead of reaching the listener's error callback.
                JSONObject obj = (JSONObject) response;
                ChannelInfo channel = AppsService.parseChannelInfo(this.service, obj);
    
                Util.postSuccess(this.listener, channel);
            }

    public final AppsService service;
    public final TVControl.ChannelListener listener;
}
