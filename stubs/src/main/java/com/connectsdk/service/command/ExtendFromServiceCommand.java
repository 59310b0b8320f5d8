// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.command;

import com.connectsdk.service.capability.listeners.ResponseListener;

public class ExtendFromServiceCommand<T> extends ServiceCommand<T> {
    public ExtendFromServiceCommand(ServiceCommandProcessor processor, String target, Object payload, ResponseListener<?> listener) {
        super(processor, target, payload, listener);
    }
}
