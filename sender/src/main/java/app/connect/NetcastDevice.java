package app.connect;

import app.mirror.device.ChannelInfo2;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;

import android.net.Uri;

import java.util.Map;

/**
 * The LG Netcast (UDAP) TV service. Never registered for discovery here, so it launches nothing:
 * app launches and keys fail as not supported. It builds the UDAP request URLs and bodies its
 * listeners send.
 */
public class NetcastDevice extends BaseDeviceService {
    /** 1 while the TV shows a pairing key, 3 once paired. */
    public int pairingState;
    public final ChannelInfo2 guideChannel;
    public final ChannelInfo2 manualChannel;
    public LaunchSession launchSession;

    public NetcastDevice(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
        String uuid = serviceDescription.getUUID();
        guideChannel = new ChannelInfo2(uuid, "", "Guide", "");
        manualChannel = new ChannelInfo2(uuid, "", "Manual", "");
    }

    public static String buildIconUrl(NetcastDevice device, String appId, String title) {
        return device.getRequestURL("/udap/api/data", "appicon_get") + "&auid=" + Uri.encode(appId) + "&appname=" + Uri.encode(title);
    }

    public String getRequestURL(String path, String target) {
        String url = "http://" + serviceDescription.getIpAddress() + ":" + serviceDescription.getPort() + path;
        return target == null ? url : url + "?target=" + target;
    }

    /** A UDAP envelope: one element per parameter inside an api element of the given type. */
    public static String buildMessageBody(Map params, String type) {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><envelope><api type=\"").append(type).append("\">");
        for (Object entry : params.entrySet()) {
            Map.Entry param = (Map.Entry) entry;
            body.append('<').append(param.getKey()).append('>').append(param.getValue()).append("</").append(param.getKey()).append('>');
        }
        return body.append("</api></envelope>").toString();
    }

    public void connectMouse() {
    }

    public void onPaired(Object data) {
    }

    public void launchApplication(String appName, String appId, String contentId, Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    public void launchAppWithInfo(AppInfo appInfo, Object params, Launcher.AppLaunchListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    public void sendKeyCode(int keyCode, ResponseListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }
}
