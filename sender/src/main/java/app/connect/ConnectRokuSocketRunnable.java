/*
 * Opens a TCP connection to the device, starts a reader thread on it and sends the pending media
 * command, retrying once after a delay on failure and otherwise reporting the error.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ErrorListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.net.Socket;

import tabs.MultiTask;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectRokuSocketRunnable implements Runnable {
    public final ConnectionSession target;

    public ConnectRokuSocketRunnable(ConnectionSession service) {
        this.target = service;
    }

    @Override
    public final void run() {
        ConnectionSession service = this.target;
        try {
            // Any earlier receiver thread is stopped first so one session never keeps two readers.
            service.destroyRokuReceiverThread();
            // The Socket constructor connects at once and throws if the device at port 9231 is
            // unreachable, sending control to the catch block.
            Socket socket = new Socket(service.serviceDescription.getIpAddress(), 9231);
            Intrinsics.checkNotNull(new StringBuilder().append("connectToRokuReceiverRunnable new Socket ").append(socket).toString(), "msg");
            service.socket = socket;
            // The thread is kept in receiverThread so a later destroyRokuReceiverThread call can
            // stop it.
            Thread thread = new Thread(new MultiTask(21, service, socket));
            thread.start();
            service.receiverThread = thread;
            ConnectionSession.sendMediaCommand(service, socket);
        } catch (Exception e) {
            Intrinsics.checkNotNull(new StringBuilder().append("connectToRokuReceiverRunnable socket exception -> ").append(e).toString(), "msg");
            service.destroyRokuReceiverThread();
            service.closeSocket();
            // first failure retries once after a delay, later failures are reported to the caller
            if (service.allowCommands) {
                // Clearing the flag makes the next failure take the error branch, so the delayed
                // retry is posted at most once per reset of allowCommands.
                service.allowCommands = false;
                service.handler.postDelayed(service.timeoutRunnable, 1500);
            } else {
                // The error goes to the listener held in pendingMedia's value; with no pending
                // media nobody is told.
                SocketEntry socketEntry = service.pendingMedia;
                if (socketEntry != null) {
                    Util.postError((ErrorListener) socketEntry.value, new ServiceCommandError(new StringBuilder().append(" play failed, ").append(e.toString()).toString()));
                }
            }
        }
    }
}
