package app.connect;

import app.mirror.device.ChannelInfo2;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.List;

/** Turns the Roku app list into the session's channels, then fetches their icons one by one. */
public final class ChannelListLoader implements Launcher.AppListListener {
    public final ConnectionSession service;

    public ChannelListLoader(ConnectionSession service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object object) {
        service.channels.clear();
        for (Object item : (List) object) {
            AppInfo app = (AppInfo) item;
            service.channels.add(new ChannelInfo2(service.serviceDescription.getUUID(), app.getId(), app.getName(), ""));
        }
        service.fetchChannelIcon();
    }

    @Override
    public void onError(ServiceCommandError error) {
    }
}
