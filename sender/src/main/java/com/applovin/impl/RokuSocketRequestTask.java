package com.applovin.impl;

import app.connect.ConnectionSession;
import app.connect.SocketEntry;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * R8-merged background Runnable picked by kind. Kind 11: sends a JSON request to the Roku receiver
 * channel's socket; the reply, matched by requestId, reaches the listener through the session's
 * receiver thread.
 */
public final class RokuSocketRequestTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public RokuSocketRequestTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11: {
                ConnectionSession service = (ConnectionSession) first;
                Socket socket = (Socket) second;
                ResponseListener listener = (ResponseListener) third;
                JSONObject request = (JSONObject) fourth;
                String requestId = String.valueOf(service.requestCounter.incrementAndGet());
                try {
                    request.put("requestId", requestId);
                    SocketEntry entry = new SocketEntry(request, requestId, listener);
                    entry.socket = socket;
                    entry.timestamp = System.currentTimeMillis();
                    service.responseCallbacks.put(requestId, entry);
                    OutputStream out = socket.getOutputStream();
                    out.write(request.toString().getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception e) {
                    service.responseCallbacks.remove(requestId);
                    Util.postError(listener, new ServiceCommandError("send Cmd To RokuReceiver error " + e));
                }
                return;
            }
            default:
                return;
        }
    }
}
