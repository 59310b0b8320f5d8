package app.connect;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.NotSupportedServiceSubscription;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.WebAppSession;
import com.connectsdk.service.webos.WebOSTVMouseSocketConnection;
import com.connectsdk.service.webos.WebOSTVServiceSocketClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The LG webOS TV service. MirrorApp unregisters it from discovery, so it never opens its control
 * socket: web app launches and media controls fail as not supported and the request queue only
 * drains.
 */
public class AppsService extends BaseDeviceService implements MediaControl {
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

    public static ArrayList parseExternalInputs(AppsService service, JSONArray devices) {
        return new ArrayList();
    }

    public static ChannelInfo parseChannelInfo(AppsService service, JSONObject channel) {
        return new ChannelInfo();
    }

    /** Takes the next queued request off the queue; with no socket there is nothing to send it on. */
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
