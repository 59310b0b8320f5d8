/*
 * WebSocket server that listens on a port and pushes binary data to a single client, the one whose
 * connection opened last. onOpen records that connection as the target, onClose clears it only if
 * the closing socket is that target, and sendData writes to it when one is set. These three
 * methods are synchronized on the server, so the target cannot change partway through a send. init
 * starts the server and release stops it.
 */
package com.dalvevan.meldera;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.java_websocket.handshake.ClientHandshake;

import kotlin.jvm.internal.Intrinsics;

import app.mirror2.MirrorMarker;

import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.server.WebSocketServer;

import org.java_websocket.WebSocket;

public final class WebSocketSender extends WebSocketServer {
    private static final String TAG = "WebSocketSender";
    public static final MirrorMarker Companion = new MirrorMarker();
    /**
     * Null means no client is connected and sendData drops its data; each new connection
     * overwrites the previous target.
     */
    private WebSocket clientSocket;

    public WebSocketSender(int port) {
        super(new InetSocketAddress(port));
    }

    public final void init() {
        start();
    }

    @Override
    public synchronized void onClose(WebSocket recorderCallback, int code, String reason, boolean remote) {
        InetSocketAddress remoteSocketAddress;
        InetAddress address;
        String hostAddress = null;
        if (recorderCallback != null && (remoteSocketAddress = recorderCallback.getRemoteSocketAddress()) != null && (address = remoteSocketAddress.getAddress()) != null) {
            hostAddress = address.getHostAddress();
        }
        Intrinsics.checkNotNullParameter("client " + hostAddress + " is disconnected", "msg");
        // Compared by identity, so an older client that closes after a newer one has connected
        // leaves the newer target in place.
        if (this.clientSocket == recorderCallback) {
            this.clientSocket = null;
        }
    }

    @Override
    public void onError(WebSocket recorderCallback, Exception ex) {
        Intrinsics.checkNotNullParameter("onError " + ex, "msg");
    }

    @Override
    public void onMessage(WebSocket recorderCallback, String message) {
        Intrinsics.checkNotNullParameter("onMessage " + message, "msg");
    }

    @Override
    public void onStart() {
    }

    @Override
    public synchronized void onOpen(WebSocket recorderCallback, ClientHandshake mirrorSessionEntry) {
        InetSocketAddress remoteSocketAddress;
        InetAddress address;
        String hostAddress = null;
        if (recorderCallback != null && (remoteSocketAddress = recorderCallback.getRemoteSocketAddress()) != null && (address = remoteSocketAddress.getAddress()) != null) {
            hostAddress = address.getHostAddress();
        }
        Intrinsics.checkNotNullParameter("client " + hostAddress + " is connected", "msg");
        this.clientSocket = recorderCallback;
    }

    public final void release() {
        try {
            // Waits up to 10 ms for shutdown; an interruption is printed and not rethrown.
            stop(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final synchronized void sendData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // If the client disconnects before onClose runs, send throws
        // WebsocketNotConnectedException, which is swallowed, so that chunk is lost.
        try {
            WebSocket recorderCallback = this.clientSocket;
            if (recorderCallback != null) {
                recorderCallback.send(data);
            }
        } catch (WebsocketNotConnectedException unused) {
        }
    }
}
