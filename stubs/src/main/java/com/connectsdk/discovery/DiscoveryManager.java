// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.discovery;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Finds devices by SSDP: sends an M-SEARCH for each registered service's search target, reads the
 * answers, fetches each answer's device description (LOCATION) and hands matching services to a
 * ConnectableDevice per IP address. Searches repeat every 10 s; a device not heard for 60 s is lost.
 */
public class DiscoveryManager {
    public enum PairingLevel {
        OFF, ON
    }

    /** Where M-SEARCH requests go: the SSDP group, or the system property ssdp.host (tests, start run). */
    public static String searchHost = System.getProperty("ssdp.host", "239.255.255.250");
    public static int searchPort = 1900;

    private static final int SEARCH_INTERVAL_MS = 10000;
    private static final long LOST_AFTER_MS = 60000;

    private static DiscoveryManager instance;

    private final Map<Class<?>, DiscoveryFilter> serviceClasses = new LinkedHashMap<>();
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final Map<String, Long> lastSeen = new HashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private Thread searchThread;
    private DatagramSocket socket;

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stop();
            instance = null;
        }
    }

    /** Registers a service class by its static discoveryFilter(); it is made with (ServiceDescription, ServiceConfig). */
    public synchronized void registerDeviceService(Class<?> serviceClass) {
        try {
            DiscoveryFilter filter = (DiscoveryFilter) serviceClass.getMethod("discoveryFilter").invoke(null);
            if (filter != null) {
                serviceClasses.put(serviceClass, filter);
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public synchronized void unregisterDeviceService(Class<?> serviceClass) {
        serviceClasses.remove(serviceClass);
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public PairingLevel getPairingLevel() {
        return pairingLevel;
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public synchronized void start() {
        if (searchThread != null) {
            return;
        }
        searchThread = new Thread(this::searchLoop, "SSDP discovery");
        searchThread.setDaemon(true);
        searchThread.start();
    }

    public synchronized void stop() {
        if (searchThread != null) {
            searchThread.interrupt();
            searchThread = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    private void searchLoop() {
        Thread self = Thread.currentThread();
        try (DatagramSocket datagramSocket = new DatagramSocket()) {
            synchronized (this) {
                socket = datagramSocket;
            }
            datagramSocket.setSoTimeout(1000);
            byte[] buffer = new byte[2048];
            long nextSearch = 0;
            while (!self.isInterrupted()) {
                long now = System.currentTimeMillis();
                if (now >= nextSearch) {
                    sendSearches(datagramSocket);
                    dropLostDevices(now);
                    nextSearch = now + SEARCH_INTERVAL_MS;
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    datagramSocket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                String ip = packet.getAddress().getHostAddress();
                Util.runInBackground(() -> handleAnswer(text, ip));
            }
        } catch (IOException e) {
            if (!self.isInterrupted()) {
                notifyFailed(new ServiceCommandError(0, "SSDP discovery failed: " + e.getMessage()));
            }
        }
    }

    private void sendSearches(DatagramSocket datagramSocket) throws IOException {
        List<String> targets = new ArrayList<>();
        synchronized (this) {
            for (DiscoveryFilter filter : serviceClasses.values()) {
                if (!targets.contains(filter.serviceFilter)) {
                    targets.add(filter.serviceFilter);
                }
            }
        }
        InetAddress address = InetAddress.getByName(searchHost);
        for (String target : targets) {
            String request = "M-SEARCH * HTTP/1.1\r\n"
                    + "HOST: " + searchHost + ":" + searchPort + "\r\n"
                    + "MAN: \"ssdp:discover\"\r\n"
                    + "MX: 5\r\n"
                    + "ST: " + target + "\r\n\r\n";
            byte[] data = request.getBytes(StandardCharsets.UTF_8);
            datagramSocket.send(new DatagramPacket(data, data.length, address, searchPort));
        }
    }

    /** Reads one SSDP answer (or NOTIFY): headers ST/NT, USN and LOCATION. */
    void handleAnswer(String text, String ip) {
        Map<String, String> headers = new HashMap<>();
        String[] lines = text.split("\r?\n");
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toUpperCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
            }
        }
        if ("ssdp:byebye".equals(headers.get("NTS"))) {
            return;
        }
        String target = headers.containsKey("ST") ? headers.get("ST") : headers.get("NT");
        String location = headers.get("LOCATION");
        String usn = headers.get("USN");
        if (target == null || location == null || usn == null) {
            return;
        }
        String uuid = usn.startsWith("uuid:") ? usn.substring(5).split("::")[0] : usn;
        ServiceDescription description = new ServiceDescription(target, uuid, ip);
        try {
            URL url = new URL(location);
            description.setPort(url.getPort() == -1 ? url.getDefaultPort() : url.getPort());
            readDeviceDescription(url, description);
        } catch (Exception e) {
            // A description that cannot be read leaves the answer unused.
            return;
        }
        addService(description);
    }

    private static void readDeviceDescription(URL url, ServiceDescription description) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            description.setDeviceInfo(tag(document, "friendlyName"), tag(document, "manufacturer"),
                    tag(document, "modelName"), tag(document, "modelNumber"),
                    tag(document, "modelDescription"), tag(document, "sec:ProductCap"));
        } finally {
            connection.disconnect();
        }
    }

    private static String tag(Document document, String name) {
        NodeList nodes = document.getElementsByTagName(name);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
    }

    private void addService(ServiceDescription description) {
        ConnectableDevice device;
        boolean added = false;
        boolean changed;
        synchronized (this) {
            device = devices.get(description.getIpAddress());
            if (device == null) {
                device = new ConnectableDevice(description);
                changed = false;
            } else {
                changed = device.update(description);
            }
            for (Map.Entry<Class<?>, DiscoveryFilter> entry : serviceClasses.entrySet()) {
                DiscoveryFilter filter = entry.getValue();
                if (!filter.matches(description) || device.hasService(filter.serviceId)) {
                    continue;
                }
                try {
                    DeviceService service = (DeviceService) entry.getKey()
                            .getConstructor(ServiceDescription.class, ServiceConfig.class)
                            .newInstance(description, new ServiceConfig(description.getUUID()));
                    device.addService(filter.serviceId, service);
                    changed = true;
                } catch (ReflectiveOperationException | ClassCastException e) {
                    e.printStackTrace();
                }
            }
            // A device is shown once one of its answers matched a registered service.
            if (!device.getServices().isEmpty()) {
                lastSeen.put(description.getIpAddress(), System.currentTimeMillis());
                if (!devices.containsKey(description.getIpAddress())) {
                    devices.put(description.getIpAddress(), device);
                    added = true;
                }
            }
        }
        final ConnectableDevice found = device;
        if (added) {
            Util.runOnUI(() -> {
                for (DiscoveryManagerListener listener : listeners) {
                    listener.onDeviceAdded(this, found);
                }
            });
        } else if (changed && devices.containsValue(device)) {
            Util.runOnUI(() -> {
                for (DiscoveryManagerListener listener : listeners) {
                    listener.onDeviceUpdated(this, found);
                }
            });
        }
    }

    private void dropLostDevices(long now) {
        List<ConnectableDevice> lost = new ArrayList<>();
        synchronized (this) {
            Iterator<Map.Entry<String, ConnectableDevice>> iterator = devices.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ConnectableDevice> entry = iterator.next();
                Long seen = lastSeen.get(entry.getKey());
                if (seen == null || now - seen > LOST_AFTER_MS) {
                    iterator.remove();
                    lastSeen.remove(entry.getKey());
                    lost.add(entry.getValue());
                }
            }
        }
        for (ConnectableDevice device : lost) {
            Util.runOnUI(() -> {
                for (DiscoveryManagerListener listener : listeners) {
                    listener.onDeviceRemoved(this, device);
                }
            });
        }
    }

    private void notifyFailed(ServiceCommandError error) {
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener listener : listeners) {
                listener.onDiscoveryFailed(this, error);
            }
        });
    }
}
