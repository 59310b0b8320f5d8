package app.mirror3

import androidx.fragment.app.FragmentActivity

/**
 * One mirroring protocol's session controller (Chromecast, Fire TV, LG web, AirPlay);
 * [MirrorManager] keeps one per session id.
 */
interface CastController {
    val state: SessionState?

    val isMirroring: Boolean

    fun disconnect()

    /** Connects the device of the session [slot]; the result comes back as a session event. */
    fun connect(slot: Long)

    /** Starts mirroring from [activity]; false when it could not start. */
    fun startMirror(activity: FragmentActivity, slot: Long): Boolean
}
