/*
 * Handles the three stages of connecting to a device's HTTPS remote controller, with requestType
 * choosing the stage: 0 is a token check result, 1 is a connection probe response, and anything
 * else is a PIN submission response. A successful probe with a cached token posts a token check
 * whose callback is a new instance of this class with type 0, so stage 1 feeds stage 0. Outcomes
 * go out through RemoteControllerHub.notifyEvent: event 2 carries a ConnectionStatus and event 6
 * carries a ConnectError. Retries and disconnects are scheduled on the hub's handlers, and the
 * hub's shared connectAttempts and retryCount counters are reset on final outcomes.
 */
package app.device.connection

import android.util.Log
import app.mirror.device.ConnectError
import app.mirror.device.ConnectionStatus
import com.applovin.impl.sdk.network.FireTvRequestTask
import com.common.impl.amazon.https.TokenCache
import java.io.IOException
import kotlin.jvm.internal.Lambda
import mirror.DelayedTask
import org.json.JSONException
import org.json.JSONObject
import okhttp3.Response as HttpResponse

/**
 * Unified callback for the connection flow:
 *   type=0: token check result (success flag and status code)
 *   type=1: connection probe response
 *   other:  PIN code submission response
 */
class ConnectionCallback(val deviceIp: String, val uniqueId: String, val requestType: Int) :
    Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * p1 and p2 are cast according to requestType: Boolean and Number for type 0, and a nullable
     * okhttp Response and IOException otherwise. A mismatched pair throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (requestType) {
            0 -> {
                val success = p1 as Boolean
                val statusCode = (p2 as Number).toInt()
                if (success) {
                    val delay = DelayedTask(uniqueId, 3)
                    // On success, a follow-up request is queued 300 ms later on the work handler,
                    // CONNECTED is reported, and the attempt counter is cleared for the next
                    // connection.
                    RemoteControllerHub.workHandler.postDelayed(
                        FireTvRequestTask(uniqueId, deviceIp, delay), 300L)
                    RemoteControllerHub.notifyEvent(uniqueId, 2, ConnectionStatus.CONNECTED, null)
                    RemoteControllerHub.connectAttempts = 0
                } else if (statusCode == 403) {
                    // A 403 ends the flow at once without retrying, whatever the attempt count.
                    RemoteControllerHub.scheduleDisconnect(uniqueId)
                    RemoteControllerHub.connectAttempts = 0
                } else if (RemoteControllerHub.connectAttempts < 10) {
                    // Retry while under the attempt limit
                    RemoteControllerHub.mainHandler.postDelayed(
                        ConnectTask(deviceIp, uniqueId, 1), 200L)
                } else {
                    // This branch is reached once connectAttempts is 10 or more. For example,
                    // status 500 with connectAttempts at 10 disconnects instead of posting another
                    // ConnectTask.
                    RemoteControllerHub.scheduleDisconnect(uniqueId)
                    RemoteControllerHub.connectAttempts = 0
                }
            }
            1 -> {
                val response = p1 as HttpResponse?
                val ex = p2 as IOException?
                if (response == null) {
                    // A null response means the request itself failed. It is retried through
                    // retryWithDelay with ReleaseCallback flag 0, while a non-successful response
                    // uses flag 1.
                    Log.e("HttpsRemoteController", "connect failed!", ex)
                    RemoteControllerHub.retryWithDelay(deviceIp, ReleaseCallback(uniqueId, deviceIp, 0))
                } else if (response.isSuccessful) {
                    RemoteControllerHub.retryCount = 0
                    // A successful probe proceeds only if TokenCache holds a token for uniqueId,
                    // such as one stored by the PIN branch below; an empty token disconnects.
                    val token = TokenCache.getToken(uniqueId)
                    if (token.isEmpty()) {
                        RemoteControllerHub.scheduleDisconnect(deviceIp)
                    } else {
                        RemoteControllerHub.workHandler.post(
                            FireTvRequestTask(11, deviceIp, uniqueId,
                                ConnectionCallback(uniqueId, deviceIp, 0)))
                    }
                } else {
                    RemoteControllerHub.retryWithDelay(deviceIp, ReleaseCallback(uniqueId, deviceIp, 1))
                }
                // Closes the response on both non-null paths after their branches have read it.
                response?.close()
            }
            else -> {
                val response = p1 as HttpResponse?
                val ex = p2 as IOException?
                val pinVerifyError = ConnectError.PIN_VERITY_FAILED
                val notConnected = ConnectionStatus.DISCONNECTED
                if (response == null) {
                    Log.e("HttpsRemoteController", "send pin failed!", ex)
                    // Each PIN failure reports DISCONNECTED as event 2 and then PIN_VERITY_FAILED
                    // as event 6, in that order.
                    RemoteControllerHub.notifyEvent(deviceIp, 2, notConnected, null)
                    RemoteControllerHub.notifyEvent(deviceIp, 6, pinVerifyError, null)
                } else if (response.isSuccessful) {
                    val body = response.body
                    // A missing body becomes an empty string, which JSONObject rejects with
                    // JSONException, so it ends in the catch as a PIN failure.
                    val bodyStr = body?.string() ?: ""
                    try {
                        val json = JSONObject(bodyStr)
                        val token = json.opt("description") as String? ?: ""
                        if (token.isNotEmpty()) {
                            // The stored token is what the type 1 branch later reads back from
                            // TokenCache.
                            TokenCache.add(uniqueId, token)
                            val delay = DelayedTask(deviceIp, 4)
                            RemoteControllerHub.workHandler.postDelayed(
                                FireTvRequestTask(deviceIp, uniqueId, delay), 300L)
                            RemoteControllerHub.notifyEvent(deviceIp, 2, ConnectionStatus.CONNECTED, null)
                        } else {
                            RemoteControllerHub.notifyEvent(deviceIp, 2, notConnected, null)
                            RemoteControllerHub.notifyEvent(deviceIp, 6, pinVerifyError, null)
                        }
                    } catch (e: JSONException) {
                        Log.e("HttpsRemoteController", "sendPin response parse token failed!", e)
                        RemoteControllerHub.notifyEvent(deviceIp, 2, notConnected, null)
                        RemoteControllerHub.notifyEvent(deviceIp, 6, pinVerifyError, null)
                    }
                } else {
                    Log.e("HttpsRemoteController", "sendPin failed! response=${response.code}", ex)
                    response.close()
                    RemoteControllerHub.notifyEvent(deviceIp, 2, notConnected, null)
                    RemoteControllerHub.notifyEvent(deviceIp, 6, pinVerifyError, null)
                }
            }
        }
    }
}
