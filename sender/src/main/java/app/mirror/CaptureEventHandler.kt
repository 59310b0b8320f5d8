/*
 * Turns capture events into mirroring status for the AirPlay controller. State-change events (code
 * 1) update or announce the status for the current connecting address, and code 2 events post a
 * task to the main thread. Events with any other code, including the platform events of code 3,
 * are ignored.
 */
package app.mirror

import app.mirror.session.CaptureEvent
import app.mirror.session.CaptureListener
import app.mirror.session.CaptureState
import app.network.MainThreadUtils
import com.applovin.impl.sdk.NoArgTask
import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController

class CaptureEventHandler : CaptureListener {
    override fun onEvent(event: CaptureEvent) {
        when (event.code) {
            // 1：捕获状态变化
            1 -> when (event.value) {
                CaptureState.CAPTURING -> {
                    // The status field is set before the notification, so anything that reads
                    // mirrorStatus while being notified already sees MIRRORING.
                    AirPlayMirrorController.mirrorStatus = ConnectionState.MIRRORING
                    AirPlayMirrorController.notifyStatus(ConnectionState.MIRRORING, AirPlayMirrorController.connectingIp)
                }
                CaptureState.IDLE -> {
                    MainThreadUtils.post(NoArgTask(6))
                }
                CaptureState.PREPARING -> {
                    AirPlayMirrorController.notifyCustom(PairingStage.CAPTURE_PREPARING, AirPlayMirrorController.connectingIp)
                }
            }
            2 -> {
                MainThreadUtils.post(NoArgTask(7))
            }
        }
    }
}
