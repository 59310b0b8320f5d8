/*
 * Subclasses implement four result callbacks, and postResultOnMainThread delivers an error code to
 * one of them on the main thread. The companion holds a shared fetchClient slot and stateless
 * helpers for cursors, lazy delegates, ranges, class mapping, starting coroutines and reading
 * remote config. Its two device helpers match SsdpClient.foundDeviceMap entries against a
 * session's player by host IP and friendly name. On a match they write deviceName and deviceId
 * back into the session as a side effect.
 */
package support

import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import enums.EnumUtils
import app.fetch.FetchClient
import config.RemoteConfigHolder
import app.device.control.DeviceController
import app.device.control.DeviceSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.internal.ClassReference
import kotlin.ranges.IntProgression
import kotlin.reflect.KClass
import org.json.JSONObject
import app.ssdp.SsdpClient
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

public abstract class AppUtils {
    fun postResultOnMainThread(errorCode: Int) {
        // The callback runs later on the main looper, not before this method returns, so
        // onRequestFailed may touch views whatever thread called this.
        Handler(Looper.getMainLooper()).post { this.onRequestFailed(errorCode) }
    }

    abstract fun onError(error: Throwable?)

    abstract fun onRequestFailed(errorCode: Int)

    abstract fun onResult(result: Any?)

    abstract fun onTypefaceReady(font: Typeface?)

    companion object {
        // Mutable slot shared by every user of the companion; it starts null.
        var fetchClient: FetchClient? = null

        fun <T : Any> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

        public fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        // Clamps to ±(2^62−1), half of Long's range: 5e18 becomes 4611686018427387903, −5e18
        // becomes −4611686018427387903, and values inside pass through.
        fun clampToSafeRange(start: Long): Long = if (start < -4611686018427387903L) -4611686018427387903L else if (start > 4611686018427387903L) 4611686018427387903L else start

        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            // Lookup order is the exact name, then the backtick-quoted name, then, on API 25 and
            // older only, a scan for a table-prefixed column; the first hit wins.
            var index = c.getColumnIndex(name)
            if (index < 0) {
                index = c.getColumnIndex("`$name`")
                if (index >= 0) {
                    return index
                }
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                    val columnNames = c.columnNames
                    val suffix = ".$name"
                    val quotedSuffix = "`.$name"
                    index = -1
                    var i = 0
                    for (s in columnNames) {
                        val i2 = i + 1
                        // Matches prefixed forms: for name id, the column u.id or `u`.id matches.
                        // The length check demands at least one prefix character plus the dot.
                        if (s.length >= name.length + 2 && (s.endsWith(suffix) || (s[0] == '`' && s.endsWith(quotedSuffix)))) {
                            index = i
                            break
                        }
                        i = i2
                    }
                }
            }
            if (index >= 0) {
                return index
            }
            // Reached only when every lookup failed. The available names are joined with commas
            // for the exception message, and "unknown" is used if the cursor cannot list them.
            val allColumnNames = try {
                val names = c.columnNames
                val sb = StringBuilder()
                sb.append("")
                var i = 0
                for (name2 in names) {
                    i++
                    if (i > 1) {
                        sb.append(", ")
                    }
                    sb.append(name2)
                }
                sb.append("")
                sb.toString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $allColumnNames")
        }

        // Maps a primitive class to its boxed counterpart; other classes are returned unchanged.
        fun getJavaObjectType(kClass: KClass<*>): Class<*> {
            // The as cast throws ClassCastException when kClass is not a ClassReference.
            var c: Class<*> = (kClass as ClassReference).jClass
            if (!c.isPrimitive) {
                return c
            }
            // Java names primitive classes by keyword, so int.class has name int and maps to
            // Integer.
            when (c.name) {
                "double" -> c = java.lang.Double::class.java
                "int" -> c = java.lang.Integer::class.java
                "byte" -> c = java.lang.Byte::class.java
                "char" -> c = java.lang.Character::class.java
                "long" -> c = java.lang.Long::class.java
                "void" -> c = java.lang.Void::class.java
                "boolean" -> c = java.lang.Boolean::class.java
                "float" -> c = java.lang.Float::class.java
                "short" -> c = java.lang.Short::class.java
            }
            return c
        }

        fun getJavaClass(kClass: KClass<*>): Class<*> = (kClass as ClassReference).jClass

        fun getTroubleshootUrl(): String {
            // A null manager or a null value both become an empty string here.
            val mirrorJson = RemoteConfigHolder.configManager?.getString("universal_mirror_troubleshoot_website") ?: ""
            if (mirrorJson.isNotEmpty()) {
                return try {
                    // optString gives an empty string when url is absent, and malformed JSON is
                    // caught below, so failures reach callers as an empty string rather than an
                    // exception.
                    JSONObject(mirrorJson).optString("url")
                } catch (_: Exception) {
                    ""
                }
            }
            return ""
        }

        fun <T : Any> lazyWithMode(mode: Int, initializer: Function0<T>): Lazy<T> {
            // Any result outside 0 to 2 throws NoWhenBranchMatchedException instead of falling
            // back to a default mode.
            return when (EnumUtils.ordinal(mode)) {
                0 -> kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
                1 -> kotlin.lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
                2 -> kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @OptIn(InternalCoroutinesApi::class)
        fun startCoroutineCancellable(block: Function2<Any?, Continuation<Any?>, Any?>, receiver: Continuation<Any?>, completion: Continuation<Any?>) {
            try {
                // Builds the coroutine from block with receiver as its argument, wraps it with the
                // interceptor from completion's context, and resumes it with Unit in a cancellable
                // way.
                val intercepted = (block as suspend (Any?) -> Any?).createCoroutineUnintercepted(receiver, completion).intercepted()
                intercepted.resumeCancellableWith(Result.success(Unit))
            } catch (th: Throwable) {
                // A failure while starting is delivered to completion and is also rethrown to the
                // caller.
                completion.resumeWith(Result.failure(th))
                throw th
            }
        }

        public fun withStep(range: IntRange, step: Int): IntProgression {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.".toString())
            } else {
                // IntRange's step is always 1, so the result ascends with the given step:
                // withStep(0..10, 3) yields 0, 3, 6, 9.
                return IntProgression.fromClosedRange(range.first, range.last, if (range.step > 0) step else -step)
            }
        }

        // Copies model name and manufacturer from the first found device matching the session's player.
        public fun populateDeviceInfo(fireTvDeviceInfo: DeviceSession): String {
            var string = ""
            // Iterates a list copied from the map's values. A device matches only when its host
            // equals the player's IP and its friendlyName equals the player's name. With no match,
            // the session is left unchanged and an empty string is returned.
            for (device in SsdpClient.foundDeviceMap.values.toList()) {
                if (device.host == DeviceController.getDeviceIp(fireTvDeviceInfo.mediaPlayer) && device.friendlyName == fireTvDeviceInfo.mediaPlayer.name) {
                    fireTvDeviceInfo.deviceName = device.modelName ?: ""
                    string = device.manufacturer ?: ""
                    // deviceId receives the manufacturer string, which is the same value this
                    // method returns.
                    fireTvDeviceInfo.deviceId = string
                    return string
                }
            }
            return string
        }

        // endExclusive − 1 would wrap around for Int.MIN_VALUE, so that case returns the empty
        // range instead; otherwise until(0, 3) gives 0..2.
        public fun until(startInclusive: Int, endExclusive: Int): IntRange = if (endExclusive <= Int.MIN_VALUE) {
            IntRange.EMPTY
        } else IntRange(startInclusive, endExclusive - 1)

        fun populateDeviceName(fireTvDeviceInfo: DeviceSession): String {
            // Uses the same matching and writes the same two fields as populateDeviceInfo, but
            // returns the model name instead of the manufacturer. With no match it returns an
            // empty string without touching the session.
            for (device in SsdpClient.foundDeviceMap.values.toList()) {
                if (device.host == DeviceController.getDeviceIp(fireTvDeviceInfo.mediaPlayer) && device.friendlyName == fireTvDeviceInfo.mediaPlayer.name) {
                    val modelName = device.modelName ?: ""
                    fireTvDeviceInfo.deviceName = modelName
                    val str = device.manufacturer ?: ""
                    fireTvDeviceInfo.deviceId = str
                    return modelName
                }
            }
            return ""
        }
    }
}
