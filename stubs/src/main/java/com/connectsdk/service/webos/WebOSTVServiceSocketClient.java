// Part of the Connect SDK replacement (the library is not served here): LG webOS control, a plain stand-in that talks to no TV.
package com.connectsdk.service.webos;

/** The TV's SSAP control socket; this stand-in connects to nothing. */
public class WebOSTVServiceSocketClient {
    private Object listener;

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public void disconnect() {
    }
}
