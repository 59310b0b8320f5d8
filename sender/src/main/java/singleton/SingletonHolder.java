package singleton;

/**
 * A Kotlin companion object (R8 merged companions into one class with a kind number); it carries
 * no state, so callers use it as a lock.
 */
public final class SingletonHolder {
    public final int kind;

    public SingletonHolder(int kind) {
        this.kind = kind;
    }
}
