package sockets;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;

/**
 * The SSDP socket pair of one session, bound to the Wi-Fi address: a unicast socket that sends the
 * searches and gets the answers, and a multicast socket in the group that hears NOTIFY messages.
 */
public final class SsdpSockets {
    // The group address is a setting (system property ssdp.host): tests and the start run point it
    // at this machine.
    public static String groupHost = System.getProperty("ssdp.host", "239.255.255.250");
    public static int groupPort = 1900;

    public DatagramSocket unicastSocket;
    public MulticastSocket multicastSocket;
    public final InetSocketAddress multicastGroup;
    public final NetworkInterface networkInterface;

    public SsdpSockets(InetAddress localAddress) throws IOException {
        this.multicastGroup = new InetSocketAddress(groupHost, groupPort);
        this.networkInterface = NetworkInterface.getByInetAddress(localAddress);
        this.unicastSocket = new DatagramSocket(new InetSocketAddress(localAddress, 0));
        try {
            // A unicast group (a local responder) is only sent to: there is no group to join.
            if (this.multicastGroup.getAddress().isMulticastAddress()) {
                this.multicastSocket = new MulticastSocket(groupPort);
                this.multicastSocket.joinGroup(this.multicastGroup, this.networkInterface);
            } else {
                this.multicastSocket = new MulticastSocket();
            }
        } catch (IOException e) {
            this.unicastSocket.close();
            if (this.multicastSocket != null) {
                this.multicastSocket.close();
            }
            throw e;
        }
    }
}
