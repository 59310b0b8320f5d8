package app.cast;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;

import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;
import app.mirror.protocol.DeviceDelegate;
import app.tasks.DeviceManager;

/**
 * Chromecast side of the device hub: the media router and its selector and callback (set once the
 * Cast context is ready), the registry listeners and the id of the device of the current session.
 */
public final class CastDeviceRegistry implements DeviceDelegate {
    public static final CastDeviceRegistry INSTANCE = new CastDeviceRegistry();
    /** Set once discovery runs; route jobs are dropped while it is null. */
    public static CastDeviceRegistry instance;
    public static MediaRouter mediaRouter;
    public static MediaRouteSelector routeSelector;
    public static MediaRouter.Callback routerCallback;
    public static String currentDeviceId;
    public static final ArrayList listeners = new ArrayList();

    /** Type 2 changes the device's connection status, type 3 reports a connect error. */
    public static void dispatchState(int type, Enum value, String deviceId, CastDevice castDevice) {
        if (deviceId == null) {
            return;
        }
        DeviceManager.handler.post(() -> {
            if (type == 2) {
                DeviceManager.updateStatus(deviceId, (ConnectionStatus) value);
                return;
            }
            for (DeviceInfo info : DeviceManager.devices) {
                if (deviceId.equals(info.id)) {
                    DeviceManager.dispatchEvent(new DeviceEvent(6, value, info));
                }
            }
        });
    }

    public static void clearDevice(String deviceId) {
        currentDeviceId = deviceId;
    }

    @Override
    public ArrayList getSupportedBrands() {
        ArrayList brands = new ArrayList();
        brands.add(DeviceBrand.CHROMECAST);
        return brands;
    }

    @Override
    public void onDeviceFound(Object rawDevice) {
        if (mediaRouter != null && rawDevice instanceof MediaRouter.RouteInfo) {
            mediaRouter.selectRoute((MediaRouter.RouteInfo) rawDevice);
        }
    }

    @Override
    public void onDeviceMessage(Object rawDevice, String message) {
    }

    @Override
    public void onDeviceUpdated(Object rawDevice) {
        if (mediaRouter != null) {
            mediaRouter.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED);
        }
    }
}
