/*
 * Turns a raw JSON app-info reply into an AppInfo and delivers it to a Launcher.AppInfoListener,
 * while command failures are forwarded unchanged through Util.postError.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.json.JSONObject;

public final class AppInfoResponseListener implements ResponseListener {
    public final Launcher.AppInfoListener listener;

    public AppInfoResponseListener(Launcher.AppInfoListener
                                           listener) {
        this.listener = listener;
    }

    @Override public final void onError(ServiceCommandError
                                                error) {
        Util.postError(listener, error);
    }

    @Override public final void onSuccess(Object object) {
        JSONObject rawAppInfo = (JSONObject) object;
        AppInfo appInfo = new DefaultAppInfo();
        // optString yields an empty string for a missing "appId" or "appName", so an incomplete
        // reply still succeeds rather than erroring.
        appInfo.setId(rawAppInfo.optString("appId"));
        appInfo.setName(rawAppInfo.optString("appName"));
        // The full JSON object is kept as raw data for callers that need other fields.
        appInfo.setRawData(rawAppInfo);
        Util.postSuccess(listener, appInfo);
    }
}
