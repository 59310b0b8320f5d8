// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.capability;

import java.util.List;

/** Program channels (apps shown as channels); opening one is declared by the services' own base class. */
public interface ChannelControl extends CapabilityMethods {
    ChannelControl getChannelControl();

    CapabilityPriorityLevel getChannelControlCapabilityLevel();

    List getChannel();

    void requestChannel();

    void openEManual();
}
