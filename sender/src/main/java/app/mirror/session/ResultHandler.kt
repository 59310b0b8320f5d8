/*
 * Packs several unrelated callbacks into one two-argument function object. caseId picks the
 * behaviour and decides what receiver, p1 and p2 must be. Case 0 finishes the media-projection
 * permission flow for MirrorCaptureManager, and case 1 handles the pairing dialog's buttons for
 * ConnectActivity. Cases 2 and 3 read HTTP responses for a Boolean callback or a
 * ConnectionCallback, and the remaining cases search text for delimiters.
 */
package app.mirror.session

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.util.Log
import android.widget.EditText
import androidx.activity.TargetTask
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.device.connection.ConnectionCallback
import app.dialog.DialogButton
import app.mirror.connect.DeviceConnectionManager
import app.mirror.device.DeviceInfo
import app.mirror.protocol.DeviceBrand
import app.network.MainThreadUtils
import app.tasks.DeviceManager
import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController
import com.dalvevan.capture.MirrorService
import com.dalvevan.mirror.sender.R
import com.dalvevan.mirror.sender.ui.ConnectActivity
import java.io.IOException
import net.syrovel.NetworkMonitor
import org.json.JSONObject
import okhttp3.Response

class ResultHandler(private val receiver: Any?, private val caseId: Int) : (Any?, Any?) -> Any? {

    /**
     * Wraps a Boolean callback as case 2, the volume-support response handler.
     */
    constructor(callback: (Boolean) -> Unit) : this(callback, 2)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val data = p1 as Intent?
                val resultCode = (p2 as Number).toInt()
                MirrorCaptureManager.dispatchEvent("EVENT_MEDIA_PROJECTION_PERMISSION", resultCode)
                // A result code of -1 ends the attempt by returning the manager to IDLE. Any other
                // code goes on only if the session is still PREPARING and the result carried an
                // intent.
                if (-1 == resultCode) {
                    MirrorCaptureManager.setState(CaptureState.IDLE)
                } else if (CaptureState.PREPARING == MirrorCaptureManager.state && data != null) {
                    val params = MirrorCaptureManager.startParams
                    val activity = receiver as FragmentActivity
                    // On Oreo and later, the permission intent is passed to MirrorService, which
                    // is started in the foreground with its notification settings. Earlier
                    // versions get the projection here and hand it to the capture thread.
                    if (MirrorCaptureManager.isOreoOrLater) {
                        val captureConfig = NotificationChannelData(
                            params.notificationIcon,
                            params.notificationTitle,
                            params.notificationContent,
                            params.notificationClickTargets,
                            "notification_id",
                            "notification_name",
                            110
                        )
                        val intent = Intent(activity, MirrorService::class.java).apply {
                            putExtra("mirror_params", captureConfig)
                            putExtra("data", data)
                        }
                        ContextCompat.startForegroundService(activity, intent)
                    } else {
                        val manager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                        val projection = manager.getMediaProjection(-1, data) ?: return Unit
                        MirrorCaptureManager.handler.post(TargetTask(projection, 12))
                    }
                    // State is read again rather than reused, so the overlay is skipped if the
                    // session has left PREPARING in the meantime.
                    if (CaptureState.PREPARING == MirrorCaptureManager.state &&
                        MirrorCaptureManager.startParams.enableSystemAlert
                    ) {
                        val sdk = Build.VERSION.SDK_INT
                        // On API 30 to 33 this step is delayed by 2000 ms through TargetTask kind
                        // 13; other versions show the overlay at once.
                        if (sdk in 30..33) {
                            MainThreadUtils.mainHandler.postDelayed(TargetTask(activity, 13), 2000L)
                        } else {
                            ScreenPullerOverlay.show(activity)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val dialogButton = p1 as DialogButton
                val info = p2 as? DeviceInfo ?: return Unit
                val activity = receiver as ConnectActivity
                if (DialogButton.POSITIVE == dialogButton) {
                    activity.viewModel
                    // If the dialog is missing, an empty pair code is sent rather than the send
                    // being skipped.
                    val password = activity.pairDialog
                        ?.let { (it.findView(R.id.universal_dialog_input) as EditText).text.toString() }
                        ?: ""
                    DeviceConnectionManager.logDeviceEvent(info, "send PairCode")
                    if (info.brand == DeviceBrand.APPLE) {
                        // Apple devices get the code through the AirPlay controller whatever the
                        // Wi-Fi state; other brands get it only while Wi-Fi is connected.
                        AirPlayMirrorController.setPairCode(password, true)
                    } else if (NetworkMonitor.isWifiConnected()) {
                        // 交给支持该品牌的协议处理器发送配对码
                        for (handler in DeviceManager.listeners) {
                            // Every listener that supports the brand is sent the code, so more
                            // than one protocol handler may get it.
                            if (handler.getSupportedBrands().contains(info.brand)) {
                                handler.onDeviceMessage(info.rawDevice, password)
                            }
                        }
                    }
                } else {
                    activity.viewModel
                    // Any button other than POSITIVE ends pairing by disconnecting the device with
                    // false.
                    DeviceConnectionManager.disconnectDevice(info, false)
                }
                return Unit
            }
            2 -> {
                val response = p1 as Response?
                val error = p2 as IOException?
                @Suppress("UNCHECKED_CAST")
                val callback = receiver as (Boolean) -> Unit
                // A null response means the request failed with the given IOException, and the
                // callback then gets false.
                if (response == null) {
                    Log.e("HttpsRemoteController", "check volume support failed!", error)
                    callback.invoke(false)
                } else {
                    if (response.isSuccessful) {
                        val body = response.body
                        val json = body?.string()
                        if (json != null && json.isNotEmpty()) {
                            try {
                                // optBoolean gives false when the key is missing or not a boolean,
                                // and malformed JSON also ends in false, so only an explicit true
                                // reports support. For example, {"isVolumeControlsSupported":true}
                                // gives true and {} gives false.
                                callback.invoke(JSONObject(json).optBoolean("isVolumeControlsSupported"))
                            } catch (e: Exception) {
                                callback.invoke(false)
                            }
                        } else {
                            callback.invoke(false)
                        }
                    } else {
                        callback.invoke(false)
                    }
                    // The response is closed after the callback on every path where it is
                    // non-null.
                    response.close()
                }
                return Unit
            }
            3 -> {
                val response = p1 as Response?
                val error = p2 as IOException?
                val callback = receiver as ConnectionCallback
                if (response == null) {
                    Log.e("HttpsRemoteController", "checkToken failed!", error)
                    // With no response, the callback gets false and -1 as the code. Otherwise it
                    // gets the success flag and the real HTTP status, so a 401 gives (false, 401).
                    callback.invoke(false, -1)
                } else {
                    callback.invoke(response.isSuccessful, response.code)
                    response.close()
                }
                return Unit
            }
            4 -> {
                val charSequence = p1 as CharSequence
                val startIndex = (p2 as Number).toInt()
                // Finds the first of the receiver's characters at or after startIndex,
                // case-sensitive, and reports its position with length 1. For example, "a,b;c"
                // with [',', ';'] from 2 gives 3 to 1, and no match gives null.
                val index = charSequence.indexOfAny(receiver as CharArray, startIndex, false)
                return if (index >= 0) index to 1 else null
            }
            else -> {
                val charSequence = p1 as CharSequence
                val startIndex = (p2 as Number).toInt()
                // Same contract as case 4, but with string delimiters, so the length is that of
                // the matched string. For example, "a::b" with ["::"] from 0 gives 1 to 2.
                @Suppress("UNCHECKED_CAST")
                val list = receiver as List<String>
                // 查找任一分隔符，返回其位置与长度
                return charSequence.findAnyOf(list, startIndex, false)?.let { it.first to it.second.length }
            }
        }
    }
}
