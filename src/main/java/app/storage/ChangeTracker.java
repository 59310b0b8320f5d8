/*
 * Holds three loosely typed fields whose contents depend on the constructor: a file backend with
 * atomic references, a context with a name and callback, or parallel per-slot arrays.
 * computeChanges uses only the array form, comparing each slot's count with its last seen active
 * flag and reporting transitions. A scan happens only while dirty is true, and the int constructor
 * leaves it false.
 */
package app.storage;

import android.content.Context;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import db.dao.Callback;
import log.Preconditions;
import filestore.FileBackend;

public final class ChangeTracker {
    public final Object changes;
    public boolean dirty;
    public final Serializable previous;
    public final Object values;

    public ChangeTracker(FileBackend inputStream, boolean z) {
        this.changes = inputStream;
        this.previous = new AtomicReference();
        this.dirty = z;
        // The initial RecorderCallback size is 8192 when z is true, else 1024, and the mark starts
        // false.
        this.values = new AtomicMarkableReference(new RecorderCallback(z ? 8192 : 1024), false);
    }

    public ChangeTracker(Context context, String str, Callback callback, boolean z) {
        Preconditions.checkNotNull(context, "context");
        Preconditions.checkNotNull(callback, "callback");
        this.values = context;
        this.previous = str;
        this.changes = callback;
        this.dirty = z;
    }

    /**
     * Parallel arrays of i slots: counts in values, last active flags in previous, and reusable
     * change codes in changes.
     */
    public ChangeTracker(int i) {
        this.values = new long[i];
        this.previous = new boolean[i];
        this.changes = new int[i];
    }

    /**
     * Per slot: 1 if it became active, 2 if it became inactive, 0 if unchanged.
     * Returns null when nothing is marked dirty.
     */
    public int[] computeChanges() {
        int i = 0;
        synchronized (this) {
            if (this.dirty) {
                // The casts assume the array-form constructor; the other forms throw
                // ClassCastException here.
                long[] jArr = (long[]) this.values;
                int length = jArr.length;
                int i2 = 0;
                while (i < length) {
                    long j = jArr[i];
                    int i3 = i2 + 1;
                    // A slot is active only when its count is positive, so previous true with
                    // count 0 yields code 2.
                    boolean z = j > 0;
                    if (z != ((boolean[]) this.previous)[i2]) {
                        ((int[]) this.changes)[i2] = z ? 1 : 2;
                    } else {
                        ((int[]) this.changes)[i2] = 0;
                    }
                    ((boolean[]) this.previous)[i2] = z;
                    i++;
                    i2 = i3;
                }
                this.dirty = false;
                // Returning a clone keeps callers off the internal array, which the next scan
                // overwrites.
                return ((int[]) this.changes).clone();
            }
            return null;
        }
    }
}
