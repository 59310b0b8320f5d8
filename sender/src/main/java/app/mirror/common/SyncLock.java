/*
 * Empty class with no state or behaviour beyond its constructor.
 */
package app.mirror.common;

public final class SyncLock
{

    public SyncLock()
    {
    }
}
