/*
 * Controls a TV over a secure WebSocket on port 8002 for remote keys, text input and app listing,
 * and over plain HTTP on port 8001 for launching apps. connect() opens the socket through
 * wsClient, and socketListener receives its events; every sending method reads the webSocket field
 * and silently drops its message while that field is null. parseInstalledApps fills channels from
 * an installed-app reply, then sendChannelIcons asks for each icon, and applyIconUpdate matches
 * the icon replies by the path kept in each entry's note. sendCommand moves HTTP commands to a
 * background thread and passes other command types to the base class.
 */
package app.connect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PlaylistControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.manager.ActionCountDownTimer;
import app.connect.control.CacheLookup;
import app.connect.control.TokenCache2;
import app.mirror.device.ChannelInfo2;
import app.tls.AcceptAllHostnameVerifier;
import app.tls.TrustAllManager;
import storage.PairingCache;
import okhttp3.WebSocket;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SamsungTvService extends BaseDeviceService implements KeyValueControl, TextInputControl, ChannelControl {

    /**
     * Receives the events of every socket opened by connect(); one instance is created per
     * service.
     */
    public final ChannelSocketListener socketListener = new ChannelSocketListener(this);
    /**
     * Null when building the client throws, and in that case connect() opens no socket and reports
     * nothing.
     */
    public final OkHttpClient wsClient;
    /**
     * Read by every sender method; disconnect() closes this socket but does not clear the
     * reference.
     */
    public WebSocket webSocket;
    public ActionCountDownTimer pairingContext;
    /**
     * When true, sendKeyValue drops KEY_SEARCH; other keys are not affected.
     */
    public boolean searchBlocked = false;
    /**
     * Holds only ChannelInfo2 entries, which applyIconUpdate and sendChannelIcons rely on when
     * they cast each element.
     */
    public final ArrayList channels = new ArrayList();

    /**
     * Builds wsClient once. TrustAllManager and AcceptAllHostnameVerifier are each installed only
     * if their constructors succeed; a failure is printed and the builder keeps its default for
     * that part.
     */
    public SamsungTvService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
        OkHttpClient connector = null;
        try {
            OkHttpClient.Builder wsClientBuilder = new OkHttpClient.Builder();

            TrustAllManager trustAllManager = null;
            try {
                trustAllManager = new TrustAllManager(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (trustAllManager != null) {
                SSLSocketFactory sslSocketFactory = null;
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new X509TrustManager[]{trustAllManager}, new SecureRandom());
                    sslSocketFactory = sslContext.getSocketFactory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wsClientBuilder.sslSocketFactory(sslSocketFactory, trustAllManager);
            }

            AcceptAllHostnameVerifier hostnameVerifier = null;
            try {
                hostnameVerifier = new AcceptAllHostnameVerifier(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (hostnameVerifier != null) {
                wsClientBuilder.hostnameVerifier(hostnameVerifier);
            }

            connector = wsClientBuilder.build();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.wsClient = connector;
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("TIZEN",
                "urn:schemas-upnp-org:device:MediaRenderer:1",
                new DeviceFilter(1));
    }

    // BaseDeviceService
    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getCapabilityPriority(Class cls) {
        // The three controls this class implements rate HIGH; volume, playlist, media control and
        // media player rate VERY_HIGH; any other class is NOT_SUPPORTED. The per-capability level
        // getters below return the same levels.
        if (cls.equals(TextInputControl.class)) return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        if (cls.equals(KeyValueControl.class)) return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        if (cls.equals(ChannelControl.class)) return CapabilityMethods.CapabilityPriorityLevel.HIGH;
        if (cls.equals(VolumeControl.class)) return CapabilityMethods.CapabilityPriorityLevel.VERY_HIGH;
        if (cls.equals(PlaylistControl.class)) return CapabilityMethods.CapabilityPriorityLevel.VERY_HIGH;
        if (cls.equals(MediaControl.class)) return CapabilityMethods.CapabilityPriorityLevel.VERY_HIGH;
        if (cls.equals(MediaPlayer.class)) return CapabilityMethods.CapabilityPriorityLevel.VERY_HIGH;
        return CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    @Override
    public final boolean isConnected() {
        // Both the socket reference and the connected flag must hold; because disconnect() clears
        // only the flag, the flag is what makes this false after a disconnect.
        return this.webSocket != null && this.connected;
    }

    @Override
    public final void connect() {
        // A disabled service defers to the base class connect() and opens no socket.
        if (!this.enabled) {
            super.connect();
            return;
        }

        Object lookup = CacheLookup.lookup("PARAMS_APP_NAME");
        // The optional app name is followed by one space, so when no String is cached the name
        // starts directly with Build.BRAND.
        String name = (lookup instanceof String) ? lookup + " " : "";
        String encoded = new StringBuilder(name).append(Build.BRAND).append(" ").append(Build.MODEL).toString();
        try {
            // The name is Base64-encoded without line breaks and then URL-encoded, because Base64
            // output can contain +, / and =, which are not literal in a query string; if encoding
            // throws, the raw name is used instead.
            encoded = URLEncoder.encode(Base64.encodeToString(encoded.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String token = "";
        try {
            PairingCache keyStore = TokenCache2.spUtils;
            // A failed token lookup leaves token empty, and the connection goes ahead without one.
            token = TokenCache2.getToken(this.serviceDescription.getUUID());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String url = "wss://" + this.serviceDescription.getIpAddress() + ":8002/api/v2/channels/samsung.remote.control?name=" + encoded;
            if (token != null && !token.isEmpty()) {
                url += "&token=" + token;
            }

            OkHttpClient connector = this.wsClient;
            if (connector != null) {
                Request.Builder request = new Request.Builder();
                request.url(url);
                // Opening is asynchronous and its results go to socketListener; nothing here
                // assigns webSocket.
                connector.newWebSocket(request.build(), this.socketListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void disconnect() {
        // connected drops first, so isConnected() is false at once; close uses 1000, the
        // normal-closure code.
        this.connected = false;
        WebSocket webSocket = this.webSocket;
        if (webSocket != null) {
            webSocket.close(1000, "from disconnect");
        }
        // The event runnable is queued on the UI thread whether or not a socket existed.
        Util.runOnUI(new PairingEventRunnable(this, 3));
    }

    // ServiceCommandProcessor
    @Override
    public final void sendCommand(ServiceCommand serviceCommand) {
        // Null commands are ignored; an ExtendFromServiceCommand runs on a background thread
        // through HttpCommandRunner, and any other command goes to the base class.
        if (serviceCommand == null) return;
        if (!(serviceCommand instanceof ExtendFromServiceCommand)) {
            super.sendCommand(serviceCommand);
            return;
        }
        Util.runInBackground(new HttpCommandRunner(this, (ExtendFromServiceCommand) serviceCommand));
    }

    // KeyValueControl
    @Override
    public final void sendKeyValue(String key, ResponseListener responseListener) {
        // responseListener is never called here; KEY_SEARCH is dropped while searchBlocked is
        // true, and every other key is sent.
        if ("KEY_SEARCH".equals(key)) {
            if (!this.searchBlocked) {
                sendRemoteKey(key);
            }
        } else {
            sendRemoteKey(key);
        }
    }

    @Override
    public final void sendDelete() {
    }

    @Override
    public final void sendEnter() {
    }

    // TextInputControl
    @Override
    public final void sendText(String text) {
        if (text == null) return;
        try {
            JSONObject params = new JSONObject();
            // Empty text is sent as an empty Cmd; other text is UTF-8 Base64 with flag 0
            // (Base64.DEFAULT), so "hi" becomes aGk= followed by a newline.
            params.put("Cmd", text.isEmpty() ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), 0));
            params.put("DataOfCmd", "base64");
            params.put("TypeOfRemote", "SendInputString");

            JSONObject message = new JSONObject();
            message.put("method", "ms.remote.control");
            message.put("params", params);

            WebSocket ws = this.webSocket;
            if (ws != null) {
                // Sent as
                // {"method":"ms.remote.control","params":{"Cmd":...,"DataOfCmd":"base64","TypeOfRemote":"SendInputString"}},
                // and only when a socket is present.
                ws.send(message.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final ServiceSubscription subscribeTextInputStatus(TextInputControl.TextInputStatusListener textInputStatusListener) {
        return null;
    }

    // ChannelControl
    @Override
    public final void openChannel(ChannelInfo2 channelInfo2, ResponseListener responseListener) {
        // The channel id is used directly as the application id passed to launchApp.
        launchApp(channelInfo2.channelId, responseListener);
    }

    @Override
    public final void openEManual() {
        // Launches a fixed application id and passes no listener, so nothing is told of the
        // result.
        launchApp("20192100004", null);
    }

    /**
     * Emits ed.installedApp.get to the host with ms.channel.emit; this method does not read the
     * reply or change channels.
     */
    @Override
    public final void requestChannel() {
        try {
            JSONObject params = new JSONObject();
            params.put("data", "");
            params.put("event", "ed.installedApp.get");
            params.put("to", "host");

            JSONObject message = new JSONObject();
            message.put("method", "ms.channel.emit");
            message.put("params", params);

            WebSocket ws = this.webSocket;
            if (ws != null) {
                ws.send(message.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list rather than a copy, so a later parseInstalledApps changes what the
     * caller holds.
     */
    @Override
    public final List getChannel() {
        return this.channels;
    }

    // CapabilityMethods
    @Override
    public final KeyValueControl getKeyValueControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getKeyValueControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final TextInputControl getTextInputControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getTextInputControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final ChannelControl getChannelControl() {
        return this;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getChannelControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getPlaylistControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.VERY_HIGH;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getMediaControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.VERY_HIGH;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getMediaPlayerCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.VERY_HIGH;
    }

    @Override
    public final CapabilityMethods.CapabilityPriorityLevel getVolumeControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.VERY_HIGH;
    }

    @Override
    public final void onLoseReachability(DeviceServiceReachability deviceServiceReachability) {
        // Only a connected service is disconnected, so losing reachability while not connected
        // posts no disconnect event.
        if (!this.connected) {
            return;
        }
        disconnect();
    }

    public final void sendRemoteKey(String key) {
        try {
            // Null or empty keys return before any JSON is built.
            if (key == null || key.isEmpty()) return;

            JSONObject params = new JSONObject();
            params.put("Cmd", "Click");
            // For example, KEY_SEARCH gives
            // {"method":"ms.remote.control","params":{"Cmd":"Click","DataOfCmd":"KEY_SEARCH","TypeOfRemote":"SendRemoteKey"}}.
            params.put("DataOfCmd", key);
            params.put("TypeOfRemote", "SendRemoteKey");

            JSONObject message = new JSONObject();
            message.put("method", "ms.remote.control");
            message.put("params", params);

            WebSocket ws = this.webSocket;
            if (ws != null) {
                ws.send(message.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void launchApp(String appId, ResponseListener listener) {
        // A null or empty id returns without calling the listener.
        if (appId == null || appId.isEmpty()) return;
        RetryListener handler = new RetryListener(listener, 3);
        // A POST over plain HTTP to port 8001 with no payload; the caller's listener is wrapped in
        // a RetryListener built with 3.
        ExtendFromServiceCommand command = new ExtendFromServiceCommand(this, "http://" + this.serviceDescription.getIpAddress() + ":8001/api/v2/applications/" + appId, null, handler);
        command.setHttpMethod("POST");
        command.send();
    }

    /**
     * Expects {"data":{"data":[app,...]}}; if either level is missing the method returns and
     * channels keeps its old contents.
     */
    public final void parseInstalledApps(JSONObject channel) {
        try {
            JSONObject data = channel.optJSONObject("data");
            if (data == null) return;
            JSONArray apps = data.optJSONArray("data");
            if (apps == null) return;

            // The list is cleared only after both levels are found, then rebuilt from each JSON
            // object entry; entries that are not objects are skipped.
            this.channels.clear();
            for (int i = 0; i < apps.length(); i++) {
                Object obj = apps.get(i);
                if (obj instanceof JSONObject) {
                    ChannelInfo2 info = new ChannelInfo2(
                            this.serviceConfig.getServiceUUID(),
                            ((JSONObject) obj).optString("appId"),
                            ((JSONObject) obj).optString("name"),
                            ""
                    );
                    String icon = ((JSONObject) obj).optString("icon");
                    // note holds the app's icon path, which sendChannelIcons sends and
                    // applyIconUpdate matches against.
                    info.note = icon;
                    ((JSONObject) obj).optInt("app_type");
                    this.channels.add(info);
                }
            }
            // Runs only after the whole list is built; an exception partway through leaves a
            // partial list and sends no icon requests.
            sendChannelIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches data.iconPath against each entry's note and stops at the first match; when nothing
     * matches, nothing changes.
     */
    public final void applyIconUpdate(JSONObject channel) {
        try {
            JSONObject data = channel.optJSONObject("data");
            if (data == null) return;
            String iconPath = data.optString("iconPath");
            String imageBase64 = data.optString("imageBase64");

            for (Object ch : this.channels) {
                ChannelInfo2 info = (ChannelInfo2) ch;
                // A missing iconPath reads as "", so it matches only an entry whose note is also
                // "".
                if (iconPath.equals(info.note)) {
                    byte[] bytes = Base64.decode(imageBase64, 0);
                    // An empty imageBase64 decodes to zero bytes and leaves the icon as it was,
                    // and invalid Base64 throws into the catch; bytes that BitmapFactory cannot
                    // decode give null, which replaces the icon.
                    if (bytes != null && bytes.length > 0) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        info.icon = bitmap;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendChannelIcons() {
        try {
            // Sends one ed.apps.icon request per entry, shaped
            // {"method":"ms.channel.emit","params":{"data":{"iconPath":...},"event":"ed.apps.icon","to":"host"}};
            // while webSocket is null the loop still runs but sends nothing.
            for (Object ch : this.channels) {
                ChannelInfo2 info = (ChannelInfo2) ch;

                JSONObject data = new JSONObject();
                data.put("iconPath", info.note);

                JSONObject params = new JSONObject();
                params.put("data", data);
                params.put("event", "ed.apps.icon");
                params.put("to", "host");

                JSONObject message = new JSONObject();
                message.put("method", "ms.channel.emit");
                message.put("params", params);

                WebSocket ws = this.webSocket;
                if (ws != null) {
                    ws.send(message.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
