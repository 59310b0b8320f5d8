/*
 * Finds a free local port by briefly binding a server socket, and turns the device's Wi-Fi address
 * into dotted IPv4 text.
 */
package app.network

import android.content.Context
import android.net.wifi.WifiManager
import com.dalvevan.mirror.sender.MirrorApp
import java.io.IOException
import java.net.ServerSocket

object NetworkUtils {
    @JvmField
    val basePort = 0

    @JvmStatic
    fun findFreePort(startPort: Int): Int {
        // Probes every fifth port from startPort. Port 65535 itself is never tried.
        for (port in startPort until 65535 step 5) {
            // A bind that fails with an IOException marks the port as busy and moves on to the
            // next candidate.
            val socket = try {
                ServerSocket(port)
            } catch (e: IOException) {
                // Port is already in use
                continue
            }
            socket.close()
            return port
        }
        // No free port found
        return -1
    }

    @JvmStatic
    fun getLocalIpAddress(context: MirrorApp): String {
        try {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            var wifiInfo = wifiManager.connectionInfo
            val ip = wifiInfo.ipAddress
            // The address integer holds the first octet in its lowest byte, so 0x0100A8C0 prints
            // as 192.168.0.1.
            return "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
        } catch (e: Exception) {
            return ""
        }
    }
}
