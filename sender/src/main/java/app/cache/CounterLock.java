/*
 * Pairs a reentrant lock with a mutable int counter, both publicly exposed.
 */
package app.cache;

import java.util.concurrent.locks.ReentrantLock;

public final class CounterLock {
    public final ReentrantLock lock;

    public int count;

    public CounterLock() {
        lock = new ReentrantLock();
    }
}
