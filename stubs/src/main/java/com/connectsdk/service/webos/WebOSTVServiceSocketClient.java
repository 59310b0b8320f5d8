// Part of the Connect SDK replacement (the library is not served here): the LG webOS control socket, a small working replacement written from its callers.
package com.connectsdk.service.webos;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The TV's second-screen (SSAP) socket. On open it registers; without a client key from an earlier
 * pairing the TV first prompts its user. Requests carry ids, and the TV's answer with that id goes
 * to the request's listener.
 */
public class WebOSTVServiceSocketClient extends WebSocketClient {
    public interface WebOSTVServiceSocketClientListener {
        /** The TV is showing its pairing prompt. */
        void onBeforeRegister();

        /** The TV accepted this client; the key lets the next registration skip the prompt. */
        void onConnect(String clientKey);

        void onRegistrationFailed(ServiceCommandError error);

        void onCloseWithError(ServiceCommandError error);
    }

    private static final String REGISTER_ID = "register_0";

    private final String clientKey;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<String, ResponseListener<Object>> requests = new ConcurrentHashMap<>();
    private volatile WebOSTVServiceSocketClientListener listener;

    public WebOSTVServiceSocketClient(URI uri, String clientKey) {
        super(uri);
        this.clientKey = clientKey;
    }

    public void setListener(WebOSTVServiceSocketClientListener listener) {
        this.listener = listener;
    }

    public void disconnect() {
        close();
    }

    /** Sends {"type":"request","id":..,"uri":..,"payload":..}; the answer goes to listener. */
    public void sendRequest(String uri, JSONObject payload, ResponseListener<Object> listener) {
        String id = String.valueOf(nextId.getAndIncrement());
        if (listener != null) {
            requests.put(id, listener);
        }
        try {
            send(new JSONObject().put("type", "request").put("id", id).put("uri", uri).put("payload", payload).toString());
        } catch (JSONException | WebsocketNotConnectedException e) {
            requests.remove(id);
            Util.postError(listener, new ServiceCommandError(e.getMessage()));
        }
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        try {
            JSONObject manifest = new JSONObject().put("manifestVersion", 1)
                    .put("permissions", new JSONArray().put("LAUNCH"));
            JSONObject payload = new JSONObject().put("pairingType", "PROMPT").put("manifest", manifest);
            if (clientKey != null && !clientKey.isEmpty()) {
                payload.put("client-key", clientKey);
            }
            send(new JSONObject().put("type", "register").put("id", REGISTER_ID).put("payload", payload).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            return;
        }
        String type = message.optString("type");
        String id = message.optString("id");
        JSONObject payload = message.optJSONObject("payload");
        WebOSTVServiceSocketClientListener socketListener = listener;
        if (REGISTER_ID.equals(id)) {
            if (socketListener == null) {
                return;
            }
            if ("registered".equals(type)) {
                socketListener.onConnect(payload == null ? null : payload.optString("client-key", null));
            } else if ("error".equals(type)) {
                socketListener.onRegistrationFailed(new ServiceCommandError(message.optString("error")));
            } else if (payload != null && "PROMPT".equals(payload.optString("pairingType"))) {
                socketListener.onBeforeRegister();
            }
            return;
        }
        ResponseListener<Object> request = requests.remove(id);
        if ("response".equals(type) && (payload == null || payload.optBoolean("returnValue", true))) {
            Util.postSuccess(request, payload);
        } else {
            String error = message.optString("error", payload == null ? "" : payload.optString("errorText"));
            Util.postError(request, new ServiceCommandError(error));
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        ServiceCommandError error = new ServiceCommandError(code, "socket closed: " + reason);
        for (String id : new ArrayList<>(requests.keySet())) {
            Util.postError(requests.remove(id), error);
        }
        WebOSTVServiceSocketClientListener socketListener = listener;
        if (socketListener != null) {
            socketListener.onCloseWithError(error);
        }
    }

    @Override
    public void onError(Exception e) {
        // Java-WebSocket follows every error that ends the connection with onClose.
    }
}
