// Part of the Connect SDK replacement (the library is not served here): LG webOS control, a plain stand-in that talks to no TV.
package com.connectsdk.service.webos;

/** The TV's pointer socket; this stand-in opens nothing and moves no pointer. */
public class WebOSTVMouseSocketConnection {
    public interface WebOSTVMouseSocketListener {
        void onConnected();
    }

    public final String socketPath;
    public final WebOSTVMouseSocketListener listener;

    public WebOSTVMouseSocketConnection(String socketPath, WebOSTVMouseSocketListener listener) {
        this.socketPath = socketPath;
        this.listener = listener;
    }

    public void click() {
    }

    public void button(String name) {
    }

    public void scroll(double dx, double dy) {
    }
}
