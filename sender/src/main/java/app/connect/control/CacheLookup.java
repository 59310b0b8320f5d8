/*
 * Holds a process-wide concurrent map keyed by string and returns the stored value, or null when
 * the key is absent.
 */
package app.connect.control;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheLookup {

    public static final ConcurrentHashMap entries = new ConcurrentHashMap();

    public static Object lookup(String str) {
        ConcurrentHashMap concurrentHashMap = entries;
        if (concurrentHashMap.containsKey(str)) {
            return concurrentHashMap.get(str);
        }
        return null;
    }
}
