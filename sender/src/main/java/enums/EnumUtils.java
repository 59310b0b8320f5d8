package enums;

// Helpers for enums the compiler turned into ints: a value is its constant's ordinal + 1, 0 is null.
public final class EnumUtils {

    public static int[] valuesOf(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return ordinal(value);
    }

    public static int hash(int value) {
        return ordinal(value);
    }

    public static int enumHash(int value) {
        return ordinal(value);
    }
}
