/*
 * A Runnable whose fixed int type picks one job when run. Type 0 disconnects MirrorManager's
 * instance and reports RECEIVER_START_FAILED to listeners along with the receiver host. Type 1
 * queues a consent popup action at most once, type 2 refreshes TokenCache, and type 3 and every
 * other value loop forever, receiving UDP packets from the SSDP session's unicast or multicast
 * socket and passing each to SsdpClient.handleResponse. The loops end only when SsdpClient.session
 * becomes null, so clearing that shared static is what stops them.
 */
package mirror;

import action.Action;
import action.ActionManager;
import action.Priority;
import app.consent.ConsentPopAction;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import app.ssdp.SsdpClient;
import app.ssdp.SsdpMessage;
import com.dalvevan.mirror.sender.ui.MainActivity;
import com.common.impl.amazon.https.TokenCache;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import sockets.SsdpSockets;

public final class SyncTask implements Runnable {

    /**
     * Chooses the branch in run; any value other than 0 to 3 lands in the multicast receive loop.
     */
    public final int type;

    public SyncTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MirrorManager.instance.disconnect();
                MirrorManager.notifyListeners(2, MirrorError.RECEIVER_START_FAILED, MirrorManager.receiverHost, null);
                return;
            case 1: {
                String activeName = MainActivity.activityName;
                // rated is set to true before the other checks, so this block does its work at
                // most once while rated stays true, even when no consent form exists yet.
                if (!DeviceUtils.rated) {
                    DeviceUtils.rated = true;
                    if (DeviceUtils.consentForm != null) {
                        // Skips queueing when an action tagged GDPRUtil is already waiting, so
                        // only one popup action is queued at a time.
                        if (ActionManager.isQueued("GDPRUtil")) {
                            boolean debugEnabled = MirrorHelper.debugEnabled;
                        } else {
                            boolean debugEnabled = MirrorHelper.debugEnabled;
                            ActionManager.enqueue(new Action(ConsentPopAction.instance, Priority.PRIORITY_50, "GDPRUtil", 0));
                        }
                    }
                }
                return;
            }
            case 2:
                TokenCache.refresh();
                return;
            case 3:
                // Receive on the unicast socket until the session is cleared.
                while (true) {
                    // The session is read again on every pass, so clearing it ends the loop at the
                    // next iteration.
                    SsdpSockets sockets = SsdpClient.session;
                    if (sockets == null) {
                        return;
                    }
                    try {
                        // Each packet gets a fresh 1024-byte buffer; DatagramSocket.receive drops
                        // any bytes of a longer datagram past 1024.
                        byte[] buffer = new byte[1024];
                        DatagramPacket packet = new DatagramPacket(buffer, 1024);
                        DatagramSocket socket = sockets.unicastSocket;
                        // When the socket is null nothing is received, and the unfilled packet is
                        // still passed on to handleResponse.
                        if (socket != null) {
                            socket.receive(packet);
                        }
                        SsdpClient.handleResponse(new SsdpMessage(packet));
                    } catch (Exception ignored) {
                    }
                }
            default:
                // Receive on the multicast socket until the session is cleared.
                while (true) {
                    SsdpSockets sockets = SsdpClient.session;
                    if (sockets == null) {
                        return;
                    }
                    try {
                        byte[] buffer = new byte[1024];
                        DatagramPacket packet = new DatagramPacket(buffer, 1024);
                        // Same loop as type 3, except that it reads from the multicast socket.
                        DatagramSocket socket = sockets.multicastSocket;
                        if (socket != null) {
                            socket.receive(packet);
                        }
                        SsdpClient.handleResponse(new SsdpMessage(packet));
                    } catch (Exception ignored) {
                    }
                }
        }
    }
}
