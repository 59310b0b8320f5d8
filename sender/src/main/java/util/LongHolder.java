package util;

/** A mutable long shared between the encoder drain and its callers (the last presentation time sent). */
public final class LongHolder {
    public long value;
}
