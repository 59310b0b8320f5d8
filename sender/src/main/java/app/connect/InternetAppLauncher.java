/*
 * Once app info has been fetched, launches the Netcast app named "Internet" using the id that info
 * carries and no params. The result, or any lookup error, goes to the launch listener.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

public final class InternetAppLauncher implements Launcher.AppInfoListener {
    public final NetcastDevice service;
    public final Launcher.AppLaunchListener listener;

    public InternetAppLauncher(NetcastDevice netcastDevice, Launcher.AppLaunchListener appLaunchListener) {
        this.service = netcastDevice;
        this.listener = appLaunchListener;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Only the id comes from the fetched info, while the app name is fixed.
        this.service.launchApplication("Internet", ((AppInfo) obj).getId(), null, this.listener);
    }
}
