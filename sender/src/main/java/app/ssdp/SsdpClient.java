/*
 * Runs SSDP discovery as a process-wide singleton that keeps all its state in static fields.
 * start() opens SsdpSockets on the first IPv4 address of the network that NetworkMonitor holds as
 * its Wi-Fi network, schedules a repeating SsdpRefreshTask and starts a receive thread and a send
 * thread. stop() cancels the timer, interrupts both threads and closes the sockets.
 * handleResponse() filters incoming SsdpMessages by searchTargets and takes the device uuid from
 * USN. It stores wake-up MAC addresses by sender IP and, for a uuid not yet in devicesByUuid,
 * hands the LOCATION URL to a background DiscoveryTask.
 */
package app.ssdp;

import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.emoji2.text.DiscoveryTask;

import com.connectsdk.core.Util;

import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.tasks.ConnectivityTask;

import mirror.SyncTask;

import net.syrovel.NetworkMonitor;

import sockets.SsdpSockets;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class SsdpClient {
    public static boolean enabled;
    public static Timer refreshTimer;
    public static Thread receiveThread;
    public static Thread sendThread;
    public static SsdpSockets session;
    public static boolean started;
    public static final SsdpClient INSTANCE = new SsdpClient();
    /**
     * Takes the text after "uuid:" up to the first "::" or the end:
     * "uuid:abcd-1234::upnp:rootdevice" gives "abcd-1234", and "uuid:abcd-1234" gives the same.
     */
    public static final Pattern uuidPattern = Pattern.compile("(?<=uuid:)(.+?)(?=(::)|$)");
    public static final LinkedHashSet pendingDevices = new LinkedHashSet();
    /**
     * Device or service types accepted by handleResponse; a message whose NT or ST value is not in
     * this set is ignored.
     */
    public static final LinkedHashSet searchTargets = new LinkedHashSet();
    /**
     * uuid to the first SsdpMessage seen for it; an entry here marks the device as already passed
     * on to discovery.
     */
    public static final ConcurrentHashMap devicesByUuid = new ConcurrentHashMap();
    // Keyed by uuid: the loaded description of each device.
    public static final ConcurrentHashMap<String, DeviceDescription> foundDeviceMap = new ConcurrentHashMap<>();
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Sender IP address string to the last MAC address found in that sender's WAKEUP header.
     */
    public static final ConcurrentHashMap macAddresses = new ConcurrentHashMap();
    public static final SyncTask receiveTask = new SyncTask(3);
    public static final SyncTask sendTask = new SyncTask(4);
    public static final ConnectivityTask heartbeat = new ConnectivityTask(1);

    // Records wake-up MAC addresses and loads the description of each newly seen device.
    public static void handleResponse(SsdpMessage ssdpMessage) {
        String string;
        HashMap map = ssdpMessage.headers;
        // Messages with no headers or an empty method are dropped before any lookup.
        if (map.isEmpty() || ssdpMessage.method.length() == 0) {
            return;
        }
        // NOTIFY announcements carry their type in NT, search responses in ST.
        if ("NOTIFY * HTTP/1.1".equals(ssdpMessage.method)) {
            string = (String) map.get("NT");
        } else {
            string = (String) map.get("ST");
        }
        String str = string;
        // M-SEARCH requests are never handled, and the type must be one of searchTargets.
        if (str != null && !"M-SEARCH * HTTP/1.1".equals(ssdpMessage.method) && searchTargets.contains(str)) {
            String str2 = (String) map.get("USN");
            if (str2 == null || str2.length() == 0) {
                return;
            }
            Matcher matcher = uuidPattern.matcher(str2);
            if (!matcher.find()) {
                return;
            }
            String strGroup = matcher.group();
            // A byebye announcement stops here, so it neither records a MAC address nor changes
            // devicesByUuid.
            if ("ssdp:byebye".equals(map.get("NTS"))) {
                return;
            }
            String str3 = (String) map.get("LOCATION");
            if (str3 != null && str3.length() != 0) {
                String string2 = null;
                InetAddress address = ssdpMessage.packet.getAddress();
                if (address != null) {
                    string2 = address.getHostAddress();
                }
                String str4 = (String) map.get("WAKEUP");
                if (str4 != null && string2 != null) {
                    // Matches six hex pairs joined by ':' or '-', e.g.
                    // "MAC=AA:BB:CC:DD:EE:FF;Timeout=10" yields "AA:BB:CC:DD:EE:FF"; if several
                    // match, the last one stays in the map.
                    Matcher matcher2 = Pattern.compile("([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})").matcher(str4);
                    while (matcher2.find()) {
                        String strGroup2 = matcher2.group();
                        Intrinsics.checkNotNullExpressionValue(strGroup2, "macAddress");
                        if (strGroup2.length() == 0) {
                            break;
                        }
                        macAddresses.put(string2, strGroup2);
                    }
                }
                // Only the first message for a uuid starts a DiscoveryTask; later announcements of
                // the same device, even with a different LOCATION, do not reach it.
                SsdpMessage ssdpMessage2 = (SsdpMessage) devicesByUuid.get(strGroup);
                if (ssdpMessage2 == null) {
                    ConcurrentHashMap concurrentHashMap = devicesByUuid;
                    Intrinsics.checkNotNullExpressionValue(strGroup, "uuid");
                    concurrentHashMap.put(strGroup, ssdpMessage);
                    Util.runInBackground(new DiscoveryTask(2, str3, strGroup, str));
                }
            }
        }
    }

    public static void start() {
        // started guards the whole body, so repeated calls do nothing until stop() clears it.
        if (!started) {
            started = true;
            SsdpSockets sockets = session;
            // Opens a new session on the Wi-Fi IPv4 address unless both sockets are connected.
            if (sockets == null || sockets.unicastSocket == null || !sockets.unicastSocket.isConnected() || sockets.multicastSocket == null || !sockets.multicastSocket.isConnected()) {
                try {
                    InetAddress localIpAddress = null;
                    Network network = NetworkMonitor.wifiNetwork;
                    if (network != null) {
                        ConnectivityManager connectivityManager = NetworkMonitor.connectivityManager;
                        if (connectivityManager != null) {
                            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                            if (networkCapabilities != null && networkCapabilities.hasTransport(1)) {
                                ConnectivityManager connectivityManager2 = NetworkMonitor.connectivityManager;
                                LinkProperties linkProperties = connectivityManager2 != null ? connectivityManager2.getLinkProperties(network) : null;
                                if (linkProperties != null) {
                                    List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
                                    if (linkAddresses != null) {
                                        Iterator<LinkAddress> it = linkAddresses.iterator();
                                        while (it.hasNext()) {
                                            LinkAddress next = it.next();
                                            if (next.getAddress() instanceof Inet4Address) {
                                                localIpAddress = next.getAddress();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // With no IPv4 address found, or if socket creation throws, session keeps its
                    // previous value, which may be null; the timer and threads below still start.
                    if (localIpAddress != null) {
                        session = new SsdpSockets(localIpAddress);
                    }
                } catch (Exception unused) {
                }
            }
            refreshTimer = new Timer();
            Timer timer = refreshTimer;
            if (timer != null) {
                // First refresh after 100 ms, then one every 10000 ms.
                timer.schedule(new SsdpRefreshTask(), 100L, 10000L);
            }
            // New Thread objects wrap the same receiveTask and sendTask instances on every start.
            receiveThread = new Thread(receiveTask);
            sendThread = new Thread(sendTask);
            Thread thread = receiveThread;
            if (thread != null) {
                thread.start();
            }
            Thread thread2 = sendThread;
            if (thread2 != null) {
                thread2.start();
            }
        }
    }

    public static void stop() {
        // Clearing started first lets a later start() run its body again; the timer and thread
        // fields nulled below are recreated there.
        started = false;
        Timer timer = refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        refreshTimer = null;
        Thread thread = receiveThread;
        if (thread != null) {
            // interrupt() only signals the threads; stop() does not wait for them to finish.
            thread.interrupt();
        }
        receiveThread = null;
        Thread thread2 = sendThread;
        if (thread2 != null) {
            thread2.interrupt();
        }
        sendThread = null;
        SsdpSockets sockets = session;
        if (sockets != null) {
            // Leaving the multicast group sits in its own try so that a failure there does not
            // keep the sockets from being closed.
            try {
                MulticastSocket multicastSocket = sockets.multicastSocket;
                if (multicastSocket != null) {
                    multicastSocket.leaveGroup(sockets.multicastGroup, sockets.networkInterface);
                }
            } catch (Exception unused) {
            }
            DatagramSocket datagramSocket = sockets.multicastSocket;
            if (datagramSocket != null) {
                datagramSocket.close();
            }
            sockets.multicastSocket = null;
            DatagramSocket datagramSocket2 = sockets.unicastSocket;
            if (datagramSocket2 != null) {
                if (!datagramSocket2.isClosed()) {
                    datagramSocket2.close();
                }
                datagramSocket2.disconnect();
                datagramSocket2.close();
            }
            sockets.unicastSocket = null;
        }
        // With session null, SsdpSendTask sends nothing until start() opens a new session.
        session = null;
    }
}
