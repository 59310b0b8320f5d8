package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.Util;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.NotSupportedServiceSubscription;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.service.sessions.WebAppSession;
import com.connectsdk.service.webos.WebOSTVMouseSocketConnection;
import com.connectsdk.service.webos.WebOSTVServiceSocketClient;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.connect.control.TokenCache2;

/**
 * The LG webOS TV service: connects over the TV's second-screen socket (the TV prompts its user
 * until it has given this phone a client key, kept in TokenCache2) and opens the TV's browser. Web
 * app launches and media controls fail as not supported and the request queue only drains.
 */
public class AppsService extends BaseDeviceService implements Launcher, MediaControl,
        WebOSTVServiceSocketClient.WebOSTVServiceSocketClientListener {
    /** The TV's second-screen socket port. */
    public static int socketPort = 3000;

    public WebOSTVMouseSocketConnection mouseSocket;
    public WebOSTVServiceSocketClient socketClient;
    /** Web app id to the session key it was launched under. */
    public final HashMap webAppSessionKeys = new HashMap();
    public final ArrayList pendingRequests = new ArrayList();
    public boolean requestInProgress;
    public final ArrayList channels = new ArrayList();

    public AppsService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    public static DiscoveryFilter discoveryFilter() {
        return new DiscoveryFilter("webOS TV", "urn:lge-com:service:webos-second-screen:1", new DeviceFilter(2));
    }

    @Override
    public void connect() {
        if (socketClient != null) {
            return;
        }
        URI uri = URI.create("ws://" + serviceDescription.getIpAddress() + ":" + socketPort);
        socketClient = new WebOSTVServiceSocketClient(uri, TokenCache2.getToken(serviceDescription.getUUID()));
        socketClient.setListener(this);
        socketClient.connect();
    }

    @Override
    public void disconnect() {
        connected = false;
        Util.runInBackground(new SocketDisconnectTask(this));
    }

    @Override
    public void onBeforeRegister() {
        if (device != null) {
            device.onPairingRequired(this, PairingType.FIRST_SCREEN, null);
        }
    }

    @Override
    public void onConnect(String clientKey) {
        if (clientKey != null) {
            TokenCache2.saveToken(serviceDescription.getUUID(), clientKey);
        }
        connected = true;
        reportConnectionSuccess();
    }

    @Override
    public void onRegistrationFailed(ServiceCommandError error) {
        new SocketDisconnectTask(this).run();
        if (device != null) {
            device.onConnectionFailure(this, error);
        }
    }

    @Override
    public void onCloseWithError(ServiceCommandError error) {
        boolean wasConnected = connected;
        connected = false;
        socketClient = null;
        if (device == null) {
            return;
        }
        if (wasConnected) {
            device.onDisconnect(this, error);
        } else {
            device.onConnectionFailure(this, error);
        }
    }

    @Override
    public void launchBrowser(String url, Launcher.AppLaunchListener listener) {
        WebOSTVServiceSocketClient socket = socketClient;
        if (socket == null) {
            Util.postError(listener, new ServiceCommandError("not connected"));
            return;
        }
        try {
            socket.sendRequest("ssap://system.launcher/open", new JSONObject().put("target", url), listener);
        } catch (JSONException e) {
            Util.postError(listener, new ServiceCommandError(e.getMessage()));
        }
    }

    @Override
    public Launcher getLauncher() {
        return this;
    }

    @Override
    public CapabilityMethods.CapabilityPriorityLevel getLauncherCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.HIGH;
    }

    // The program opens only the browser on a webOS TV.

    @Override
    public void launchApp(String appId, Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void launchAppWithInfo(AppInfo appInfo, Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void launchAppWithInfo(AppInfo appInfo, Object params, Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void launchYouTube(String contentId, Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void launchYouTube(String contentId, float startTime, Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void launchNetflix(String contentId, Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void launchHulu(String contentId, Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void launchAppStore(String appId, Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void closeApp(LaunchSession launchSession, ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void getAppList(Launcher.AppListListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void getRunningApp(Launcher.AppInfoListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public ServiceSubscription<Launcher.AppInfoListener> subscribeRunningApp(Launcher.AppInfoListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        return new NotSupportedServiceSubscription<>();
    }

    @Override
    public void getAppState(LaunchSession launchSession, Launcher.AppStateListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public ServiceSubscription<Launcher.AppStateListener> subscribeAppState(LaunchSession launchSession, Launcher.AppStateListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        return new NotSupportedServiceSubscription<>();
    }

    public static ArrayList parseExternalInputs(AppsService service, JSONArray devices) {
        return new ArrayList();
    }

    public static ChannelInfo parseChannelInfo(AppsService service, JSONObject channel) {
        return new ChannelInfo();
    }

    /** Takes the next queued request off the queue; nothing here queues requests to send. */
    public void sendNextRequest() {
        if (!pendingRequests.isEmpty()) {
            pendingRequests.remove(0);
        }
        requestInProgress = !pendingRequests.isEmpty();
    }

    public void launchWebApp(String webAppId, WebAppSession.LaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void play(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void previous(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void next(ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }
    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void getDuration(DurationListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void getPosition(PositionListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        return new NotSupportedServiceSubscription<>();
    }

    @Override
    public void unsubscribePlayState(PlayStateListener listener) {
    }

    @Override
    public MediaControl getMediaControl() {
        return this;
    }
}
