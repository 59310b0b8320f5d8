// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.command;

import java.util.List;

public interface ServiceSubscription<T> {
    T addListener(T listener);

    void removeListener(T listener);

    List<T> getListeners();
}
