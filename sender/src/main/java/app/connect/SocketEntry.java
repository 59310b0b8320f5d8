/*
 * Mutable record that ties a key and a name to a value, along with the socket it belongs to and a
 * timestamp that SocketEntryMatcher compares to keep the newest value.
 */
package app.connect;

import java.net.Socket;

public final class SocketEntry {
    public Socket socket;
    public long timestamp;
    public final Object key;
    public Object value;
    public final String name;

    public SocketEntry(Object key, String name, Object value) {
        this.key = key;
        this.value = value;
        this.name = name;
    }

    public static Object getValue(SocketEntry socketEntry) {
        return socketEntry.value;
    }

    public static Object getKey(SocketEntry socketEntry) {
        return socketEntry.key;
    }
}
