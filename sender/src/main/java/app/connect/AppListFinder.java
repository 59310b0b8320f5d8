/*
 * Scans a channel list for the entry whose name equals the wanted id, ignoring case, and gives an
 * AppInfo built from it to AppInfoLaunchListener2, which then launches it. Only the first match is
 * used, and a null list or no match gives an error.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.Iterator;
import java.util.List;

import app.mirror.device.ChannelInfo2;

public final class AppListFinder implements ResponseListener {
    public final String appId;
    public final AppInfoLaunchListener2 listener;

    public AppListFinder(String appId, AppInfoLaunchListener2 appInfoLaunchListener2) {
        this.appId = appId;
        this.listener = appInfoLaunchListener2;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean found = false;
        List list = (List) obj;
        AppInfoLaunchListener2 appInfoLaunchListener2 = this.listener;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ChannelInfo2 channelInfo2 = (ChannelInfo2) it.next();
                // The field named appId is compared with channelName, not channelId: for example,
                // "netflix" matches a channel named "Netflix", and the AppInfo then takes that
                // channel's id.
                if (this.appId.equalsIgnoreCase(channelInfo2.channelName)) {
                    AppInfo appInfo = new DefaultAppInfo();
                    appInfo.setId(channelInfo2.channelId);
                    appInfo.setName(channelInfo2.channelName);
                    Util.postSuccess(appInfoLaunchListener2, appInfo);
                    found = true;
                    // Stopping at the first match means exactly one success is posted.
                    break;
                }
            }
        }
        if (!found) {
            Util.postError(appInfoLaunchListener2, new ServiceCommandError(0, "Unable to find the App with id", null));
        }
    }
}
