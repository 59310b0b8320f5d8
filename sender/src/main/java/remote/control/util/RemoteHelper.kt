/*
 * Builds and checks the messages of a pairing handshake, derives a session key from it, and
 * encrypts remote-control commands with that key into message strings. The handshake methods share
 * state through the companion fields hashKey, sharedSecret, contextKey and sessionId.
 * generateServerHello must run before parseClientHello, and parseClientHello must succeed before
 * the acknowledge methods or buildCommand give useful output. Other helpers cover cookie and HTTP
 * date parsing on OkHttp types, WebSocket queue flushing, permission and app-op checks, index
 * checks, rounding, paste and drop forwarding below API 31, and skipping Thrift values. Instances
 * hold only a type code, which changes toString and hashCode when it is 15.
 */
package remote.control.util

import android.app.Activity
import android.app.AppOpsManager
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.PermissionChecker
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

import com.dalvevan.mirror.sender.R
import com.connectsdk.core.C
import com.connectsdk.core.Util

import java.io.IOException
import java.lang.System.arraycopy
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Arrays
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ScheduledFuture
import java.util.regex.Pattern

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import app.compat.MiscUtils

import crypto.AesUtil

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import org.java_websocket.WebSocketImpl
import org.java_websocket.enums.CloseHandshakeType

import org.apache.thrift.TException
import org.apache.thrift.protocol.TProtocol

abstract class RemoteHelper(@JvmField val type: Int) {

    fun onViewChanged(view: View?) {
    }

    fun onReset() {
    }

    companion object {
        /**
         * On API 29 and above suppressLayout is called directly. Below that, the call is still
         * tried; a NoSuchMethodError clears suppressLayoutSupported, so every later call on that
         * device does nothing.
         */
        @JvmStatic
        fun suppressLayout(viewGroup: ViewGroup, z: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                viewGroup.suppressLayout(z)
            } else if (suppressLayoutSupported) {
                try {
                    viewGroup.suppressLayout(z)
                } catch (e: NoSuchMethodError) {
                    suppressLayoutSupported = false
                }
            }
        }

        /**
         * This flag is process-wide, not per view group. Once one failed call sets it to false, it
         * stays false for the life of the process.
         */
        @JvmField
        var suppressLayoutSupported = true
        /**
         * Holds the first 16 bytes of the SHA-1 of the server name. generateServerHello writes it
         * and parseClientHello uses it as its AES key; while it is null, parseClientHello ends in
         * its catch and returns false.
         */
        @JvmField
        var hashKey: ByteArray? = null
        /**
         * A 20-byte SHA-1 that parseClientHello writes after the pin matches. Both acknowledge
         * methods hash it with a one-byte suffix; while it is null, they fall into their catch
         * blocks.
         */
        @JvmField
        var sharedSecret: ByteArray? = null
        /**
         * Inserted unquoted as the Session_Id value of every message that buildCommand and
         * buildRemoteCommand produce, so it must already be valid JSON on its own.
         */
        @JvmField
        var sessionId: String = ""
        /**
         * The AES key for encryptCommand. A successful parseClientHello sets it and
         * clearContextKey resets it; while it is null or empty, no command can be encrypted and
         * the builders return null.
         */
        @JvmField
        var contextKey:ByteArray? = null

        /**
         * Returns null only for a null or empty name. Any later exception or UnsatisfiedLinkError
         * is printed and the initial empty string is returned, so callers must treat both null and
         * empty as failure. Each call overwrites hashKey, which parseClientHello depends on.
         */
        @JvmStatic
        fun generateServerHello(serverName: String?): String? {
            var serverHelloString: String? = ""
            try {
                if (serverName.isNullOrEmpty()) return null
                serverName.let {
                    // SHA-1 yields 20 bytes; copyOf keeps the first 16, which is a valid AES-128
                    // key length.
                    MessageDigest.getInstance("sha-1").apply {
                        update(it.toByteArray(StandardCharsets.UTF_8))
                        hashKey = Arrays.copyOf(digest(),16)
                    }

                    // 3. 运算
                    val shz = Cipher.getInstance("AES/CBC/NoPadding").apply {
                        // CBC with NoPadding needs the bytes decoded from C.b(1) to be a multiple
                        // of 16 long. Otherwise doFinal throws and the method returns the empty
                        // string.
                        init(
                            Cipher.ENCRYPT_MODE,
                            SecretKeySpec(hashKey, "AES"),
                            IvParameterSpec(C.c(16))
                        )
                    }.doFinal(hexToBytes(C.b(1)))
                    var sharedData = ByteArray(0)
                    // Each 16-byte block is encrypted by a fresh cipher with the same key and IV,
                    // so blocks are not chained to each other. parseClientHello undoes this block
                    // by block in the same way. Each round allocates a new array that appends the
                    // block to sharedData.
                    for (i in shz.indices step 16) {
                        val data = shz.copyOfRange(i, i + 16)
                        val d = Cipher.getInstance("AES/CBC/NoPadding").apply {
                            init(
                                Cipher.ENCRYPT_MODE,
                                SecretKeySpec(hexToBytes(C.b(5)), "AES"),
                                IvParameterSpec(C.c(32))
                            )
                        }.doFinal(data)
                        val bData = ByteArray(sharedData.size + d.size)
                        arraycopy(sharedData, 0, bData, 0, sharedData.size)
                        arraycopy(d, 0, bData, sharedData.size, d.size)
                        sharedData = bData
                    }
                    // bData is laid out as a 4-byte big-endian length, then the UTF-8 bytes of
                    // C.b(6), then the block-encrypted data. The length is the string's char
                    // count, which equals its byte count only when every char is one UTF-8 byte.
                    val uuidBytes = intToBytes(C.b(6).length)
                    val uuidKey = C.b(6).toByteArray(StandardCharsets.UTF_8)
                    val sharedUuidBytes = uuidBytes.size + uuidKey.size
                    val bData = ByteArray(sharedUuidBytes + sharedData.size)
                    arraycopy(uuidBytes, 0, bData, 0, uuidBytes.size)
                    arraycopy(
                        uuidKey,
                        0,
                        bData,
                        uuidBytes.size,
                        uuidKey.size
                    )
                    arraycopy(
                        sharedData,
                        0,
                        bData,
                        uuidBytes.size + uuidKey.size,
                        sharedData.size
                    )

                    val bProtocolSequence = byteArrayOf(1, 2)

                    // The length field is the char count plus 132. With a 128-byte encrypted part
                    // this equals bData.size, because bData adds its own 4-byte length field and
                    // those 128 bytes to the key bytes.
                    val bUUIDBytesLength =
                        intToBytes(C.b(6).length + 132)
                    // The packet holds 2 sequence bytes at offset 0, 5 zero bytes at 2, the 4-byte
                    // length at 7, bData at 11, and 5 trailing zero bytes, so its size is
                    // bData.size + 16. For example, a 10-char C.b(6) with 128 encrypted bytes
                    // gives a 142-byte bData, a length field of 142 and a 158-byte packet.
                    val bUUIDPacket =
                        ByteArray(bUUIDBytesLength.size + bData.size + 5 + 2 + 5)

                    arraycopy(
                        bProtocolSequence, 0, bUUIDPacket, 0,
                        bProtocolSequence.size
                    )
                    arraycopy(
                        byteArrayOf(0, 0, 0, 0, 0), 0,
                        bUUIDPacket, 2, 5
                    )
                    arraycopy(
                        bUUIDBytesLength, 0, bUUIDPacket,
                        0 + 2 + 5, bUUIDBytesLength.size
                    )
                    arraycopy(
                        bData, 0, bUUIDPacket,
                        0 + 2 + 5 + bUUIDBytesLength.size,
                        bData.size
                    )
                    arraycopy(
                        byteArrayOf(0, 0, 0, 0, 0), 0,
                        bUUIDPacket,
                        0 + 2 + 5 + bUUIDBytesLength.size + bData.size,
                        5
                    )
                    // The packet is sent as upper-case hex, two characters per byte, inside a
                    // small JSON wrapper.
                    serverHelloString =
                        "{\"auth_Data\":{\"auth_type\":\"SPC\",\"GeneratorServerHello\":\"${toHexString(bUUIDPacket).uppercase(
                            Locale.ENGLISH
                        )}\"}}"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
            }
            return serverHelloString
        }

        /**
         * Hashes sharedSecret followed by the single byte 1 with SHA-1, then places the 40
         * upper-case hex digits between a fixed hex prefix and ten zero digits. A null
         * sharedSecret throws inside the try, and the method returns an empty string.
         */
        @JvmStatic
        fun generateServerAcknowledge(): String {
            try {
                val sKPrimeLenData =
                    byteArrayOf(1)
                val bskPrime =
                    ByteArray(sharedSecret!!.size + sKPrimeLenData.size)
                arraycopy(sharedSecret!!, 0, bskPrime, 0, sharedSecret!!.size)
                arraycopy(sKPrimeLenData, 0, bskPrime, sharedSecret!!.size, sKPrimeLenData.size)
                val sKPrimeHash: ByteArray? =
                    MessageDigest.getInstance("sha-1").apply { update(bskPrime) }.digest()
                return "0103000000000000000014" + toHexString(
                    sKPrimeHash
                ).uppercase(Locale.ENGLISH) + "0000000000"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * Checks the client's hex hello against hashKey and, when the pin matches, derives
         * sharedSecret and contextKey. It returns null for an empty string and false for a short,
         * malformed or mismatched message. It returns true only when a non-empty contextKey was
         * produced; a pin or flag failure leaves both fields as they were.
         */
        @JvmStatic
        fun parseClientHello(helloString: String): Boolean? {
            if(helloString.isEmpty())return null
            //7个字节 头部
            //4个字节 + 4个字节 第一块数据长度(以后4个字节为准)
            //x个字节 第一块数据
            //128个字节 加密数据
            //20个字节 校验值
            //之后为标志位
            var isSucceed = false
            try {
                val helloData = hexToBytes(helloString)
                val bFirstDataLengthString = ByteArray(4)
                // hexToBytes returns null only for empty input, which is already excluded above.
                // The null check also gives the smart cast that the copies below need.
                if(helloData == null || helloData.size < 7 + 4)return false
                arraycopy(helloData, 7, bFirstDataLengthString, 0, 4)
                if(helloData.size < 7 + 4 + 4)return false
                // The second copy overwrites the first, so the length used is the big-endian int
                // at offsets 11 to 14.
                arraycopy(helloData, 7 + 4, bFirstDataLengthString, 0, 4)
                var firstDataLength = 0
                // Builds the big-endian value byte by byte. For the bytes 00 00 01 02 the loop
                // yields 0x0102, which is 258.
                for (i in 0..3) firstDataLength += (bFirstDataLengthString[3 - i].toInt() and 0xFF shl i * 8)
                // The encrypted part is 0x70 + 0x10 = 128 bytes, followed by the 20-byte pin and
                // the flags. With firstDataLength 10, the encrypted part starts at 25, the pin at
                // 153, and flagPos is 173.
                val pinPos = 7 + 4 + 4 + firstDataLength + 0x70 + 0x10
                val flagPos = pinPos + 20
                // Only the bytes up to the end of the pin are required here. The flag bytes are
                // checked later; if they are missing, the method only logs and returns false.
                if(helloData.size < flagPos)return false
                val firstData = ByteArray(firstDataLength)
                arraycopy(helloData, 7 + 4 + 4, firstData, 0, firstDataLength)
                val encryptData0x70 = ByteArray(128)
                arraycopy(
                    helloData, 7 + 4 + 4 + firstDataLength,
                    encryptData0x70, 0, 128
                )
                var plainTextData0x70 = ByteArray(0)
                // Mirrors the per-block encryption in generateServerHello: each 16-byte block is
                // decrypted by its own cipher with the same key and IV.
                for (i in encryptData0x70.indices step 16) {
                    val data = encryptData0x70.copyOfRange(i, i + 16)
                    val d = Cipher.getInstance("AES/CBC/NoPadding").apply {
                        init(
                            Cipher.DECRYPT_MODE,
                            SecretKeySpec(hexToBytes(C.b(5)), "AES"),
                            IvParameterSpec(C.c(32))
                        )
                    }.doFinal(data)
                    val bData = ByteArray(plainTextData0x70.size + d.size)
                    arraycopy(plainTextData0x70, 0, bData, 0, plainTextData0x70.size)
                    arraycopy(d, 0, bData, plainTextData0x70.size, d.size)
                    plainTextData0x70 = bData
                }
                // The joined 128 bytes are then decrypted again as one CBC message under hashKey,
                // so generateServerHello must have run first. With hashKey null, SecretKeySpec
                // throws and the outer catch returns false.
                Cipher.getInstance("AES/CBC/NoPadding").apply {
                    init(
                        Cipher.DECRYPT_MODE,
                        SecretKeySpec(hashKey, "AES"),
                        IvParameterSpec(C.c(16))
                    )
                }.doFinal(plainTextData0x70).apply {
                    // The decrypted bytes are read as one unsigned number through their hex form.
                    // That number is raised to the power hexToBigInteger(C.b(2)) modulo
                    // hexToBigInteger(C.b(4)).
                    val keyPNumber = toHexString(this)
                    val serverPublicKey = hexToBigInteger(keyPNumber)!!
                        .modPow(
                            hexToBigInteger(C.b(2)),
                            hexToBigInteger(C.b(4))
                        )
                    val serverPublicKeyData =
                        toHexString(serverPublicKey.toByteArray())
                    // 去掉前导0，保持偶数位
                    val serverPublicKeyData2 =
                        if (serverPublicKeyData.isEmpty()) null else {
                            // Counts the leading '0' digits and drops them rounded down to an even
                            // count, so the hex stays byte-aligned. For example, "00ab12" becomes
                            // "ab12", "0ab1" stays "0ab1", and "000ab1" becomes "0ab1".
                            var zeroCount = 0
                            while ('0' == serverPublicKeyData[zeroCount]) zeroCount++
                            serverPublicKeyData.substring(if (zeroCount % 2 == 1) zeroCount - 1 else zeroCount)
                        }

                    // bX509Key is the computed value as bytes, with no leading zero bytes. It
                    // feeds both the pin check and the shared-secret buffer.
                    val bX509Key = hexToBytes(serverPublicKeyData2)
                    val pin = ByteArray(20)
                    arraycopy(
                        helloData,
                        pinPos,
                        pin,
                        0,
                        20
                    )

                    // The expected pin is the SHA-1 of firstData followed by bX509Key. It must
                    // match the 20 bytes read at pinPos byte for byte.
                    val pinData = ByteArray(firstDataLength + bX509Key!!.size)
                    arraycopy(firstData, 0, pinData, 0, firstDataLength)
                    arraycopy(bX509Key, 0, pinData, firstDataLength, bX509Key.size)

                    val dataSha1: ByteArray? =
                        MessageDigest.getInstance("sha-1").apply { update(pinData) }.digest()

                    MiscUtils.logDebug(
                        Util.T,
                        "parseClientHello - dataSha1: ${dataSha1?.size} , string : ${
                            toHexString(dataSha1)
                        }"
                    )
                    if (dataSha1.contentEquals(pin)) {
                        MiscUtils.logDebug(Util.T,"parseClientHello - Pin OK :) ")
                        // The earlier size check allows helloData.size == flagPos, so this branch
                        // covers a message that ends right after the pin.
                        if (flagPos >= helloData.size) {
                            MiscUtils.logDebug(
                                Util.T,
                                "parseClientHello - First flag error!!!, flagPos: $flagPos helloData.len: ${helloData.size}"
                            )
                        } else {
                            MiscUtils.logDebug(
                                Util.T,
                                "parseClientHello - firstFlag: ${helloData[flagPos]}"
                            )
                            // This check needs more than four bytes after flagPos. The flag values
                            // themselves are only logged and never change the result.
                            if (flagPos + 4 >= helloData.size) {
                                MiscUtils.logDebug(Util.T,
                                    "parseClientHello - Second flag error!!!, flagPos + byte_len: ${flagPos}4 helloData.len: ${helloData.size}"
                                )
                            } else {

                                val bUUIDKey = C.b(6).toByteArray(StandardCharsets.UTF_8)
                                val clientState = hexToBytes(C.b(1))

                                // The buffer holds firstData, the UTF-8 bytes of C.b(6), the 128
                                // decrypted bytes, the bytes decoded from C.b(1), and bX509Key, in
                                // that order. Its size is the sum of these five parts, so each
                                // offset step below must match the copy just before it.
                                val finalBufferData = ByteArray(
                                    bUUIDKey.size + firstDataLength + this.size + clientState!!.size + bX509Key.size
                                )
                                var finalBufferOffset = 0
                                arraycopy(
                                    firstData, 0, finalBufferData,
                                    finalBufferOffset, firstDataLength
                                )
                                finalBufferOffset += firstDataLength
                                arraycopy(
                                    bUUIDKey, 0, finalBufferData,
                                    finalBufferOffset, bUUIDKey.size
                                )
                                finalBufferOffset += bUUIDKey.size
                                arraycopy(
                                    this, 0,
                                    finalBufferData, finalBufferOffset,
                                    this.size
                                )
                                finalBufferOffset += this.size
                                arraycopy(
                                    clientState, 0, finalBufferData,
                                    finalBufferOffset, clientState.size
                                )
                                finalBufferOffset += clientState.size
                                arraycopy(
                                    bX509Key, 0, finalBufferData,
                                    finalBufferOffset, bX509Key.size
                                )
                                // sharedSecret is the 20-byte SHA-1 of that buffer. It is stored
                                // before the context key is derived, so it stays set even if the
                                // AES step below fails.
                                val sharedSecret0: ByteArray? = MessageDigest.getInstance("sha-1")
                                    .apply { update(finalBufferData) }.digest()
                                sharedSecret = sharedSecret0
                                MiscUtils.logDebug(
                                    Util.T,
                                    " SKPrime finalBuffer : ${sharedSecret?.size}"
                                )
                                // The suffix byte is 0 here, 1 in generateServerAcknowledge and 2
                                // in parseClientAcknowledge, so the same secret yields three
                                // different digests.
                                val sKPrimeLenData =
                                    byteArrayOf(0)
                                val bskPrime =
                                    ByteArray(sharedSecret!!.size + sKPrimeLenData.size)
                                arraycopy(sharedSecret0, 0, bskPrime, 0, sharedSecret!!.size)
                                arraycopy(
                                    sKPrimeLenData,
                                    0,
                                    bskPrime,
                                    sharedSecret!!.size,
                                    sKPrimeLenData.size
                                )
                                val sKPrimeHash: ByteArray =
                                    MessageDigest.getInstance("sha-1").apply { update(bskPrime) }
                                        .digest()
                                MiscUtils.logDebug(
                                    Util.T,
                                    " sKPrimeHash : ${sKPrimeHash.size}"
                                )
                                // Only the first 16 of the 20 digest bytes are kept. They are
                                // passed to AesUtil.encrypt with a key built from the bytes
                                // decoded from C.b(3); any failure there leaves contextKey null,
                                // and the method returns false.
                                val ctxTemp = ByteArray(16)
                                arraycopy(sKPrimeHash, 0, ctxTemp, 0, 16)
                                val ctxData: ByteArray? = try {
                                    AesUtil.encrypt(ctxTemp,
                                        AesUtil.buildKey(hexToBytes(C.b(3))))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                } catch (e: UnsatisfiedLinkError) {
                                    e.printStackTrace()
                                    null
                                }
                                contextKey = ctxData
                                isSucceed = contextKey?.isNotEmpty() == true
                            }
                        }
                    } else {
                        MiscUtils.logDebug(Util.T,"parseClientHello - Pin error!!!")
                    }
                }
            } catch (e: Exception) {
                    // Any exception, such as an arraycopy past the end of a short buffer or a
                    // NullPointerException from a !! call, ends in false instead of propagating.
                    e.printStackTrace()
                    isSucceed = false
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
                isSucceed = false
            }
            return isSucceed
        }

        /**
         * Recomputes the expected client acknowledgement as the SHA-1 of sharedSecret plus byte 2,
         * in the same frame generateServerAcknowledge uses. It then compares it with message as an
         * exact, case-sensitive string, so a lower-case hex reply does not match. A null message
         * or an unset sharedSecret gives false; null is never returned despite the nullable type.
         */
        @JvmStatic
        fun parseClientAcknowledge(message: String?): Boolean? {
            var isOK = false
            try {
                val sKPrimeLenData =
                    byteArrayOf(2)
                val bskPrime =
                    ByteArray(sharedSecret!!.size + sKPrimeLenData.size)
                arraycopy(sharedSecret!!, 0, bskPrime, 0, sharedSecret!!.size)
                arraycopy(sKPrimeLenData, 0, bskPrime, sharedSecret!!.size, sKPrimeLenData.size)
                val sKPrimeHash: ByteArray? =
                    MessageDigest.getInstance("sha-1").apply { update(bskPrime) }.digest()
                var cliAckData = "0104000000000000000014" + toHexString(
                    sKPrimeHash
                ).uppercase(Locale.ENGLISH) + "0000000000"
                isOK = cliAckData == message
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return isOK
        }

        /**
         * Writes value big-endian: index 3 gets the low byte and index 0 the high byte. So 142
         * becomes 00 00 00 8E, and -1 becomes FF FF FF FF.
         */
        @JvmStatic
        fun intToBytes(value: Int): ByteArray {
            val src = ByteArray(4)
            try {
                for (i in 0 until 4) {
                    src[3 - i] = (value shr 24 - (3 - i) * 8).toByte()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return src
        }

        /**
         * Null and empty input both give an empty string. Otherwise each byte becomes two
         * lower-case digits, masked with 0xFF so that -1 prints as "ff" rather than a negative
         * number; callers upper-case the result where needed.
         */
        @JvmStatic
        fun toHexString(byteArray: ByteArray?): String {
            if (byteArray == null || byteArray.isEmpty()) {
                return ""
            }
            val sb = StringBuilder()
            for (value in byteArray) {
                sb.append(String.format("%02x", value.toInt() and 0xFF))
            }
            return sb.toString()
        }

        /**
         * 16进制的字符串 转化成 字节
         * @param hexString 16进制字符串
         * @return 字节数组
         */
        @JvmStatic
        fun hexToBytes(hexString: String?): ByteArray? {
            var hexString = hexString

            // Null or empty input gives null. An odd-length string gets a leading '0', so "abc" is
            // read as "0abc" and yields 0A BC. A pair that fails to parse is printed and stored as
            // 0 instead of aborting.
            if (hexString.isNullOrEmpty()) {
                return null
            }

            var length = hexString.length
            // 判断奇偶
            if (length % 2 != 0) {
                hexString = "0$hexString"
                length++
            }

            val buffer = ByteArray(length / 2)
            var i = 0
            while (i < length) {
                // 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
                val byteValue =
                    try {
                        hexString.substring(i, i + 2).toInt(16)
                            .toByte()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        0.toByte()
                    }
                buffer[i / 2] = byteValue
                i += 2
            }

            return buffer
        }

        /**
         * Adds each two-digit pair, taken from the right end, multiplied by 16 to the power of its
         * character offset from the right. For example, "0102" gives 2·16⁰ + 1·16² = 258, and the
         * result is never negative.
         */
        @JvmStatic
        fun hexToBigInteger(hexStr: String): BigInteger? {
            var result: BigInteger? = null
            try {
                result = BigInteger("0")
                var i = 0
                while (i < hexStr.length) {
                    result = result!!.add(
                        BigInteger("16").pow(i).multiply(
                            BigInteger(
                                hexStr.substring(
                                    hexStr.length - i - 2,
                                    hexStr.length - i
                                ), 16
                            )
                        )
                    )
                    i += 2
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Scans [fromIndex, endIndex) for the first char whose class matches. Token chars are
         * digits, letters, ':', control chars other than tab, and anything from 0x7f up; with
         * invert false it finds the next token char, with invert true the next delimiter. If none
         * is found it returns endIndex; for example, "Wed, 09" from 0 with invert true returns 3,
         * the comma.
         */
        @JvmStatic
        fun indexOfTokenBoundary(
            str: String,
            fromIndex: Int,
            endIndex: Int, invert: Boolean
        ):Int {
            fromIndex.until(endIndex).forEach { index ->
                val c = str[index]
                val isTokenByte =
                    c < ' ' && c != '\t' || c >= '\u007f'
                            || c <= '9' && '0' <= c
                            || c <= 'z' && 'a' <= c
                            || c <= 'Z' && 'A' <= c || c == ':'
                if (isTokenByte == !invert){
                    return index
                }
            }
            return endIndex
        }

        /**
         * Reads a date from the first limit chars by splitting it into tokens. Each token goes to
         * the first still-unset field whose pattern matches, checked in the order time, day,
         * month, year; a later token that matches only already-filled fields is ignored. A missing
         * or out-of-range field throws IllegalArgumentException from require.
         */
        @JvmStatic
        fun parseHttpDate(limit: Int, input: String): Long {
            var hour = -1
            var minute = -1
            var second = -1
            var dayOfMonth = -1
            var month = -1
            var year = -1

            var tokenStart = indexOfTokenBoundary(
                input,
                0,
                limit,
                false
            )
            // One matcher is reused throughout: region limits it to the current token, and
            // usePattern swaps patterns while keeping that region.
            val matcher = TIME_PATTERN.matcher(input)

            while (tokenStart < limit) {
                val tokenEnd = indexOfTokenBoundary(
                    input,
                    tokenStart + 1,
                    limit,
                    true
                )
                matcher.region(tokenStart, tokenEnd)

                if (hour == -1 && matcher.usePattern(TIME_PATTERN).matches()) {
                    hour = matcher.group(1).toInt()
                    minute = matcher.group(2).toInt()
                    second = matcher.group(3).toInt()
                } else if (dayOfMonth == -1 && matcher.usePattern(DAY_OF_MONTH_PATTERN).matches()) {
                    dayOfMonth = matcher.group(1).toInt()
                } else if (month == -1 && matcher.usePattern(MONTH_PATTERN).matches()) {
                    // The month comes from its position in the pattern text. Each name takes four
                    // chars after the five-char "(?i)(" prefix, so "jan" at 5 gives 1 and "dec" at
                    // 49 gives 12; set below then subtracts one for Calendar's zero-based months.
                    month = MONTH_PATTERN.pattern().indexOf(
                        matcher.group(1).lowercase(Locale.US)
                    ) / 4
                } else if (year == -1 && matcher.usePattern(YEAR_PATTERN).matches()) {
                    year = matcher.group(1).toInt()
                }

                // Skip the token and all delimiters.
                tokenStart = indexOfTokenBoundary(
                    input,
                    tokenEnd + 1,
                    limit,
                    false
                )
            }

            // Two digit years are relative to either 1970 or 2000.
            if (year in 70..99) year += 1900
            // Together with the line above, 70–99 map to 1970–1999 and 0–69 map to 2000–2069, so
            // "21" becomes 2021. A year still at -1 fails the require below.
            if (year in 0..69) year += 2000

            require(year >= 1601)
            require(month != -1)
            require(dayOfMonth in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            // Fields are read in GMT with milliseconds cleared. Because the calendar is not
            // lenient, a day the month lacks, such as 31 Feb, throws when timeInMillis is read,
            // and callers see it as IllegalArgumentException.
            return GregorianCalendar(TimeZone.getTimeZone("GMT")).apply {
                isLenient = false
                set(year, month - 1, dayOfMonth, hour, minute, second)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        /**
         * Parses one Set-Cookie header for url into an OkHttp Cookie. It returns null when the
         * name=value pair is missing or invalid, the domain does not match the url host, or the
         * domain is a public suffix. Unknown attributes and attributes with values that cannot be
         * parsed are skipped rather than treated as fatal.
         */
        @JvmStatic
        fun parseSetCookie(currentTimeMillis: Long,url: HttpUrl,setCookie: String): Cookie? {
            // -1 means no Max-Age was seen. Long.MIN_VALUE marks a cookie that is already expired,
            // and Long.MAX_VALUE one with the largest allowed expiry.
            var maxAgeSeconds = -1L
            // The default expiry, also used as the upper clamp below. It reaches the builder only
            // when persistent is set.
            var expiresAt = 253402300799999L
            var domain: String? = null
            var path: String? = null
            var secureOnly = false
            var httpOnly = false
            var hostOnly = true
            var persistent = false

            var pos = 0
            val limit = setCookie.length
            val cookiePairEnd = setCookie.delimiterOffset(';', pos, limit)

            val pairEqualsSign =
                setCookie.delimiterOffset('=', pos, cookiePairEnd)
            // A first segment without '=' makes the whole header invalid. An empty value after '='
            // is allowed.
            if (pairEqualsSign == cookiePairEnd) return null

            val cookieName = setCookie.trimSubstring(pos, pairEqualsSign)
            if (cookieName.isEmpty() || cookieName.indexOfControlOrNonAscii() != -1) return null

            val cookieValue =
                setCookie.trimSubstring(pairEqualsSign + 1, cookiePairEnd)
            if (cookieValue.indexOfControlOrNonAscii() != -1) return null

            pos = cookiePairEnd + 1
            // Each pass handles one ';'-separated attribute. A name without '=' gets an empty
            // value, which is how Secure and HttpOnly arrive.
            while (pos < limit) {
                val attributePairEnd =
                    setCookie.delimiterOffset(';', pos, limit)

                val attributeEqualsSign =
                    setCookie.delimiterOffset('=', pos, attributePairEnd)
                val attributeName =
                    setCookie.trimSubstring(pos, attributeEqualsSign)
                val attributeValue = if (attributeEqualsSign < attributePairEnd) {
                    setCookie.trimSubstring(
                        attributeEqualsSign + 1,
                        attributePairEnd
                    )
                } else {
                    ""
                }

                when {
                    // A bad Expires date throws from parseHttpDate and is ignored, leaving
                    // expiresAt and persistent unchanged.
                    attributeName.equals("expires", ignoreCase = true) -> try {
                        expiresAt = parseHttpDate(attributeValue.length, attributeValue)
                        persistent = true
                    } catch (_: IllegalArgumentException) {
                    }
                    attributeName.equals("max-age", ignoreCase = true) -> try {
                        val parsedMaxAge = attributeValue.toLong()
                        // A zero or negative Max-Age maps to Long.MIN_VALUE, which later sets
                        // expiresAt to Long.MIN_VALUE, so the cookie is already expired.
                        maxAgeSeconds = if (parsedMaxAge <= 0L) Long.MIN_VALUE else parsedMaxAge
                        persistent = true
                    } catch (nfe: NumberFormatException) {
                        try {
                            // Reached when toLong fails. An all-digit value too large for a Long
                            // becomes Long.MAX_VALUE, and a '-'-prefixed one becomes
                            // Long.MIN_VALUE; anything else rethrows into the empty catch below.
                            if (!Pattern.compile("-?\\d+").matcher(attributeValue).matches()) throw nfe
                            maxAgeSeconds = if (attributeValue.startsWith("-")) Long.MIN_VALUE else Long.MAX_VALUE
                            persistent = true
                        } catch (ignored: NumberFormatException) {
                            // If the value is a non-empty string of digits (optionally prefixed by ‘-’), then
                            // the cookie's max-age is either negative infinity or positive infinity depending on
                            // whether the string represents a negative number. If the digit string cannot be
                            // represented in the cookie's max-age an implementation may clamp to either negative
                            // infinity or positive infinity. Here we give up and do nothing.
                        }
                    }
                    // A trailing dot, or a value HttpUrl cannot parse as a host, throws, and the
                    // Domain attribute is ignored. A leading dot is dropped, so ".Example.com" is
                    // stored as its canonical host "example.com", and the cookie is no longer
                    // host-only.
                    attributeName.equals("domain", ignoreCase = true) -> try {
                        require(!(attributeValue.endsWith("."))){ "Failed requirement." }
                        val domainName = attributeValue.removePrefix(".")
                        domain = domainName.toCanonicalHost()?:throw IllegalArgumentException()
                        hostOnly = false
                    } catch (iae: IllegalArgumentException) {
                    }
                    // Path is stored as given. A value that does not start with '/' is replaced by
                    // the default path further down.
                    attributeName.equals("path", ignoreCase = true) -> path = attributeValue
                    attributeName.equals("secure", ignoreCase = true) -> secureOnly = true
                    attributeName.equals("httponly", ignoreCase = true) -> httpOnly = true
                }

                pos = attributePairEnd + 1
            }

            // If 'Max-Age' is present, it takes precedence over 'Expires', regardless of the
            // order the two attributes are declared in the cookie string.
            when (maxAgeSeconds) {
                Long.MIN_VALUE -> expiresAt = Long.MIN_VALUE
                Long.MAX_VALUE -> expiresAt = 253402300799999L
                -1L -> Unit // Ignore.
                else -> {
                    // Just in case we add it to a date already close to the minimum or maximum date. Also make
                    // sure the arithmetic can't overflow, which would be possible for a large max-age
                    // value like Long.MAX_VALUE - 1.
                    val deltaMilliseconds = if (maxAgeSeconds <= Long.MAX_VALUE / 1000) {
                        maxAgeSeconds * 1000
                    } else {
                        Long.MAX_VALUE
                    }
                    // For Max-Age 3600 and currentTimeMillis 1,000,000, this gives 3,601,000. A
                    // sum that wraps negative or passes the default maximum is clamped to that
                    // maximum.
                    expiresAt = currentTimeMillis + deltaMilliseconds
                    if (expiresAt < currentTimeMillis || expiresAt > 253402300799999L) {
                        // expiresAt<currentTimeMillis check : if we overflowed
                        expiresAt = 253402300799999L
                    }
                }
            }

            // If the domain is present, it must domain match. Otherwise we have a host-only cookie.
            val urlHost = url.host
            if (domain == null) {
                domain = urlHost
            } else if (urlHost != domain && (!urlHost.endsWith(domain) || urlHost[urlHost.length - domain.length - 1] != '.' || urlHost.canParseAsIpAddress())
            ) {
                return null // No domain match? This is either incompetence or malice!
            }
            if (urlHost.length != domain.length) {
                val publicSuffixPlusOne = "http://$domain/".toHttpUrl().topPrivateDomain()
                if (publicSuffixPlusOne == null) {
                    // The domain is a public suffix.
                    return null
                }
            }

            // If the path is absent or didn't start with '/', use the default path. It's a string like
            // '/foo/bar' for a URL like 'http://example.com/foo/bar/baz'. It always starts with '/'.
            if (path == null || !path.startsWith("/")) {
                // For example, encodedPath "/foo/bar/baz" has its last slash at 8 and gives
                // "/foo/bar", while "/baz" has its last slash at 0 and gives "/".
                val encodedPath = url.encodedPath
                val lastSlash = encodedPath.lastIndexOf('/')
                path = if (lastSlash != 0) encodedPath.substring(0, lastSlash) else "/"
            }

            // Cookie has no public constructor; its builder makes the same cookie.
            val builder = Cookie.Builder().name(cookieName).value(cookieValue).path(path.toString())
            // When neither Expires nor Max-Age parsed, expiresAt is not passed on, so the builder
            // makes a non-persistent cookie.
            if (persistent) builder.expiresAt(expiresAt)
            // hostOnly decides whether the builder records the domain as host-only or as also
            // matching subdomains.
            if (hostOnly) builder.hostOnlyDomain(domain.toString()) else builder.domain(domain.toString())
            if (secureOnly) builder.secure()
            if (httpOnly) builder.httpOnly()
            return builder.build()
        }

        /**
         * Builds the message only; it throws just for a negative size with a non-negative index.
         * For example, index 12, size 10 and desc "end index" give "end index (12) must not be
         * greater than size (10)".
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return String.format("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /**
         * 把字节数组按无符号值输出成 "[a,b,c]" 形式
         */
        @JvmStatic
        fun toUnsignedArrayString(bytes: ByteArray): String {
            val builder = StringBuilder("[")
            for (i in bytes.indices) {
                builder.append(bytes[i].toInt() and 0xFF)
                if (i < bytes.size - 1) {
                    builder.append(",")
                }
            }
            return builder.append("]").toString()
        }

        /**
         * 把发送队列写入通道，全部写完返回 true
         */
        @JvmStatic
        @Throws(IOException::class)
        fun flushQueue(writer: WebSocketImpl, channel: SocketChannel): Boolean {
            // Writes queued buffers in order and stops at the first one the channel cannot take in
            // full, returning false. That buffer stays at the head with its position advanced, so
            // the next call continues where this one stopped; a buffer is removed only once fully
            // written.
            val queue = writer.outQueue
            var buffer = queue.peek() as ByteBuffer?
            while (buffer != null) {
                channel.write(buffer)
                if (buffer.remaining() > 0) {
                    return false
                }
                queue.poll()
                buffer = queue.peek() as ByteBuffer?
            }
            // Only once the queue is drained and a flush-and-close was requested does this finish
            // the close, and only for drafts with a two-way close handshake. For other drafts
            // nothing more happens here.
            if (queue.isEmpty() && writer.isFlushAndClose) {
                val draft = writer.draft
                if (draft != null && draft.closeHandshakeType == CloseHandshakeType.TWOWAY) {
                    // Throws the same IllegalStateException when flushAndClose was not used first.
                    writer.closeConnection()
                }
            }
            return true
        }

        /**
         * Ties a scheduled task to a coroutine: cancelling the continuation cancels the future
         * with false. A task that is already running is therefore not interrupted, only one that
         * has not started is stopped.
         */
        @JvmStatic
        fun cancelFutureOnCancellation(call: CancellableContinuation<*>, future: ScheduledFuture<*>) {
            call.invokeOnCancellation { future.cancel(false) }
        }

        /**
         * The package name is passed only when the binder caller is this same process; for any
         * other caller, checkPermission looks the package up from the uid. Outside a binder
         * transaction getCallingPid returns this process's pid, so this becomes a self check.
         */
        @JvmStatic
        fun checkCallingOrSelfPermission(context: Context, permission: String): Int {
            val packageName = if (Binder.getCallingPid() == Process.myPid()) context.packageName else null
            return checkPermission(context, permission, Binder.getCallingPid(), Binder.getCallingUid(), packageName)
        }

        /**
         * Applies two checks: the runtime permission through Context.checkPermission, then the app
         * op mapped to that permission, if there is one. With a null package name it uses the
         * uid's first package, and a uid with no packages is denied. It returns
         * PERMISSION_GRANTED, PERMISSION_DENIED, or PERMISSION_DENIED_APP_OP when only the app op
         * blocks it.
         */
        @JvmStatic
        fun checkPermission(context: Context, permission: String, pid: Int, uid: Int, packageName: String?): Int {
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
            val op = AppOpsManagerCompat.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED
            var targetPackage = packageName
            if (targetPackage == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(uid)
                if (packagesForUid == null || packagesForUid.isEmpty()) {
                    return PackageManager.PERMISSION_DENIED
                }
                targetPackage = packagesForUid[0]
            }
            val myUid = Process.myUid()
            val ownPackage = context.packageName
            // For this app's own uid and package it uses checkOrNoteProxyOp; any other target
            // package is noted as a proxy op through AppOpsManagerCompat.
            val mode = if (myUid == uid && ownPackage == targetPackage) {
                checkOrNoteProxyOp(context, uid, op, targetPackage)
            } else {
                AppOpsManagerCompat.noteProxyOpNoThrow(context, op, targetPackage)
            }
            return if (mode != AppOpsManager.MODE_ALLOWED) PermissionChecker.PERMISSION_DENIED_APP_OP else PackageManager.PERMISSION_GRANTED
        }

        /**
         * Passes when 0 <= index < size. Otherwise it throws IndexOutOfBoundsException with a
         * message such as "index (5) must be less than size (5)" for index 5 and size 5, or
         * IllegalArgumentException when index is non-negative and size is negative.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                String.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                String.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Requires 0 <= start <= end <= size and reports the first bound that fails. Start 5, end
         * 3, size 10 gives "end index (3) must not be less than start index (5)"; start 2, end 12,
         * size 10 blames the end index through badPositionIndex.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            String.format("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Runs the same two checks for this process's own pid, uid and package, so the app op goes
         * through checkOrNoteProxyOp.
         */
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            return checkPermission(context, permission, Process.myPid(), Process.myUid(), context.packageName)
        }

        /**
         * Afterwards encryptCommand, and with it every builder, returns null until
         * parseClientHello succeeds again.
         */
        @JvmStatic
        fun clearContextKey() {
            contextKey = null
        }

        /**
         * Compares the two bit groups of colorMode, masks 0x3 and 0xc, separately. A group that
         * differs between base and change has change's bits ORed into delta; a group that matches
         * leaves delta untouched. For example, base 0x5 and change 0x6 differ only in the low
         * group, so 0x2 is ORed in.
         */
        @JvmStatic
        fun applyColorModeDelta(base: Configuration, change: Configuration, delta: Configuration) {
            if ((base.colorMode and 3) != (change.colorMode and 3)) {
                delta.colorMode = delta.colorMode or (change.colorMode and 3)
            }
            if ((base.colorMode and 0xc) != (change.colorMode and 0xc)) {
                delta.colorMode = delta.colorMode or (change.colorMode and 0xc)
            }
        }

        /**
         * Returns null when contextKey is null or empty, when command is null, or when encryption
         * throws. Otherwise the padded text is encrypted with AES/ECB under contextKey, each
         * 16-byte block on its own.
         */
        @JvmStatic
        fun encryptCommand(command: String?): ByteArray? {
            var text = command
            try {
                val key = contextKey
                if (key != null && key.isNotEmpty()) {
                    val cipher = Cipher.getInstance("AES/ECB/NoPadding")
                    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(contextKey, "AES"))
                    // 补齐到16字节的整数倍
                    val remainder = text!!.length % 16
                    // Each padding char carries the pad length as its value: a 20-char command
                    // gets 12 chars of value 12, and a 32-char one gets none. Length is counted in
                    // chars, so the result lines up with 16 bytes only when every char encodes to
                    // one UTF-8 byte.
                    if (remainder != 0) {
                        val padLength = 16 - remainder
                        val padding = CharArray(padLength) { padLength.toChar() }
                        text = text + String(padding)
                    }
                    return cipher.doFinal(text.toByteArray(StandardCharsets.UTF_8))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Type 3 builds a registerPush message around a fixed encrypted event body. Type 2 sends
         * text through buildRemoteCommand as a base64 string, and type 1 sends it as a key click;
         * any other type, or a failed encryption, gives null. The encrypted bytes are written as
         * an unsigned decimal array such as [12,255,0].
         */
        @JvmStatic
        fun buildCommand(type: Int, text: String?): String? {
            if (3 == type) {
                val encrypted = encryptCommand("{\"eventType\":\"EMP\",\"plugin\":\"RemoteControl\"}")
                return if (encrypted != null && encrypted.isNotEmpty()) {
                    "5::/com.samsung.companion:{\"name\":\"registerPush\",\"args\":[{\"Session_Id\":" + sessionId +
                            ",\"body\":\"" + toUnsignedArrayString(encrypted) + "\"}]}"
                } else {
                    null
                }
            }
            if (2 == type) {
                return buildRemoteCommand(text, false)
            }
            if (1 == type) {
                return buildRemoteCommand(text, true)
            }
            return null
        }

        /**
         * Wraps text in a JSON request, encrypts it with encryptCommand, and embeds the result in
         * a callCommon message. In the key case text is inserted without escaping, so it must not
         * contain quotes or backslashes. In the string case it is Base64 with line breaks removed,
         * keeping the value on one line.
         */
        @JvmStatic
        fun buildRemoteCommand(text: String?, isKey: Boolean): String? {
            // With isKey false and text null the body stays empty. encryptCommand then returns an
            // empty array, and the method returns null.
            var body: String? = ""
            if (isKey) {
                try {
                    body = "{\"method\":\"POST\",\"body\":{\"plugin\":\"RemoteControl\",\"param1\":\"uuid:" + C.b(6) +
                            "\",\"param2\":\"Click\",\"param3\":\"" + text +
                            "\",\"param4\":false,\"api\":\"SendRemoteKey\",\"version\":\"1.000\"}}"
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                }
            } else if (text != null) {
                val encoded = Base64.encodeToString(text.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
                    .replace("\r", "").replace("\n", "")
                try {
                    body = "{\"method\":\"PUT\",\"body\":{\"plugin\":\"RemoteControl\",\"param1\":\"uuid:" + C.b(6) +
                            "\",\"param3\":\"base64\",\"param2\":\"" + encoded +
                            "\",\"param4\":\"\",\"api\":\"SendKeyString\",\"version\":\"1.000\"}}"
                } catch (e: UnsatisfiedLinkError) {
                    // Either failure path ends in a null result: an empty body yields an empty
                    // array, and a null body makes encryptCommand return null.
                    e.printStackTrace()
                    body = null
                }
            }
            val encrypted = encryptCommand(body)
            if (encrypted != null && encrypted.isNotEmpty()) {
                return "5::/com.samsung.companion:{\"name\":\"callCommon\",\"args\":[{\"Session_Id\":" + sessionId +
                        ",\"body\":\"" + toUnsignedArrayString(encrypted) + "\"}]}"
            }
            return null
        }

        /**
         * Uses the minor fixed width in portrait and the major one otherwise. A dimension is
         * converted to pixels with the display metrics, and a fraction is taken of the screen
         * width, so 80% of 1080 px gives 864. Any other resource type returns -2 instead of a
         * width.
         */
        @JvmStatic
        fun getDialogWidth(context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            val isPortrait = displayMetrics.widthPixels < displayMetrics.heightPixels
            val value = TypedValue()
            context.resources.getValue(
                if (isPortrait) R.dimen.mr_dialog_fixed_width_minor else R.dimen.mr_dialog_fixed_width_major,
                value,
                true
            )
            val valueType = value.type
            val dimension: Float
            if (valueType == TypedValue.TYPE_DIMENSION) {
                dimension = value.getDimension(displayMetrics)
            } else {
                if (valueType != TypedValue.TYPE_FRACTION) {
                    return -2
                }
                val widthPixels = displayMetrics.widthPixels
                dimension = value.getFraction(widthPixels.toFloat(), widthPixels.toFloat())
            }
            return dimension.toInt()
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * Math.round rounds halves up and saturates: 2.5 gives 3, -2.5 gives -2, and values beyond
         * the Long range give Long.MAX_VALUE or Long.MIN_VALUE. Only NaN is rejected.
         */
        @JvmStatic
        fun roundDoubleToLong(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Acts only below API 31, only for drags with no local state, and only on views that
         * declared receive-content MIME types; everything else returns false. The activity is
         * found by unwrapping ContextWrapper base contexts, and the drop is passed on through
         * onDrop.
         */
        @JvmStatic
        fun handleDrop(view: View, event: DragEvent): Boolean {
            if (Build.VERSION.SDK_INT < 31 && event.localState == null
                && ViewCompat.getOnReceiveContentMimeTypes(view) != null) {
                var context: Context? = view.context
                var activity: Activity? = null
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                if (activity == null) {
                    Log.i("ReceiveContent", "Can't handle drop: no activity: view=$view")
                    return false
                }
                // DRAG_STARTED returns false here, so this helper does not itself accept the drag;
                // only ACTION_DROP is forwarded.
                if (event.action == DragEvent.ACTION_DRAG_STARTED) {
                    return false
                }
                if (event.action == DragEvent.ACTION_DROP) {
                    return onDrop(event, view, activity)
                }
                return false
            }
            return false
        }

        /**
         * Below API 31, turns a paste or paste-as-plain-text menu id on a view with
         * receive-content MIME types into performReceiveContent, using the primary clip with
         * source 1, the clipboard source. It returns true in that case even when the clipboard is
         * empty, which consumes the action; in every other case it returns false.
         */
        @JvmStatic
        fun handlePaste(view: View, id: Int): Boolean {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt < 31 && ViewCompat.getOnReceiveContentMimeTypes(view) != null
                && (id == android.R.id.paste || id == android.R.id.pasteAsPlainText)) {
                val clipboard = view.context.getSystemService("clipboard") as ClipboardManager?
                val clip = clipboard?.primaryClip
                if (clip != null && clip.itemCount > 0) {
                    val builder: ContentInfoCompat.Builder
                    if (sdkInt >= 31) {
                        builder = ContentInfoCompat.Builder(clip, 1)
                    } else {
                        val clipBuilder = ContentInfoCompat.Builder(clip, 1)
                        builder = clipBuilder
                        clipBuilder.setClip(clip)
                        clipBuilder.setSource(1)
                    }
                    // Flag 1 is ContentInfoCompat's convert-to-plain-text flag. It is set for
                    // every id other than paste, which here means pasteAsPlainText.
                    builder.setFlags(if (id != android.R.id.paste) 1 else 0)
                    ViewCompat.performReceiveContent(view, builder.build())
                }
                return true
            }
            return false
        }

        /**
         * Clamps before rounding, so 3.0E9 gives Int.MAX_VALUE rather than a wrapped value. Inside
         * the range Math.round rounds halves up, so 1.5 gives 2.
         */
        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (value > 2.147483647E9) {
                Int.MAX_VALUE
            } else if (value < -2.147483648E9) {
                Int.MIN_VALUE
            } else {
                Math.round(value).toInt()
            }
        }

        /**
         * Math.round on a Float already returns an Int and saturates at the Int bounds, so only
         * NaN needs a check.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * 按 Thrift 类型读取并丢弃一个值
         */
        @JvmStatic
        @Throws(TException::class)
        fun skip(protocol: TProtocol, type: Byte, maxDepth: Int) {
            // Type codes follow Thrift's TType values: 2 bool, 3 byte, 4 double, 6 i16, 8 i32, 10
            // i64, 11 string, 12 struct, 13 map, 14 set, 15 list; any other code reads nothing.
            // maxDepth drops by one per nesting level, so a struct inside a list inside a struct,
            // skipped at maxDepth 2, throws TException.
            if (maxDepth <= 0) {
                throw TException("Maximum skip depth exceeded")
            }
            when (type.toInt()) {
                2 -> protocol.readBool()
                3 -> protocol.readByte()
                4 -> protocol.readDouble()
                6 -> protocol.readI16()
                8 -> protocol.readI32()
                10 -> protocol.readI64()
                11 -> protocol.readBinary()
                12 -> {
                    protocol.readStructBegin()
                    while (true) {
                        val fieldType = protocol.readFieldBegin().type
                        // Field type 0 is the stop marker that ends a struct. readStructEnd runs
                        // there, and the method returns directly instead of breaking out of the
                        // loop.
                        if (fieldType.toInt() == 0) {
                            protocol.readStructEnd()
                            return
                        }
                        skip(protocol, fieldType, maxDepth - 1)
                        protocol.readFieldEnd()
                    }
                }
                13 -> {
                    val map = protocol.readMapBegin()
                    var i = 0
                    // The key and the value of each entry are skipped in turn at the same reduced
                    // depth. An empty map reads only its begin and end markers.
                    while (i < map.size) {
                        val keyType = map.keyType
                        val depth = maxDepth - 1
                        skip(protocol, keyType, depth)
                        skip(protocol, map.valueType, depth)
                        i++
                    }
                    protocol.readMapEnd()
                }
                14 -> {
                    val set = protocol.readSetBegin()
                    var i = 0
                    while (i < set.size) {
                        skip(protocol, set.elemType, maxDepth - 1)
                        i++
                    }
                    protocol.readSetEnd()
                }
                15 -> {
                    val list = protocol.readListBegin()
                    var i = 0
                    while (i < list.size) {
                        skip(protocol, list.elemType, maxDepth - 1)
                        i++
                    }
                    protocol.readListEnd()
                }
                else -> {
                }
            }
        }

        @JvmStatic
        @Throws(TException::class)
        fun skip(protocol: TProtocol, type: Byte) {
            // With Int.MAX_VALUE as the limit, only the stream's own nesting bounds the recursion
            // in practice.
            skip(protocol, type, Int.MAX_VALUE)
        }

        /**
         * Creates the coroutine for block with receiver and completion and wraps it with the
         * interceptor from completion's context. Resuming it with Unit then starts the block on
         * that dispatcher, and its result or exception goes to completion.
         */
        @JvmStatic
        fun startCancellable(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>) {
            block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
        }

        // Cookie date tokens, as RFC 6265 reads them.
        private val YEAR_PATTERN = Pattern.compile("(\\d{2,4})[^\\d]*")
        /**
         * parseHttpDate also reads MONTH_PATTERN's literal text to turn a month name into 1 to 12,
         * so the names' order and spacing must stay exactly as they are.
         */
        private val MONTH_PATTERN = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*")
        private val DAY_OF_MONTH_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*")
        /**
         * Every pattern allows trailing non-digits, so a token such as "09:30:00GMT" still matches
         * the time and "21," matches the year.
         */
        private val TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*")

        // OkHttp keeps these string helpers internal; small local versions of the same rules.
        private fun String.delimiterOffset(delimiter: Char, startIndex: Int, endIndex: Int): Int {
            // Returns the first delimiter index in [startIndex, endIndex), or endIndex if there is
            // none, so callers treat endIndex as "not found".
            for (i in startIndex until endIndex) {
                if (this[i] == delimiter) return i
            }
            return endIndex
        }

        /**
         * Trims every char at or below ' ', control chars included, from both ends of the range;
         * an all-whitespace range gives an empty string.
         */
        private fun String.trimSubstring(startIndex: Int, endIndex: Int): String {
            var start = startIndex
            var end = endIndex
            while (start < end && this[start] <= ' ') start++
            while (end > start && this[end - 1] <= ' ') end--
            return substring(start, end)
        }

        /**
         * Returns the index of the first char at or below 0x1f or at or above 0x7f, or -1 if there
         * is none. Tab counts as a control char here, so a tab in a cookie name or value rejects
         * the cookie.
         */
        private fun String.indexOfControlOrNonAscii(): Int {
            for (i in indices) {
                if (this[i] <= '\u001f' || this[i] >= '\u007f') return i
            }
            return -1
        }

        /**
         * Canonicalizes by parsing the string as the host of a URL. A string that cannot be a host
         * gives null.
         */
        private fun String.toCanonicalHost(): String? = "http://$this/".toHttpUrlOrNull()?.host

        private fun String.canParseAsIpAddress(): Boolean =
            Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)").matcher(this).matches()

        // What AppCompat does with a dropped clip below API 31: hand it to the view's receive-content listener.
        private fun onDrop(event: DragEvent, view: View, activity: Activity): Boolean {
            // Permissions are requested before the clip is passed on and released in finally, so
            // they end with this call even if the receiver throws. Source 3 is ContentInfoCompat's
            // drag-and-drop source.
            val permissions = activity.requestDragAndDropPermissions(event)
            try {
                ViewCompat.performReceiveContent(view, ContentInfoCompat.Builder(event.clipData, 3).build())
            } finally {
                permissions?.release()
            }
            return true
        }

        /**
         * On API 29 and above the op is only checked, not noted; a missing AppOpsManager yields 1,
         * which is not MODE_ALLOWED, so the caller reports an app-op denial. Below 29 it falls
         * back to noting a proxy op.
         */
        private fun checkOrNoteProxyOp(context: Context, uid: Int, op: String, packageName: String): Int {
            if (Build.VERSION.SDK_INT >= 29) {
                val appOps = context.getSystemService(AppOpsManager::class.java) ?: return 1
                return appOps.checkOpNoThrow(op, uid, packageName)
            }
            return AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
        }
    }

    /**
     * For type 15 the hash comes from toString, which is the simple class name, so instances of
     * the same class hash alike. Other types keep the default hashCode.
     */
    public override fun hashCode(): Int {
        return when (type) {
            15 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Type 15 prints only the Kotlin simple class name; any other type keeps the default string.
     */
    override fun toString(): String {
        return when (type) {
            15 -> javaClass.kotlin.simpleName!!
            else -> super.toString()
        }
    }
}
