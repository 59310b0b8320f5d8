/*
 * Handles clicks from several screens through one three-argument callback, and the constructor
 * index picks the branch. Index 0 treats the value as a device tapped in the connect screen, index
 * 1 opens the store page, and any other index opens a recommended app from the settings screen.
 * Each branch casts the context to the activity it expects, so the index must match the host
 * activity or the cast throws. For devices, the tap becomes a target state, and each state leads
 * to a disconnect, a pairing dialog, a one-time Apple reminder or a connect request.
 */
package app.mirror.ui

import android.content.Intent
import android.view.View
import app.consent.DeviceUtils
import app.consent.MirrorHelper
import app.dialog.AppleConnectRemindDialog
import app.mirror.connect.DeviceConnectionManager
import app.mirror.device.ConnectionStatus
import app.mirror.device.DeviceInfo
import app.mirror.nativead.DeviceListViewModel
import app.mirror.protocol.DeviceBrand
import app.mirror.session.TaskAction
import com.dalvevan.mirror.sender.ui.ConnectActivity
import com.dalvevan.mirror.sender.ui.SettingActivity
import config.ConfigManager
import kotlin.jvm.internal.Lambda
import launcher.IntentLauncher

/**
 * No branch reads the position or the view argument. Every branch works only from the value and
 * the context.
 */
class ConnectActionHandler(
    private val context: BaseMirrorActivity,
    private val caseIndex: Int
) : Lambda<Unit>(3), Function3<Int, View, Any?, Unit> {
    override fun invoke(index: Int, view: View, value: Any?) {
        when (caseIndex) {
            0 -> {
                // A tap whose value is not a device is ignored before any timer or list state is
                // touched.
                val device = value as? DeviceInfo ?: return
                val activity = context as ConnectActivity
                activity.deviceScanTimer.cancel()
                // If the list is in its no-need-device mode, that mode is turned off and the list
                // and views are redrawn before the tap is acted on.
                if (activity.showNoNeedDevice) {
                    activity.showNoNeedDevice = false
                    activity.refreshDeviceList()
                    activity.updateViewVisibility()
                }
                // A device counts as connected only when its id matches the device the connection
                // manager holds. For example, if the manager holds "a" and the tapped device "b"
                // has status CONNECTED, the target is DISCONNECTED and a connect is requested.
                val isSameDev = DeviceConnectionManager.getConnectedDevice()?.id == device.id
                val targetState = when {
                    isSameDev -> ConnectionStatus.CONNECTED
                    device.status == ConnectionStatus.PAIRING -> ConnectionStatus.PAIRING
                    device.status == ConnectionStatus.CONNECTING -> ConnectionStatus.CONNECTING
                    else -> ConnectionStatus.DISCONNECTED
                }
                "click Device: ${device.friendlyName} ${device.status} $targetState"
                // Tapping a connected or connecting device disconnects it, so a second tap acts as
                // a toggle.
                when (targetState) {
                    ConnectionStatus.CONNECTED,
                    ConnectionStatus.CONNECTING -> {
                        DeviceConnectionManager.disconnectDevice(device, false)
                    }
                    ConnectionStatus.PAIRING -> {
                        // Pairing taps act only for brands in the platform list. Taps on other
                        // brands do nothing.
                        if (ConnectActivity.platformTypes.contains(device.brand)) {
                            ConnectActivity.trackDeviceClick(device)
                            activity.showPairDialog(device)
                        }
                    }
                    ConnectionStatus.DISCONNECTED -> {
                        val brand = device.brand
                        val deviceId = device.id
                        // The state note and click tracking happen before the Apple check, so they
                        // run even when the reminder ends the branch.
                        DeviceConnectionManager.deviceStates[deviceId] = "click device"
                        ConnectActivity.trackDeviceClick(device)
                        if (DeviceBrand.APPLE == brand) {
                            // The reminder flag is kept per device id. An empty id never reads or
                            // writes the flag, so such a device gets the reminder on every tap.
                            val appleNotShow = if (deviceId.isEmpty()) {
                                false
                            } else {
                                DeviceConnectionManager.appleNotShowSPUtils.getBoolean("###___...___BOOST_UNIVERSAL_PREFIX___$deviceId", false)
                            }
                            if (!appleNotShow) {
                                if (deviceId.isNotEmpty()) {
                                    DeviceConnectionManager.appleNotShowSPUtils.putBoolean("###___...___BOOST_UNIVERSAL_PREFIX___$deviceId", true)
                                }
                                // Before the reminder shows, every device that is not disconnected
                                // is disconnected. The return below skips connectDevice, and the
                                // dialog gets the device through its dismiss callback.
                                DeviceListViewModel.getSortedDevices().forEach {
                                    if (it.status != ConnectionStatus.DISCONNECTED) {
                                        DeviceConnectionManager.disconnectDevice(it, false)
                                    }
                                }
                                AppleConnectRemindDialog().apply {
                                    dismissCallback = TaskAction(2, activity, device)
                                    show(activity.supportFragmentManager, "Apple-Connect-Info-Dialog")
                                }
                                return
                            }
                        }
                        // Reached for non-Apple devices and for Apple devices whose reminder was
                        // already shown.
                        DeviceListViewModel.connectDevice(device)
                    }
                }
            }
            1 -> {
                val url = ConfigManager.storeUrl()
                IntentLauncher.openUrl(context as ConnectActivity, url)
            }
            else -> {
                // value is the package name of the recommended app
                val pkg = value as String
                val config = SettingActivity.recommendApps[pkg]
                // Only entries with at least four elements are used, although only the first two
                // are read: the link and the event name.
                if (config != null && config.size >= 4) {
                    val crossAppLink = config[0] as? String
                    val eventName = config[1] as? String
                    if (crossAppLink != null && eventName != null) {
                        MirrorHelper.debugEnabled
                        val activity = context as SettingActivity
                        var installed = false
                        if (pkg.isNotEmpty()) {
                            // getPackageInfo throws when the package is missing. The catch turns
                            // that into null, so installed stays false.
                            if (try {
                                    activity.packageManager.getPackageInfo(pkg, 0)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                } != null) {
                                installed = true
                                try {
                                    // An installed app is launched in a new task. If it has no
                                    // launch intent, or starting it throws, the link is opened
                                    // instead.
                                    val launchIntent = activity.packageManager.getLaunchIntentForPackage(pkg)
                                    if (launchIntent != null) {
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        activity.startActivity(launchIntent)
                                    } else if (crossAppLink.isNotEmpty()) {
                                        IntentLauncher.openUrl(activity, crossAppLink)
                                    }
                                } catch (e: Exception) {
                                    if (crossAppLink.isNotEmpty()) {
                                        IntentLauncher.openUrl(activity, crossAppLink)
                                    }
                                }
                            }
                        }
                        // Covers an empty package name and a missing package. For example, an app
                        // that is not installed with a non-empty link opens only that link.
                        if (!installed && crossAppLink.isNotEmpty()) {
                            IntentLauncher.openUrl(activity, crossAppLink)
                        }
                        // The event is logged once per tap whichever path ran, even when the link
                        // is empty and nothing opens.
                        DeviceUtils.logEvent(eventName, null)
                    }
                }
            }
        }
    }
}
