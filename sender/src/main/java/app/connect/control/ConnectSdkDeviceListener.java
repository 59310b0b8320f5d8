/*
 * Turns Connect SDK connection callbacks into ConnectionStatus updates and ConnectCommonEvent
 * dispatches for devices registered in ConnectControlImpl.devicesByIp. Each callback resolves its
 * device by IP address. A null device or IP becomes the empty string, which matches no registered
 * holder, so the state update is skipped; onConnectionFailed still sends its error event, while
 * onPairingRequired sends nothing.
 */
package app.connect.control;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.LinkedHashMap;
import java.util.List;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.DeviceService.PairingType;
import app.quaretix.DeviceCallbacks;
import app.mirror.device.ConnectCommonEvent;
import app.mirror.device.ConnectError;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.RequestType;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectSdkDeviceListener implements ConnectableDeviceListener {

    @Override
    public final void onCapabilityUpdated(ConnectableDevice connectableDevice, List list, List list2) {
        Intrinsics.checkNotNullParameter("onCapabilityUpdated " + connectableDevice + " " + list, "msg");
    }

    /**
     * Reports DISCONNECTED, then sends an event with code 4 carrying a ConnectError chosen from
     * the SDK error message and the holder found by IP, which is null for an unregistered device.
     * For example, "TIME_OUT" gives TIME_OUT, while a null error, a null message or any text not
     * listed gives CONNECT_FAILED.
     */
    @Override
    public final void onConnectionFailed(ConnectableDevice connectableDevice, ServiceCommandError serviceCommandError) {
        String str;
        Intrinsics.checkNotNullParameter("onConnectionFailed " + connectableDevice + " " + serviceCommandError, "msg");
        if (connectableDevice != null) {
            str = connectableDevice.getIpAddress();
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        ConnectControlImpl.notifyState(str, ConnectionStatus.DISCONNECTED);
        ConnectError connectError;
        String message = (serviceCommandError != null) ? serviceCommandError.getMessage() : null;
        if (message != null) {
            // Matching is exact and case-sensitive because a String switch compares with equals.
            switch (message) {
                case "BLOCKED":
                    connectError = ConnectError.BLOCKED;
                    break;
                case "TOO_MANY_PAIRED_DEVICES":
                    connectError = ConnectError.TOO_MANY_PAIRED_DEVICES;
                    break;
                case "TYPE_UNAUTHORIZED":
                    connectError = ConnectError.UNAUTHORIZED;
                    break;
                case "TIME_OUT":
                    connectError = ConnectError.TIME_OUT;
                    break;
                default:
                    connectError = ConnectError.CONNECT_FAILED;
                    break;
            }
        } else {
            connectError = ConnectError.CONNECT_FAILED;
        }
        Object obj = ConnectControlImpl.devicesByIp.get(str);
        ConnectCommonEvent event = new ConnectCommonEvent(
                4,
                connectError,
                obj);
        if (ConnectControlImpl.eventBus != null) {
            DeviceCallbacks.dispatchDeviceEvent(event);
        }
    }

    /**
     * Reports DISCONNECTED only; the holder stays registered by IP.
     */
    @Override
    public final void onDeviceDisconnected(ConnectableDevice connectableDevice) {
        String str;
        Intrinsics.checkNotNullParameter("onDeviceDisconnected " + connectableDevice + " ", "msg");
        if (connectableDevice != null) {
            str = connectableDevice.getIpAddress();
        } else {
            str = null;
        }
        ConnectControlImpl.notifyState(str == null ? "" : str, ConnectionStatus.DISCONNECTED);
    }

    /**
     * Reports CONNECTED for a registered IP.
     */
    @Override
    public final void onDeviceReady(ConnectableDevice connectableDevice) {
        String str;
        Intrinsics.checkNotNullParameter("onDeviceReady " + connectableDevice, "msg");
        if (connectableDevice != null) {
            str = connectableDevice.getIpAddress();
        } else {
            str = null;
        }
        ConnectControlImpl.notifyState(str == null ? "" : str, ConnectionStatus.CONNECTED);
    }

    /**
     * Sends nothing unless the device is registered by IP. For a registered device it first
     * reports PAIRING, then sends an event with code 3 asking for pairing with the SDK pairing
     * type; ConnectControlImpl.onDeviceMessage is the method here that forwards a pairing key to a
     * device.
     */
    @Override
    public final void onPairingRequired(ConnectableDevice connectableDevice, DeviceService deviceService, PairingType pairingType) {
        String str;
        Intrinsics.checkNotNullParameter("onPairingRequired " + connectableDevice + " ", "msg");
        LinkedHashMap linkedHashMap = ConnectControlImpl.devicesByIp;
        if (connectableDevice != null) {
            str = connectableDevice.getIpAddress();
        } else {
            str = null;
        }
        // LinkedHashMap permits a null key, so a null IP finds no holder instead of throwing.
        DeviceHolder connectSdkDeviceInfo = (DeviceHolder) linkedHashMap.get(str);
        if (connectSdkDeviceInfo == null) {
            return;
        }
        ConnectControlImpl.notifyState(connectSdkDeviceInfo.device.getIpAddress(), ConnectionStatus.PAIRING);
        if (ConnectControlImpl.eventBus != null) {
            DeviceCallbacks.dispatchDeviceEvent(new ConnectCommonEvent(3, RequestType.REQUIRE_PAIRING, pairingType));
        }
    }
}
