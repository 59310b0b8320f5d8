/*
 * Declares lookup of a cached File by key and writing of pending work under a key.
 */
package app.cache;

import app.image.codec.Key;
import common.PendingWork;

import java.io.File;

public interface DiskCache {
    File getFile(Key key);

    void write(Key key, PendingWork pendingwork);
}
