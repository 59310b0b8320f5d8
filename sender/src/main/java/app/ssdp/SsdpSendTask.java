/*
 * Sends one fixed text payload as a UTF-8 datagram from the current SsdpClient session's unicast
 * socket to that session's multicast group address each time it runs.
 */
package app.ssdp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import sockets.SsdpSockets;

public final class SsdpSendTask extends TimerTask {
    public final String payload;

    public SsdpSendTask(String str) {
        super();
        this.payload = str;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        try {
            // The session is read on each run, so the task uses whatever sockets are current at
            // that moment; with no session, an empty payload or no unicast socket it does nothing,
            // and send errors are swallowed.
            SsdpSockets sockets = SsdpClient.session;
            if (sockets != null) {
                String strData = this.payload;
                Intrinsics.checkNotNullParameter(strData, "data");
                if (strData.length() > 0) {
                    DatagramSocket datagramSocket = sockets.unicastSocket;
                    if (datagramSocket != null) {
                        byte[] bytes = strData.getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        datagramSocket.send(new DatagramPacket(bytes, bytes.length, sockets.multicastGroup));
                    }
                }
            }
        } catch (Exception unused) {
        }
    }
}
