/*
 * Converts a JSON reply holding an "apps" array into a list of AppInfo objects for a
 * Launcher.AppListListener. Unlike the single-app listener, every key is required, so one
 * malformed entry fails the whole reply instead of being skipped; errors from the command itself
 * pass through unchanged.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppListResponseListener implements ResponseListener {
    public final Launcher.AppListListener listener;

    public AppListResponseListener(Launcher.AppListListener
                                           listener) {
        this.listener = listener;
    }

    @Override public final void onError(ServiceCommandError
                                                error) {
        Util.postError(listener, error);
    }

    /**
     * Expects an "apps" array whose entries each have "id" and "title". A missing key throws
     * JSONException, which is printed and then posted to the listener as an error.
     */
    @Override public final void onSuccess(Object object) {
        try {
            JSONArray jsonArray = (JSONArray) ((JSONObject) object).get("apps");
            // Raw list that holds only DefaultAppInfo entries, in the array's order.
            ArrayList list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); ++i) {
                // getJSONObject throws if an entry is not an object, which also lands in the catch
                // below.
                JSONObject rawAppInfo = jsonArray.getJSONObject(i);
                AppInfo appInfo = new DefaultAppInfo();
                appInfo.setId(rawAppInfo.getString("id"));
                appInfo.setName(rawAppInfo.getString("title"));
                appInfo.setRawData(rawAppInfo);
                list.add(appInfo);
            }
            // Posted only after every entry parsed, so the listener never sees a partial list.
            Util.postSuccess(listener, list);
        } catch (JSONException
                e) {
            e.printStackTrace();
            Util.postError(listener, new ServiceCommandError(e.getMessage()));
        } }
}
