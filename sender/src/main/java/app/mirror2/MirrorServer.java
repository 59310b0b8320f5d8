/*
 * WebSocket server for player pages. It tracks open connections, broadcasts text to them, and
 * turns connection changes and incoming JSON messages into named events on a MirrorAdHandler.
 * MirrorStarter assigns connections, audioEnabled and eventBus before calling start(); connections
 * must be set before any client opens, because onOpen, onClose and send use it directly. Events
 * are dropped while eventBus is null.
 */
package app.mirror2;

import kotlin.jvm.internal.Intrinsics;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import app.mirror.ads.MirrorAdHandler;

import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

public final class MirrorServer extends WebSocketServer {

    public MirrorAdHandler eventBus;
    public CopyOnWriteArrayList connections;
    public boolean audioEnabled;

    public MirrorServer(InetSocketAddress address) {
        super(address);
    }

    /**
     * Synchronized so that concurrent callbacks reach the bus one at a time. The static
     * dispatchEvent runs only when eventBus is set.
     */
    public final synchronized void emitEvent(Object obj, String str) {
        MirrorAdHandler mirrorAdHandler = this.eventBus;
        if (mirrorAdHandler != null) {
            MirrorAdHandler.dispatchEvent(obj, str);
        }
    }

    @Override
    public final void onClose(WebSocket connection, int i, String s, boolean z) {
        InetSocketAddress socketAddress;
        InetAddress address;
        String hostAddress;

        // A missing link anywhere in the chain (connection, socket address, address or host
        // string) returns early. That happens before the connection is removed from connections
        // and before EVENT_SOCKET_CLOSE is emitted.
        if (connection == null) {
            return;
        }

        socketAddress = connection.getRemoteSocketAddress();
        if (socketAddress == null) {
            return;
        }
        address = socketAddress.getAddress();
        if (address == null) {
            return;
        }
        hostAddress = address.getHostAddress();
        if (hostAddress == null) {
            return;
        }

        String msg = "onClose : " + i + " " + s + " " + hostAddress;
        Intrinsics.checkNotNullParameter(msg, "msg");

        this.connections.remove(connection);
        emitEvent(hostAddress, "EVENT_SOCKET_CLOSE");
    }

    @Override
    public final void onError(WebSocket connection, Exception exc) {
        String msg = "onError : " + exc + ",  " + connection;
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Only a BindException, such as the port already being in use, produces an event, and it
        // carries a null payload. Other errors produce no event.
        if (exc instanceof BindException) {
            emitEvent(null, "EVENT_SOCKET_BIND_EXCEPTION");
        }
    }

    @Override
    public final void onMessage(WebSocket connection, String s) {

        InetSocketAddress socketAddress;
        InetAddress address;
        String hostAddress = null;

        if (connection != null) {
            socketAddress = connection.getRemoteSocketAddress();
            if (socketAddress != null) {
                address = socketAddress.getAddress();
            } else {
                address = null;
            }
            if (address != null) {
                hostAddress = address.getHostAddress();
            }
        }
        // Null or empty text is ignored. For messages that do get through, hostAddress may still
        // be null at this point.
        if (s == null || s.length() == 0) {
            return;
        }
        String msg = hostAddress + ", message : " + s;
        Intrinsics.checkNotNullParameter(msg, "msg");
        try {
            // A malformed message throws here and is swallowed below, so it produces no event.
            JSONObject jSONObject = new JSONObject(s);
            // optString returns an empty string when type is missing, so such messages fall
            // through the switch without an event. Unknown types do the same.
            String optString = jSONObject.optString("type");

            if (optString != null) {
                switch (optString) {
                    case "browserInfo": {
                        // org.json removes the key when put is given null. With no resolved
                        // address, the event therefore carries no remoteIP field rather than a
                        // null one.
                        jSONObject.put("remoteIP", hostAddress);
                        emitEvent(jSONObject, "EVENT_HOST_BROWSER_INFO");
                        break;
                    }

                    case "player": {
                        jSONObject.put("remoteIP", hostAddress);
                        emitEvent(jSONObject, "EVENT_PLAYER_STATE");
                        break;
                    }

                    case "playerError":
                        emitEvent(hostAddress, "EVENT_HOST_PLAYER_ERROR");
                        break;

                    case "playerStarted":
                        emitEvent(hostAddress, "EVENT_HOST_START_PLAY");
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onOpen(WebSocket connection, ClientHandshake handshake) {
        InetSocketAddress socketAddress;
        InetAddress address;
        String hostAddress = null;

        if (connection != null) {
            socketAddress = connection.getRemoteSocketAddress();
            if (socketAddress != null) {
                address = socketAddress.getAddress();
            } else {
                address = null;
            }
            if (address != null) {
                hostAddress = address.getHostAddress();
            }
        }

        // Only connections with a resolved host address are added and announced. The audio flag
        // below is sent either way, to every tracked connection, e.g. "audio:true".
        if (hostAddress != null) {
            String msg = "onOpen : " + hostAddress + "  " + connection.hashCode();
            Intrinsics.checkNotNullParameter(msg, "msg");

            this.connections.add(connection);
            emitEvent(hostAddress, "EVENT_HOST_CONNECT_SUCCESS");
        }

        // tells the connected players whether audio is streamed
        send(String.format("audio:%s", Arrays.copyOf(new Object[]{Boolean.valueOf(this.audioEnabled)}, 1)));
    }

    @Override
    public final void onStart() {
    }

    /**
     * Broadcasts to each tracked connection in list order. The try wraps the whole loop, so an
     * exception from one connection skips every connection after it.
     */
    public final void send(String msg) {
        String logMessage = "send: ".concat(msg);
        Intrinsics.checkNotNullParameter(logMessage, "msg");
        try {
            // Iterating the copy-on-write list works on a snapshot, so connections opened or
            // closed during a broadcast do not disturb it.
            for (Object connection : this.connections) {
                ((WebSocket) connection).send(msg);
            }
        } catch (Exception e) {
        }
    }
}
