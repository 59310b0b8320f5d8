// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.command;

import java.util.ArrayList;
import java.util.List;

public class URLServiceSubscription<T> extends ServiceCommand<T> implements ServiceSubscription<T> {
    private final List<T> listeners = new ArrayList<>();

    public URLServiceSubscription(ServiceCommandProcessor processor, String target, Object payload, com.connectsdk.service.capability.listeners.ResponseListener<?> listener) {
        super(processor, target, payload, listener);
    }

    @Override
    public T addListener(T listener) {
        listeners.add(listener);
        return listener;
    }

    @Override
    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    @Override
    public List<T> getListeners() {
        return listeners;
    }
}
