package com.google.android.gms.ads.internal.client;

import java.util.HashMap;

// The program's own helpers that the compiler outlined into this package (not the ads SDK).
public final class OutlinedHelpers {

    // Null check of an enum turned into an int (0 stands for null).
    public static void checkEnumNotNull(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static String concat5(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String appendFour(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    // A map holding one entry (the start of a request's parameters).
    public static HashMap hashMapOfOne(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
