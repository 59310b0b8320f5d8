package app.ssdp;

import java.net.DatagramPacket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

/** One received SSDP datagram: its first line and its headers (names in upper case). */
public final class SsdpMessage {
    public final DatagramPacket packet;
    public final String method;
    public final HashMap headers = new HashMap();

    public SsdpMessage(DatagramPacket packet) {
        this.packet = packet;
        String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
        String[] lines = text.split("\r?\n");
        this.method = lines.length > 0 ? lines[0].trim() : "";
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                this.headers.put(lines[i].substring(0, colon).trim().toUpperCase(Locale.US), lines[i].substring(colon + 1).trim());
            }
        }
    }
}
