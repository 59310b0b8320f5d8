/*
 * Reacts to the running-app check made before media playback. If the receiver app is the one
 * running, commands are allowed and timeoutRunnable is run at once. Otherwise the relaunch
 * countdown starts afresh.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

public final class MediaLaunchAppInfoListener implements Launcher.AppInfoListener {
    public final ConnectionSession service;
    public final MediaPlayer.LaunchListener listener;


    public MediaLaunchAppInfoListener(ConnectionSession connectionSession, MediaPlayer.LaunchListener launchListener) {
        service = connectionSession;
        listener = launchListener;
    }


    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Util.postError(listener, serviceCommandError);
    }

    @Override
    public final void onSuccess(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        ConnectionSession connectionSession = service;
        if (appInfo != null && ConnectionSession.receiverId.equals(appInfo.getId())) {
            // Removing any queued timeoutRunnable first keeps it from running twice once it is
            // posted again.
            connectionSession.handler.removeCallbacks(connectionSession.timeoutRunnable);
            connectionSession.allowCommands = true;
            connectionSession.handler.post(connectionSession.timeoutRunnable);
            return;
        }
        ConnectionSession connectionSession2 = connectionSession;
        connectionSession2.handler.removeCallbacks(connectionSession2.stopRunnable);
        // Resetting lastUpdateTime to 0 gives the retry loop its full budget, and removing
        // stopRunnable first leaves only one check scheduled, 1500 ms out.
        connectionSession2.lastUpdateTime = 0L;
        connectionSession2.handler.postDelayed(connectionSession2.stopRunnable, 1500L);
    }
}
