package app.ssdp;

import java.util.ArrayList;
import java.util.TimerTask;

import sockets.SsdpSockets;

/** Sends one M-SEARCH for each search target to the session's group. */
public final class SsdpRefreshTask extends TimerTask {
    @Override
    public final void run() {
        for (Object target : new ArrayList(SsdpClient.searchTargets)) {
            new SsdpSendTask("M-SEARCH * HTTP/1.1\r\nHOST: " + SsdpSockets.groupHost + ":" + SsdpSockets.groupPort
                    + "\r\nMAN: \"ssdp:discover\"\r\nMX: 3\r\nST: " + target + "\r\n\r\n").run();
        }
    }
}
