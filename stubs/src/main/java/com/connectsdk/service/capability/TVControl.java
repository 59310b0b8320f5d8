// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface TVControl extends CapabilityMethods {
    interface ChannelListener extends ResponseListener<Object> {
    }

    interface ProgramListListener extends ResponseListener<Object> {
    }

    interface State3DModeListener extends ResponseListener<Object> {
    }
}
