/*
 * Used as a callback over key and entry pairs. Among entries bound to the owner's socket, it
 * copies the timestamp and value of any newer one into the target entry, so after a full pass the
 * target holds the latest.
 */
package app.connect;

import java.net.Socket;
import java.util.function.BiConsumer;

import tabs.MultiTask;

public final class SocketEntryMatcher implements BiConsumer {
    public final MultiTask owner;
    public final SocketEntry entry;

    public SocketEntryMatcher(MultiTask authenticationRunnable, SocketEntry socketEntry) {
        this.owner = authenticationRunnable;
        this.entry = socketEntry;
    }

    @Override
    public final void accept(Object str, Object obj) {
        SocketEntry socketEntry = (SocketEntry) obj;
        // Keep the newest value among the entries bound to the owner's socket
        if ((Socket) this.owner.payload == socketEntry.socket && socketEntry.timestamp > this.entry.timestamp) {
            this.entry.timestamp = socketEntry.timestamp;
            this.entry.value = socketEntry.value;
        }
    }
}
