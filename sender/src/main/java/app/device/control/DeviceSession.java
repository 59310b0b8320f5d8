/*
 * Mutable holder for one device's id and name plus its media-player and install-service handles;
 * all fields start null.
 */
package app.device.control;

import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer;
import com.amazon.whisperplay.install.RemoteInstallService;

public final class DeviceSession {
    public RemoteMediaPlayer mediaPlayer;

    public String deviceId;

    public String deviceName;

    public RemoteInstallService installService;
}
