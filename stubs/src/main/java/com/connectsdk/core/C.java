// Plain stand-in for the Connect SDK native key material (com.connectsdk.core.C; the native library is absent): holds no key.
package com.connectsdk.core;

public class C {
}
