// Plain stand-in for the Connect SDK's native key material (com.connectsdk.core.C; the native library is absent): holds no key, every value is empty.
package com.connectsdk.core;

public final class C {
    private C() {
    }

    public static String a() {
        return "";
    }

    public static String b(int index) {
        return "";
    }

    public static byte[] c(int length) {
        return new byte[length];
    }
}
