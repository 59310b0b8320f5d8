/*
 * Handles callbacks from several sources in one class: the enter-setting interstitial ad
 * lifecycle, Fire TV player discovery, Google Cast session changes, mirror capture status and
 * encoded media output, plus small providers (Thrift binary protocol, elapsed clock, settings-task
 * continuation). The ad callbacks share counters and flags on InterstitialAdManager: onLoadFailed
 * raises the retry count and onAdLoaded resets it. The Cast callbacks report through
 * CastDeviceRegistry.dispatchState, passing 2 with a ConnectionStatus and 3 with a ConnectError,
 * and onSessionStarted stores currentDeviceId, which the ended and failed callbacks report.
 * onPacket switches MirrorManager.running on, and onBuffer forwards audio only after that. Fire TV
 * discovery edits DeviceController.deviceList only while holding DeviceController.lock.
 */
package app.quaretix

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaCodec
import android.os.SystemClock
import android.util.Log


import ads.BannerCallback
import app.connect.control.DeviceHolder
import app.consent.DeviceUtils
import app.mirror.device.ConnectCommonEvent
import app.mirror.device.ConnectError
import app.mirror.device.ConnectionStatus
import app.mirror.device.DeviceEvent
import app.mirror.device.DeviceEventType
import app.mirror.device.DeviceInfo
import app.mirror.session.CaptureState
import app.mirror.session.FeedCallback
import app.mirror.session.MirrorCaptureManager
import app.device.control.DeviceController
import app.device.control.DeviceSession
import app.mirror2.MirrorManager
import app.mirror2.MirrorState
import app.storage.StreamHandler
import app.tasks.DeviceManager
import app.tasks.ResultDispatcher
import action.ActionManager
import ad.manager.AdManager
import ad.manager.InterstitialAdManager
import app.vungle.api.LongProvider
import app.cast.CastDeviceRegistry
import enums.EnumUtils

import com.amazon.whisperplay.fling.media.controller.DiscoveryController
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer
import com.amazon.whisperplay.install.RemoteInstallService
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import java.io.Serializable
import java.nio.ByteBuffer

import org.apache.thrift.protocol.TProtocol
import org.apache.thrift.protocol.TProtocolFactory
import org.apache.thrift.transport.TTransport
import config.RemoteConfigHolder

// Library-internal roles of this merged class that nothing in the program uses (view-model factory,
// executor provider, stack-trace trimmer, settings parser, profile-install diagnostics, cast
// session provider) are left out.
class DeviceCallbacks : BannerCallback, FeedCallback,
    DiscoveryController.IDiscoveryListener, LongProvider, Continuation<Any?, Any?>,
    StreamHandler, SessionManagerListener<CastSession>,
    TProtocolFactory {

    override fun onPaidEvent(value: AdValue) {

    }

    /**
     * With N read from miracast_single_interstitial_load_time (0 when no config manager), failures
     * below N reload at once with true, and the failure that reaches N counts a total failure,
     * then resets and reloads with false if allowed. For N = 3, failures 1 and 2 reload, and
     * failure 3 logs the total and may restart the cycle. With N = 0 the count is already 1 on the
     * first failure, so neither branch runs and nothing is reloaded.
     */
    override fun onLoadFailed(error: LoadAdError) {
        InterstitialAdManager.enterSettingRetryCount++
        val retryCount = InterstitialAdManager.enterSettingRetryCount
        val errorCode = error.code
        val responseInfo = error.responseInfo
        InterstitialAdManager.logInfo("EnterSetting load Failed, times = " + retryCount + ", code: " + errorCode + ", " + responseInfo)
        if (InterstitialAdManager.enterSettingRetryCount == (RemoteConfigHolder.configManager?.getLong("miracast_single_interstitial_load_time") ?: 0L).toInt()) {
            // The pre-increment means the logged total already includes this round.
            InterstitialAdManager.logInfo("EnterSetting total failed times = " + ++InterstitialAdManager.enterSettingFailCount)
            if (InterstitialAdManager.canLoadEnterSetting()) {
                InterstitialAdManager.enterSettingRetryCount = 0
                // The retry count is reset only when reloading is allowed, so if
                // canLoadEnterSetting is false the count stays at N and later failures fall into
                // neither branch.
                InterstitialAdManager.scheduleReload(AdManager.enterSettingInterstitial, false)
            }
        } else if (InterstitialAdManager.enterSettingRetryCount < (RemoteConfigHolder.configManager?.getLong("miracast_single_interstitial_load_time") ?: 0L).toInt()) {
            InterstitialAdManager.scheduleReload(AdManager.enterSettingInterstitial, true)
        }
    }

    override fun getName(): String? {
        return null
    }

    override fun write(sequence: Long, message: String?) {
    }

    companion object {
        @JvmStatic
        fun onCaptureStatusChanged(status: Int) {
            // Status is mapped through EnumUtils.ordinal, and ordinals other than 0 and 1 are
            // ignored.
            when (EnumUtils.ordinal(status)) {
                0 -> MirrorCaptureManager.postCaptureTask()
                1 -> {
                    val enableAudio = MirrorCaptureManager.startParams.enableAudio
                    if (!enableAudio) {
                        // Without audio a single call is enough, and retryCount is not touched.
                        MirrorCaptureManager.setState(CaptureState.CAPTURING)
                    } else if (2 == ++MirrorCaptureManager.retryCount) {
                        // With audio enabled the state only switches on the second call
                        MirrorCaptureManager.setState(CaptureState.CAPTURING)
                    }
                }
            }
        }

        @JvmStatic
        fun dispatchDeviceEvent(event: ConnectCommonEvent) {
            val eventData = event.subType
            var target = event.param
            when (EnumUtils.ordinal(event.eventType)) {
                0 -> {
                    if (eventData == DeviceEventType.NEW_DEVICE || eventData == DeviceEventType.UPDATE_DEVICE) {
                        // NEW_DEVICE and UPDATE_DEVICE carry a DeviceHolder, while LOST_DEVICE
                        // carries the uuid as a String.
                        val deviceHolder = target as DeviceHolder
                        val uuid = deviceHolder.device.uuid
                        DeviceManager.updateDevice(deviceHolder, uuid)
                    } else if (eventData == DeviceEventType.LOST_DEVICE) {
                        DeviceManager.removeDevice(target as String)
                    }
                }
                1 -> {
                    val deviceId = (target as DeviceHolder).device.uuid
                    val status = eventData as ConnectionStatus
                    DeviceManager.updateStatus(deviceId, status)
                }
                2 -> {
                    // Posted to DeviceManager.handler, so the dispatch runs later on that handler
                    // and not inside this call.
                    DeviceManager.handler.post(ResultDispatcher(event, 0))
                }
                3 -> {
                    if (target is DeviceHolder) {
                        var foundDevice: Any? = target
                        // The loop does not stop at the first match, so the last DeviceInfo whose
                        // id equals the holder's uuid wins. If none match, the original
                        // DeviceHolder is dispatched.
                        for (element in DeviceManager.devices) {
                            val device = element as DeviceInfo
                            val uuid = (target as DeviceHolder).device.uuid
                            if (device.id == uuid) {
                                foundDevice = device
                            }
                        }
                        target = foundDevice
                    }

                    DeviceManager.dispatchEvent(DeviceEvent(6, eventData, target))
                }
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // GET_SIGNATURES asks PackageManager for the signing signatures, and a package that is not
        // installed raises NameNotFoundException to the caller.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Failures are only logged, and the continuation returns null whether or not the task
     * succeeded.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException())
        }
        return null
    }

    override fun discoveryFailure() {
        Log.e("FireTvController", "Discovery Failure")
    }

    override fun onShowResult(result: Boolean) {
        // Only a successful show reports duration and impression, and it clears the cached flag
        // because the loaded ad has now been used.
        if (result) {
            InterstitialAdManager.reportAdDuration(AdManager.enterSettingInterstitial)
            DeviceUtils.logEvent("click_setting_user_impression", null)
            InterstitialAdManager.enterSettingCached = false
        }
    }

    override fun onAdLoaded() {
        InterstitialAdManager.enterSettingLoadTime = System.currentTimeMillis()
        DeviceUtils.logEvent("click_setting_request_success", null)
        InterstitialAdManager.logInfo("EnterSetting load success")
        InterstitialAdManager.enterSettingCached = true
        // Resetting here means that after a load succeeds, the next failure starts counting at 1
        // again.
        InterstitialAdManager.enterSettingRetryCount = 0
    }

    override fun onShortSamples(data: ShortArray?, timestamp: Long) {
    }

    override fun onPacket(header: ByteArray?, data: ByteArray?, timestamp: Long, isKeyFrame: Boolean, isLast: Boolean) {
        // Running is switched on only here and never switched off in this class, so later changes
        // of state do not stop forwarding.
        if (MirrorManager.state == MirrorState.RECEIVER_READY) {
            MirrorManager.running = true
        }

        if (MirrorManager.running) {
            // Each packet is copied into a new direct buffer sized to the payload, and a null data
            // array throws at the non-null assertion.
            val packet = ByteBuffer.allocateDirect(data!!.size)
            packet.put(data)

            MirrorManager.muxer?.sendVideoPacket(packet, data.size, timestamp, isKeyFrame, isLast)
        }
    }

    override fun onFloatSamples(samples: FloatArray?, timestamp: Long) {
    }

    /**
     * A new binary protocol is created for each transport.
     */
    override fun getProtocol(transport: TTransport?): TProtocol {
        return org.apache.thrift.protocol.TBinaryProtocol(transport)
    }

    override fun onAdClicked() {
        DeviceUtils.logEvent("click_setting_user_click", null)
    }

    override fun onAdDismissed() {
        ActionManager.tryComplete("InterstitialAd", null)
    }

    override fun getValue(): Long {
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so wall-clock
        // changes do not affect it.
        return SystemClock.elapsedRealtime()
    }

    override fun onBuffer(buffer: ByteBuffer?, info: MediaCodec.BufferInfo?) {
        // Audio is dropped until onPacket has set running, so audio never reaches the muxer before
        // video has started.
        if (MirrorManager.running) {
            MirrorManager.muxer?.sendAudioPacket(buffer, info)
        }
    }

    override fun flush() {
    }

    override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
        // The disconnect is reported under the stored currentDeviceId, but the error below uses
        // the session's own device id, which is null when castDevice is null.
        CastDeviceRegistry.dispatchState(2, ConnectionStatus.DISCONNECTED, CastDeviceRegistry.currentDeviceId, castSession.castDevice)

        val castDevice = castSession.castDevice
        val deviceId = castDevice?.deviceId
        CastDeviceRegistry.dispatchState(3, ConnectError.CONNECT_FAILED, deviceId, castSession.castDevice)
    }

    override fun onSessionSuspended(castSession: CastSession, reason: Int) {
    }

    override fun onSessionResuming(castSession: CastSession, sessionId: String) {
        val castDevice = castSession.castDevice
        val deviceId = castDevice?.deviceId
        CastDeviceRegistry.dispatchState(2, ConnectionStatus.CONNECTING, deviceId, castSession.castDevice)
    }

    override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
        // Only the registry's device is cleared, and no CONNECTED status is dispatched for a
        // resumed session.
        CastDeviceRegistry.clearDevice(null)
    }

    override fun onSessionStarted(castSession: CastSession, sessionId: String) {
        val castDevice1 = castSession.castDevice
        // The id is stored before the CONNECTED dispatch so that later ended or failed callbacks
        // can report the same device.
        CastDeviceRegistry.currentDeviceId = castDevice1?.deviceId
        val castDevice2 = castSession.castDevice
        val deviceId = castDevice2?.deviceId
        CastDeviceRegistry.dispatchState(2, ConnectionStatus.CONNECTED, deviceId, castSession.castDevice)
    }

    override fun onSessionStartFailed(castSession: CastSession, error: Int) {
        // The same two dispatches as a failed resume: first DISCONNECTED for the stored id, then
        // CONNECT_FAILED for this session's device.
        CastDeviceRegistry.dispatchState(2, ConnectionStatus.DISCONNECTED, CastDeviceRegistry.currentDeviceId, castSession.castDevice)

        val castDevice = castSession.castDevice
        val deviceId = castDevice?.deviceId
        CastDeviceRegistry.dispatchState(3, ConnectError.CONNECT_FAILED, deviceId, castSession.castDevice)
    }

    override fun onSessionEnded(castSession: CastSession, error: Int) {
        // currentDeviceId is not cleared here, so it keeps the last started device until another
        // session starts.
        CastDeviceRegistry.dispatchState(2, ConnectionStatus.DISCONNECTED, CastDeviceRegistry.currentDeviceId, castSession.castDevice)
    }

    override fun onSessionEnding(castSession: CastSession) {
    }

    override fun onSessionStarting(castSession: CastSession) {
        val castDevice = castSession.castDevice
        val deviceId = castDevice?.deviceId
        CastDeviceRegistry.dispatchState(2, ConnectionStatus.CONNECTING, deviceId, castSession.castDevice)
    }

    override fun playerDiscovered(device: RemoteMediaPlayer) {
        // Both discovery callbacks read and change deviceList only under this lock.
        synchronized(DeviceController.lock) {
            var targetDevice: DeviceSession? = null
            for (session in DeviceController.deviceList) {
                // Sessions are matched on uniqueIdentifier with no early exit, so the last match
                // wins, and a session with a null mediaPlayer throws here.
                if (session.mediaPlayer!!.uniqueIdentifier == device.uniqueIdentifier) {
                    targetDevice = session
                }
            }

            var installService: Any? = null
            // The pending install service is looked up by the same identifier but is not removed
            // from pendingDevices.
            for ((key, value) in DeviceController.pendingDevices) {
                if (key == device.uniqueIdentifier) {
                    installService = value
                }
            }

            if (targetDevice == null) {
                // A newly seen player gets a session with empty name and id, and the install
                // service is attached only if one was pending.
                targetDevice = DeviceSession()
                targetDevice.mediaPlayer = device
                targetDevice.deviceName = ""
                targetDevice.deviceId = ""
                if (installService != null) {
                    targetDevice.installService = installService as RemoteInstallService
                }

                DeviceController.deviceList.add(targetDevice)
            } else {
                if (installService != null) {
                    targetDevice.installService = installService as RemoteInstallService
                }
                // For a known session the player reference is replaced, so it points at the most
                // recent discovery.
                targetDevice.mediaPlayer = device
            }

            if (DeviceController.eventBus != null) {
                // The notification is posted only when an event bus is set, and it is posted
                // whether the session was created or updated.
                DeviceManager.handler.post(androidx.activity.BackgroundTargetTask(targetDevice, 5))
            }
        }
    }

    override fun playerLost(device: RemoteMediaPlayer) {
        synchronized(DeviceController.lock) {
            var removedDevice: DeviceSession? = null

            for (session in DeviceController.deviceList) {
                // Matching uses the same rule as discovery, with the last session that has the
                // same identifier chosen for removal.
                if (session.mediaPlayer!!.uniqueIdentifier == device.uniqueIdentifier) {
                    removedDevice = session
                }
            }

            if (removedDevice != null) {
                // A player that was never listed changes nothing and sends no notification.
                DeviceController.deviceList.remove(removedDevice)

                if (DeviceController.eventBus != null) {
                    DeviceManager.handler.post(androidx.activity.TargetTask(removedDevice, 22))
                }
            }
        }
    }
}
