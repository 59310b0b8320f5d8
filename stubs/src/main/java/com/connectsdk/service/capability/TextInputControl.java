// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.capability;

import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface TextInputControl extends CapabilityMethods {
    String Send = "TextInputControl.Send";
    String Enter = "TextInputControl.Enter";
    String Delete = "TextInputControl.Delete";

    interface TextInputStatusListener extends ResponseListener<TextInputStatusInfo> {
    }

    TextInputControl getTextInputControl();

    CapabilityPriorityLevel getTextInputControlCapabilityLevel();

    ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener);

    void sendText(String input);

    void sendEnter();

    void sendDelete();
}
