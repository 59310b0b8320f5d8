/*
 * Device service for a Samsung TV that pairs through HTTP requests on port 8080 and sends keys and
 * text over a websocket on port 8000. connect either replays a stored key through
 * requestServerHello or fetches the PIN page, and requestServerHello, sendServerAcknowledge,
 * sendPairingKey and requestSocketHandshake each send one HTTP step and pass the reply to a
 * listener object built with this service. ExtendFromServiceCommand requests run on a background
 * thread instead of the base transport. The socket, requestId and connected fields are shared by
 * these steps, and isConnected is true only when a socket exists and connected is set.
 */
package app.connect;

import android.app.Application;
import android.util.Base64;

import com.connectsdk.core.C;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.nio.charset.StandardCharsets;

import app.connect.control.CacheLookup;
import app.connect.control.TokenCache2;
import kotlin.jvm.internal.Intrinsics;
import tabs.MultiTask;
import remote.control.util.RemoteHelper;
import okhttp3.WebSocket;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Serves as both its own KeyValueControl and TextInputControl at HIGH priority;
 * getCapabilityPriority reports any other capability as NOT_SUPPORTED.
 */
public class SamsungLegacyTvService extends BaseDeviceService implements KeyValueControl, TextInputControl {
    /**
     * Base64 of the unique id plus the application package name, when the context is available
     */
    public static String appId = "";

    /**
     * A null value means no socket is open: sendSocketMessage then tries to reconnect, sendText
     * drops its input and isConnected reports false.
     */
    public WebSocket socket;
    /**
     * Created on first use by connectSocket and kept for later connections.
     */
    public OkHttpClient socketClient;
    /**
     * Sent as request_id in the server acknowledge; requestServerHello resets it to "0" at the
     * start of each key exchange.
     */
    public String requestId = "0";

    /**
     * Sets PIN-code pairing and recomputes the static appId, so each new instance overwrites the
     * value shared by all instances.
     */
    public SamsungLegacyTvService(final ServiceDescription description, final ServiceConfig config) {
        super(description, config);
        pairingType = PairingType.PIN_CODE;
        appId = com.connectsdk.core.Util.uniqueID();
        final Object context = CacheLookup.lookup("PARAMS_APPLICATION_CONTEXT_TO_SUBMODULE");
        // Without an Application context appId stays the plain unique id, with no package suffix
        // and no Base64 encoding.
        if (context instanceof Application) {
            appId = appId + ((Application)context).getPackageName();
            // Base64.DEFAULT wraps long output with line breaks, which are stripped so the id
            // stays on one line inside the pairing URL.
            appId = Base64.encodeToString(appId.getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT).replace("\r", "").replace("\n", "");
        }
    }

    @Override
    public final TextInputControl getTextInputControl() {
        return this;
    }

    @Override
    public final CapabilityPriorityLevel getTextInputControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final KeyValueControl getKeyValueControl() {
        return this;
    }

    @Override
    public final CapabilityPriorityLevel getKeyValueControlCapabilityLevel() {
        return CapabilityPriorityLevel.HIGH;
    }

    @Override
    public void setPairingType(PairingType pairingType) {
        this.pairingType = pairingType;
    }

    @Override
    public void sendCommand(ServiceCommand command) {
        if (command == null) {
            return;
        }

        if (!(command instanceof ExtendFromServiceCommand)) {
            super.sendCommand(command);
            return;
        }

        Util.runInBackground(new HttpCommandRunnable((ExtendFromServiceCommand) command));
    }

    @SuppressWarnings("UnusedReturnValue")
    public final boolean clearStoredKey() {
        final String uuid = serviceDescription.getUUID();
        final String key = TokenCache2.getToken(uuid);

        if (key != null && !key.isEmpty()) {
            TokenCache2.saveToken(uuid, "");
            return true;
        }

        return false;
    }

    public final void cleanup() {
        // Posts a DispatchRunnable built with 1 to the UI thread, then clears the connected flag
        // and the helper's context key.
        Util.runOnUI(new DispatchRunnable(this, 1));

        connected = false;

        RemoteHelper.clearContextKey();
    }

    /**
     * Builds the pairing url for the given step
     */
    public final String getPairingUrl(final String step) {
        // The result has the form
        // host:8080/ws/pairing?step=<step>&app_id=<appId>&device_id=<C.b(6)>, and the callers here
        // pass step "0", "1" or "2".
        final StringBuilder builder = new StringBuilder("http://");

        try {
            builder.append(serviceDescription.getIpAddress());
            builder.append(":8080/ws/pairing?step=").append(step);
            builder.append("&app_id=").append(appId);
            builder.append("&device_id=").append(C.b(6));
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

        Intrinsics.checkNotNull("getPairUrlForStep: " + builder, "msg");

        return builder.toString();
    }

    /**
     * Sends a GET to the CloudPINPage app on port 8080 and hands the reply to a
     * PairStepResponseListener built with 0 around the caller's listener.
     */
    public final void requestPinPage(final ResponseListener listener) {
        PairStepResponseListener handler = new PairStepResponseListener(this, listener, 0);
        String url = "http://" + serviceDescription.getIpAddress() + ":8080/ws/apps/CloudPINPage";
        ServiceCommand command = new ExtendFromServiceCommand<>(this, url, null, handler);
        command.setHttpMethod("GET");
        command.send();
    }

    /**
     * Sends a DELETE to the running CloudPINPage instance with no response listener, so its
     * outcome is not reported to anyone.
     */
    public static void deletePinPage(SamsungLegacyTvService service) {
        final String url = "http://" + service.serviceDescription.getIpAddress() + ":8080/ws/apps/CloudPINPage/run";
        ServiceCommand command = new ExtendFromServiceCommand<>(service, url, null, null);
        command.setHttpMethod("DELETE");
        command.send();
    }

    /**
     * Posts the helper's server acknowledge, with the current requestId, to pairing step 2. A null
     * or empty acknowledge fails pairing at once through failPairing, which also clears the stored
     * key.
     */
    public static void sendServerAcknowledge(SamsungLegacyTvService service, Boolean data, PairingResponseListener2 listener) {
        String serverAckMsg = RemoteHelper.generateServerAcknowledge();
        if (serverAckMsg == null || serverAckMsg.isEmpty()) {
            service.failPairing(listener, new ServiceCommandError("generateServerAcknowledge error: serverAckMsg empty!!!"));
        } else {
            // With requestId "0" and message M the body is
            // {"auth_Data":{"auth_type":"SPC","request_id":"0","ServerAckMsg":"M"}}; the values
            // are not escaped, so they must contain no quotes.
            String payload = "{\"auth_Data\":"
                    + "{\"auth_type\":\"SPC\""
                    + ",\"request_id\":\"" + service.requestId + "\""
                    + ",\"ServerAckMsg\":\"" + serverAckMsg + "\"}"
                    + "}";
            ResponseListener responseListener = new PairingResponseListener(service, data, listener);
            String url = service.getPairingUrl("2");
            ServiceCommand command = new ExtendFromServiceCommand<>(service, url, payload, responseListener);
            command.setHttpMethod("POST");
            command.send();
        }
    }

    /**
     * Creates the socket client if needed and connects to the socket.io session
     */
    public static void connectSocket(SamsungLegacyTvService service, ResponseListener listener, String sessionId) {
        // If building the client throws, socketClient stays null and the check below skips the
        // connection without telling the listener.
        if (service.socketClient == null) {
            try {
                service.socketClient = new OkHttpClient.Builder().build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (service.socketClient != null) {
            Request.Builder builder = new Request.Builder();
            // sessionId is placed last in the socket.io websocket path on port 8000, and the
            // PairingSocketListener receives both this service and the caller's listener.
            builder.url("ws://" + service.serviceDescription.getIpAddress() + ":8000/socket.io/1/websocket/" + sessionId);
            service.socketClient.newWebSocket(builder.build(), new PairingSocketListener(service, listener));
        }
    }

    public static void handleError(SamsungLegacyTvService service, ServiceCommandError error) {
        // Posts a MultiTask built with 22 and the error to the UI thread, then marks the service
        // as not connected.
        Util.runOnUI(new MultiTask(22, service, error));
        service.connected = false;
    }

    /**
     * Requests a socket.io session id
     */
    public final void requestSocketHandshake(ResponseListener listener) {
        PairStepResponseListener handler = new PairStepResponseListener(this, listener, 1);
        // The current time in milliseconds is sent as t, so each handshake URL differs from the
        // last.
        String url = "http://" + serviceDescription.getIpAddress() + ":8000/socket.io/1/?t=" + System.currentTimeMillis() + "&transport=websocket";
        ServiceCommand command = new ExtendFromServiceCommand<>(this, url, null, handler);
        command.setHttpMethod("GET");
        command.send();
    }

    /**
     * Reports the error and drops the stored key
     */
    public final void failPairing(ResponseListener listener, ServiceCommandError error) {
        Util.postError(listener, error);
        // The listener is told first, then the stored token is blanked, so the next connect
        // fetches the PIN page instead of reusing the old key.
        clearStoredKey();
        connected = false;
        RemoteHelper.clearContextKey();
    }

    /**
     * Sends over the socket when it is open, otherwise reconnects first
     */
    public final void sendSocketMessage(String message) {
        if (this.socket != null) {
            // While the socket is open, a null or empty message is dropped, and any other message
            // is wrapped by RemoteHelper.buildCommand with type 1 before sending.
            if (message != null && !message.isEmpty()) {
                String command = RemoteHelper.buildCommand(1, message);
                if (command != null && !command.isEmpty()) {
                    this.socket.send(command);
                }
            }
        } else {
            // With no socket, the message is kept in a PairingResponseListener2 built with 2, and
            // a handshake starts only if the service still counts as connected; otherwise the
            // service cleans up and this code does not send the message.
            PairingResponseListener2 listener = new PairingResponseListener2(this, message, 2);
            if (this.connected) {
                this.requestSocketHandshake(new MultiStepResponseListener(6, this, listener));
            } else {
                this.cleanup();
            }
        }
    }

    @Override
    public void sendKeyValue(String keyCode, ResponseListener listener) {
        // The listener passed in is never called; the key code goes out through sendSocketMessage
        // only.
        sendSocketMessage(keyCode);
    }

    @Override
    public ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener) {
        return null;
    }

    @Override
    public void sendEnter() {

    }

    @Override
    public void sendDelete() {

    }

    @Override
    public void sendText(String input) {
        // Unlike sendSocketMessage, a missing socket drops the text without any reconnect; the
        // text is sent as a type 2 command.
        if (this.socket != null) {
            String command = RemoteHelper.buildCommand(2, input);
            if (command != null && !command.isEmpty()) {
                this.socket.send(command);
            }
        }
    }

    public final void requestServerHello(String value, final Boolean data) {
        // Each hello starts with requestId back at "0", the value that sendServerAcknowledge later
        // puts in its body.
        this.requestId = "0";
        PairingResponseListener2 listener = new PairingResponseListener2(this, value, 0);
        // value is the key to send; on connect it is the stored token, with data set to false.
        String hello = RemoteHelper.generateServerHello(value);
        if (hello == null || hello.isEmpty()) {
            // An empty hello ends pairing through failPairing, which also blanks the stored key.
            this.failPairing(listener, new ServiceCommandError("generateServerHello error: hello empty!!!"));
        } else {
            ResponseListener responseListener = new PairingResponseListener(this, listener, data);
            String url = this.getPairingUrl("1");
            ServiceCommand command = new ExtendFromServiceCommand<>(this, url, hello, responseListener);
            command.setHttpMethod("POST");
            command.send();
        }
    }

    @Override
    public void connect() {
        // When enabled is false the base class handles connect and none of the pairing below runs.
        if (!enabled) {
            super.connect();
            return;
        }

        final String token = TokenCache2.getToken(serviceDescription.getUUID());

        // Reuse the stored key when there is one
        if (token != null && !token.isEmpty()) {
            requestServerHello(token, false);
        } else {
            // With no token the PIN page is fetched with a PinStatusListener built with 0, while
            // disconnect uses one built with 1.
            requestPinPage(new PinStatusListener(this, 0));
        }
    }

    @Override
    public boolean isConnected() {
        // The connected flag alone is not enough; a null socket always reports false here.
        return socket != null && connected;
    }

    @Override
    public void disconnect() {
        // With a socket open, only the flag is cleared and the socket is closed with code 1000;
        // with none, the service cleans up and requests the PIN page again.
        if (this.socket != null) {
            this.connected = false;
            this.socket.close(1000, "from disconnect");
        } else {
            this.cleanup();
            this.requestPinPage(new PinStatusListener(this, 1));
        }
    }

    @Override
    public void sendPairingKey(String pairingKey) {
        // GETs pairing step 0 with type=1; the entered key is not in this URL but is kept in a
        // PairingResponseListener2 built with 1, wrapped in a MultiStepResponseListener built with
        // 7.
        PairingResponseListener2 handler = new PairingResponseListener2(this, pairingKey, 1);
        ResponseListener listener = new MultiStepResponseListener(7, this, handler);
        String pairUrl = this.getPairingUrl("0") + "&type=1";
        ServiceCommand command = new ExtendFromServiceCommand<>(this, pairUrl, null, listener);
        command.setHttpMethod("GET");
        command.send();
    }

    @Override
    public CapabilityPriorityLevel getCapabilityPriority(Class clazz) {
        // Matches with equals on class objects, so only these two exact interfaces report HIGH and
        // a subinterface of either reports NOT_SUPPORTED.
        if (clazz.equals(KeyValueControl.class)) {
            return CapabilityPriorityLevel.HIGH;
        } else if (clazz.equals(TextInputControl.class)) {
            return CapabilityPriorityLevel.HIGH;
        }
        return CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    public static DiscoveryFilter discoveryFilter() {
        // Matches UPnP MediaRenderer devices under the service id "Samsung Legacy TV", together
        // with a DeviceFilter built with 0.
        return new DiscoveryFilter("Samsung Legacy TV", "urn:schemas-upnp-org:device:MediaRenderer:1",
                new DeviceFilter(0));
    }
}
