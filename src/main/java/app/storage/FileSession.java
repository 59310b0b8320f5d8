/*
 * Pairs a file backend with a replaceable stream handler, which starts as one DeviceCallbacks
 * instance shared by every new session.
 */
package app.storage;

import app.quaretix.DeviceCallbacks;
import filestore.FileBackend;

public final class FileSession {
    public static final DeviceCallbacks DEFAULT_HANDLER = new DeviceCallbacks();
    public final FileBackend file;
    public StreamHandler handler;

    public FileSession(FileBackend file2) {
        this.file = file2;
        this.handler = DEFAULT_HANDLER;
    }
}
