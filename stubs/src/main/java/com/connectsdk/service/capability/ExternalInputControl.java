// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface ExternalInputControl extends CapabilityMethods {
    interface ExternalInputListListener extends ResponseListener<Object> {
    }
}
