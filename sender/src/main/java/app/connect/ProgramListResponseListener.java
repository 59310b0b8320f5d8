/*
 * Builds a ProgramList from a reply holding a "channel" object and a "programList" array: the
 * channel is parsed through AppsService.parseChannelInfo and paired with the array. The result, or
 * any command or parse error, goes to the program list listener.
 */
package app.connect;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.ProgramList;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProgramListResponseListener implements ResponseListener {
    public ProgramListResponseListener(final AppsService service, final TVControl.ProgramListListener listener) {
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
                    // Both keys must be present; get throws JSONException for a missing one, and
                    // the catch below turns that into an error callback.
                    JSONObject channelObj = (JSONObject) obj.get("channel");
                    ChannelInfo channel = AppsService.parseChannelInfo(this.service, channelObj);
                    JSONArray programList = (JSONArray) obj.get("programList");
                    // The program array is handed to ProgramList exactly as it came from the
                    // reply, without parsing here.
                    ProgramList programs = new ProgramList(channel, programList);
    
                    Util.postSuccess(this.listener, programs);
                } catch (JSONException e) {
                    // After a parse failure the listener gets an error.
                    e.printStackTrace();
                    // The error has code 0 and carries the exception's own message, unlike the
                    // fixed text used for external inputs.
                    Util.postError(this.listener, new ServiceCommandError(0, e.getMessage(), null));
                }
            }

    public final AppsService service;
    public final TVControl.ProgramListListener listener;
}
