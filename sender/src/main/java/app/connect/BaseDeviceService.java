package app.connect;

import app.mirror.device.ChannelInfo2;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

/**
 * The DLNA media renderer service, base of the program's TV services (Samsung, Samsung legacy,
 * Roku, LG webOS). A device whose first service is one counts as DLNA when nothing else names its brand; the
 * class itself is never registered for discovery, so it plays no media of its own.
 */
public class BaseDeviceService extends DeviceService {
    public BaseDeviceService(ServiceDescription serviceDescription, ServiceConfig serviceConfig) {
        super(serviceDescription, serviceConfig);
    }

    /** The text of the first &lt;key&gt; element in a UPnP/XML reply, or "" when there is none. */
    public static String extractValue(String response, String key) {
        int start = response.indexOf("<" + key + ">");
        if (start < 0) {
            return "";
        }
        start += key.length() + 2;
        int end = response.indexOf("</" + key + ">", start);
        return end < 0 ? "" : response.substring(start, end);
    }

    public void openChannel(ChannelInfo2 channelInfo, ResponseListener responseListener) {
        Util.postError(responseListener, ServiceCommandError.notSupported());
    }

    public CapabilityMethods.CapabilityPriorityLevel getPlaylistControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    public CapabilityMethods.CapabilityPriorityLevel getMediaControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    public CapabilityMethods.CapabilityPriorityLevel getMediaPlayerCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED;
    }

    public CapabilityMethods.CapabilityPriorityLevel getVolumeControlCapabilityLevel() {
        return CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED;
    }
}
