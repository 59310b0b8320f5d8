/*
 * Response handler for AppsService with two roles picked by mode. Mode 0 turns a JSON array of
 * apps into ChannelInfo2 entries that replace service.channels. Any other mode ignores the payload
 * and drives the service's request queue, sending the next pending request or marking the queue
 * idle, whether the request succeeded or failed.
 */
package app.connect;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InstalledAppsListener implements ResponseListener {
    public final int mode;

    public final AppsService service;

    private void discardError(ServiceCommandError error) {}

    /**
     * Mode 0 ignores errors, leaving channels as they were.
     */
    @Override public final void onError(ServiceCommandError error) {
        if (mode != 0) {
            AppsService service = this.service;
            // Continue with the next queued request, or mark the queue idle
            if (service.pendingRequests.size() > 0) {
                service.sendNextRequest();
            } else {
                service.requestInProgress = false;
            }
        }
    }

    @Override public final void onSuccess(Object response) {
        if (mode != 0) {
            AppsService service = this.service;
            if (service.pendingRequests.size() > 0) {
                service.sendNextRequest();
            } else {
                service.requestInProgress = false;
            }
            return;
        }
        JSONArray result = (JSONArray) response;
        AppsService service = this.service;
        if (result != null) {
            try {
                // A null or empty array leaves the previous channel list intact instead of
                // clearing it.
                if (result.length() > 0) {
                    ArrayList channels = service.channels;
                    channels.clear();
                    for (int i = 0; i < result.length(); ++i) {
                        Object item = result.get(i);
                        // Entries that are not JSON objects are skipped.
                        if (item instanceof JSONObject) {
                            String icon = ((JSONObject) item).optString("largeIcon");
                            // The large icon is preferred and the plain icon is the fallback; both
                            // may be empty, giving an empty icon string.
                            if (icon.isEmpty()) {
                                icon = ((JSONObject) item).optString("icon");
                            }
                            channels.add(new app.mirror.device.ChannelInfo2(service.serviceDescription.getUUID(),
                                    ((JSONObject) item).optString("id"),
                                    ((JSONObject) item).optString("title"), icon));
                        }
                    }
                }
            } catch (Exception e) {
                // A failure partway through leaves channels holding only the entries added before
                // it.
                e.printStackTrace();
            } }
    }

    public InstalledAppsListener(AppsService
                                         client, int mode) {
        this.mode = mode;
        this.service = client;
    }
}
