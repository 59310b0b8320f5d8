/*
 * Bridges an app launch reply back to the LaunchSessionCreator that started it. An error goes to
 * the creator's listener unchanged, while a success is first recorded on the creator's
 * NetcastDevice and then handed to the same listener.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;

/** Forwards the launch result to the owner's listener and remembers the first launch session. */
public final class AppLaunchRelay implements Launcher.AppLaunchListener {
    public final LaunchSessionCreator owner;

    public AppLaunchRelay(LaunchSessionCreator owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(ServiceCommandError e) {
        Util.postError(owner.listener, e);
    }

    @Override
    public final void onSuccess(Object obj) {
        LaunchSession session = (LaunchSession) obj;
        LaunchSessionCreator context = owner;
        NetcastDevice device = context.service;
        // A session already held is kept, so later launches reach the listener without replacing
        // it.
        if (device.launchSession == null) {
            device.launchSession = session;
        }
        Util.postSuccess(context.listener, session);
    }

}
