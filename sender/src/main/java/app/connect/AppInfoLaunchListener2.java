/*
 * Second step of a launch by name: once an AppInfo has been found, asks the Netcast device to
 * launch it with no extra params, and reports the outcome, or any lookup error, to the stored
 * launch listener.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;

public final class AppInfoLaunchListener2 implements Launcher.AppInfoListener {
    public final NetcastDevice service;
    public final Launcher.AppLaunchListener launchListener;

    public AppInfoLaunchListener2(NetcastDevice netcastDevice, Launcher.AppLaunchListener appLaunchListener) {
        this.service = netcastDevice;
        this.launchListener = appLaunchListener;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(this.launchListener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be an AppInfo, such as the one AppListFinder builds from a matching
        // channel.
        this.service.launchAppWithInfo((AppInfo) obj, null, this.launchListener);
    }
}
