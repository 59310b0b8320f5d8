package db.dao;

import java.util.Set;

/**
 * 键集合处理器
 */
public abstract class KeySetHandler
{
    /**
     * handleKeys takes a raw Set, so element types are not checked.
     */
    public KeySetHandler()
    {
    }

    /**
     * 处理键集合
     *
     * @param keys 键值集合
     */
    public abstract void handleKeys(Set keys);
}
