// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.capability.listeners;

public interface ResponseListener<T> extends ErrorListener {
    void onSuccess(T object);
}
