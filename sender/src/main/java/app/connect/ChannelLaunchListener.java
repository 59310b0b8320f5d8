/*
 * Turns a successful channel launch into a JSON result for a plain response listener. The
 * LaunchSession's raw JSON is tagged with the channel's id and name and posted as the result. A
 * null session, or one whose raw data is not a JSONObject, becomes an error.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

import org.json.JSONObject;

import app.mirror.device.ChannelInfo2;

public final class ChannelLaunchListener implements Launcher.AppLaunchListener {
    public final ResponseListener listener;
    public final ChannelInfo2 channel;

    public ChannelLaunchListener(ChannelInfo2 channelInfo2, ResponseListener responseListener) {
        this.listener = responseListener;
        this.channel = channelInfo2;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        LaunchSession launchSession = (LaunchSession) obj;
        if (launchSession == null) {
            Util.postError(this.listener, new ServiceCommandError("Launch app failed, response null"));
            return;
        }
        Object rawData = launchSession.getRawData();
        if (rawData instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) rawData;
            try {
                // put changes the session's own raw-data object in place, so the session also
                // carries these two keys afterwards.
                jSONObject.put("param-channel-id", this.channel.channelId);
                jSONObject.put("name", this.channel.channelName);
            } catch (Exception e) {
            }
            // The object is posted even if a put threw, so it may lack one or both keys.
            Util.postSuccess(this.listener, jSONObject);
            return;
        }
        Util.postError(this.listener, new ServiceCommandError(launchSession.toString()));
    }
}
