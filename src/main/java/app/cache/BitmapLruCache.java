/*
 * Weighs cache entries by each resource's reported size and, when a pool has been set, hands
 * removed entries to that pool's recycler with a true flag.
 */
package app.cache;

import engine.BitmapPool;
import engine.Resource;

import lru.LruCache;

public final class BitmapLruCache extends LruCache {

    public BitmapPool pool;

    public BitmapLruCache(long bitmapSize) {
        super(bitmapSize);
    }

    @Override
    public final int sizeOf(final Object item) {
        Resource value = (Resource) item;
        // A null entry counts as size 1, so it still uses part of the budget.
        int size = 1;
        if (value != null) {
            size = value.getSize();
        }
        return size;
    }

    // Evicted resources are handed back to the pool's recycler.
    @Override
    public final void entryRemoved(Object key, Object item) {
        Resource value = (Resource) item;
        if (pool != null && value != null) {
            pool.recycler.recycle(value, true);
        }
    }
}
