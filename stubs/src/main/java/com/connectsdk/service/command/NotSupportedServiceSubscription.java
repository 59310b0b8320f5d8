// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.command;

import java.util.ArrayList;
import java.util.List;

/** A subscription for a capability the service lacks: it keeps listeners but nothing ever notifies them. */
public class NotSupportedServiceSubscription<T> implements ServiceSubscription<T> {
    private final List<T> listeners = new ArrayList<>();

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
