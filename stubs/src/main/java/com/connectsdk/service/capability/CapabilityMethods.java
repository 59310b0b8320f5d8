// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.capability;

import java.util.regex.Pattern;

public interface CapabilityMethods {
    /** Finds the capability group in a wildcard name such as "MediaPlayer.Any". */
    Pattern ANY_PATTERN = Pattern.compile(".+(?=\\.Any)");

    enum CapabilityPriorityLevel {
        NOT_SUPPORTED, HIGH, VERY_HIGH
    }
}
