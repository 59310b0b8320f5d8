/*
 * Checks the result of a running-app query for the receiver and either hands off to the session's
 * timeoutRunnable or tries again. A failed query and a reply naming another app both count as a
 * miss. Each miss adds 1500 to the session's lastUpdateTime, relaunches the receiver and
 * reschedules stopRunnable. Once that total passes 10000, the listener reports a timeout to the
 * pending media request instead.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.command.ServiceCommandError;

/** Relaunches the receiver app every 1.5 s until it runs or 10 s have passed. */
public final class AppLaunchRetryListener implements Launcher.AppInfoListener {
    public final CheckRokuOnlineRunnable owner;

    public AppLaunchRetryListener(CheckRokuOnlineRunnable checkRokuOnlineRunnable) {
        owner = checkRokuOnlineRunnable;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        ConnectionSession connectionSession = owner.target;
        // lastUpdateTime serves as an elapsed-time counter here. Starting from 0, misses one to
        // six raise it to 1500 through 9000 and relaunch; the seventh reaches 10500 and gives up.
        long j = connectionSession.lastUpdateTime + 1500;
        connectionSession.lastUpdateTime = j;
        if (j > 10000) {
            // With no pending media request the timeout ends silently, with neither a relaunch nor
            // a callback.
            SocketEntry socketEntry = connectionSession.pendingMedia;
            if (socketEntry != null) {
                Util.postError((ErrorListener) socketEntry.value, new ServiceCommandError("start receiver timeout"));
                return;
            }
            return;
        }
        connectionSession.launchApp(ConnectionSession.receiverId, null);
        ConnectionSession connectionSession2 = connectionSession;
        connectionSession2.handler.postDelayed(connectionSession.stopRunnable, 1500);
    }

    @Override
    public final void onSuccess(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        ConnectionSession connectionSession = owner.target;
        // A null AppInfo counts as a miss, the same as a failed query.
        if (appInfo != null && ConnectionSession.receiverId.equals(appInfo.getId())) {
            ConnectionSession connectionSession2 = connectionSession;
            connectionSession2.handler.post(connectionSession2.timeoutRunnable);
            return;
        }
        long j = connectionSession.lastUpdateTime + 1500;
        connectionSession.lastUpdateTime = j;
        if (j > 10000) {
            SocketEntry socketEntry = connectionSession.pendingMedia;
            if (socketEntry != null) {
                Util.postError((ErrorListener) socketEntry.value, new ServiceCommandError("start receiver timeout"));
                return;
            }
            return;
        }
        connectionSession.launchApp(ConnectionSession.receiverId, null);
        ConnectionSession connectionSession3 = connectionSession;
        connectionSession3.handler.postDelayed(connectionSession.stopRunnable, 1500);
    }
}
