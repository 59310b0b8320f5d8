package hashing;

// One step of a generated hashCode over a String field (the same as app.dispatch.AtomicHelpers.hashMix).
public final class HashUtils {

    public static int addHash(int hash, int factor, String value) {
        return (value.hashCode() + hash) * factor;
    }
}
