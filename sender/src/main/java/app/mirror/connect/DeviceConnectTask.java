/*
 * Runnable that applies one device connection step, chosen by type. Type 0 marks the device
 * connected, makes it DeviceConnectionManager's current device and notifies its listeners. Any
 * other type replaces the connect timeout held in MirrorSessionManager.statusCallback with a fresh
 * ActionCountDownTimer for the device.
 */
package app.mirror.connect;

import android.os.CountDownTimer;

import ad.manager.ActionCountDownTimer;

import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceInfo;

import app.session.MirrorSessionManager;

import events.EventParam;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceConnectTask implements Runnable {
    public final int type;
    public final DeviceInfo device;

    public DeviceConnectTask(DeviceInfo deviceInfo, int i) {
        this.type = i;
        this.device = deviceInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                DeviceInfo deviceInfo = this.device;
                Intrinsics.checkNotNullParameter(deviceInfo, "$device");
                ConnectionStatus connectionStatus = ConnectionStatus.CONNECTED;
                // The status is set on the device before it becomes current, so listeners notified
                // next see it as connected.
                deviceInfo.status = connectionStatus;
                DeviceConnectionManager.currentDevice = deviceInfo;
                DeviceConnectionManager.INSTANCE.notifyStateChanged(connectionStatus, deviceInfo);
                return;
            default:
                // Replace any running connect timeout with a fresh one for this device
                DeviceInfo deviceInfo2 = this.device;
                // The old timer is cancelled before the field is overwritten; otherwise it would
                // keep running with no reference left to stop it.
                EventParam eventParam = MirrorSessionManager.statusCallback;
                if (eventParam != null) {
                    CountDownTimer countDownTimer = (CountDownTimer) eventParam.value;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
                MirrorSessionManager.statusCallback = null;
                CountDownTimer timeoutTimer = new ActionCountDownTimer(deviceInfo2, 7);
                String deviceId = deviceInfo2.id;
                // Stored under the device id, with the timer as the value, which the event handler
                // cancels through statusCallback.value.
                EventParam timeoutParam = new EventParam(deviceId, timeoutTimer);
                // The timer is started before it is published, so any holder of statusCallback
                // sees a running timer.
                timeoutTimer.start();
                MirrorSessionManager.statusCallback = timeoutParam;
                return;
        }
    }
}
