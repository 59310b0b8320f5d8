/*
 * Holds one resolved RAOP receiver: the id and display name split from the service name around
 * '@', its IPv4 address and port, plus the mutable model string and last-seen time that the
 * discovery listeners update. Identity covers only the four constructor values, so refreshing
 * lastSeen or modelName never changes equality or hash.
 */
package airplay.discovery;

import hashing.HashUtils;
import app.mirror.protocol.DeviceBrand;
import kotlin.text.StringsKt;

public final class AirPlayDevice {
    public final String deviceId;
    public final String ipAddress;
    /**
     * Time from System.currentTimeMillis when the device was last found or resolved, or -1 before
     * the first update.
     */
    public long lastSeen;
    /**
     * Starts empty and is filled afterwards from the TXT record's am attribute; while it is empty,
     * isMac and isAppleTv both return false.
     */
    public String modelName;
    public final int port;
    public final String serviceName;

    public AirPlayDevice(String str, String str2, String str3, int i) {
        this.deviceId = str;
        this.ipAddress = str2;
        this.serviceName = str3;
        this.port = i;
        this.modelName = "";
        this.lastSeen = -1L;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final String getModelName() {
        return this.modelName;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    /**
     * Compares deviceId, ipAddress, serviceName and port. modelName and lastSeen are left out, so
     * a refreshed device still equals its earlier copy.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AirPlayDevice)) {
            return false;
        }
        AirPlayDevice airPlayDevice = (AirPlayDevice) obj;
        if (!this.deviceId.equals(airPlayDevice.deviceId)) {
            return false;
        }
        if (!this.ipAddress.equals(airPlayDevice.ipAddress)) {
            return false;
        }
        return this.serviceName.equals(airPlayDevice.serviceName) && this.port == airPlayDevice.port;
    }

    @Override
    public final int hashCode() {
        // Folds the same four fields as equals, passing 31 at each step, and adds the constant
        // APPLE brand hash, so equal devices hash alike.
        return DeviceBrand.APPLE.hashCode() + com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(this.port, HashUtils.addHash(HashUtils.addHash(this.deviceId.hashCode() * 31, 31, this.ipAddress), 31, this.serviceName), 31);
    }

    @Override
    public final String toString() {
        String str = this.modelName;
        StringBuilder sb = new StringBuilder("id= ");
        sb.append(this.deviceId);
        sb.append(", ip= ");
        sb.append(this.ipAddress);
        sb.append(", name= ");
        com.google.android.gms.ads.internal.client.OutlinedHelpers.appendFour(sb, this.serviceName, ", modelName= ", str, ", port= ");
        sb.append(this.port);
        sb.append(", brand= ");
        sb.append(DeviceBrand.APPLE);
        return sb.toString();
    }

    /**
     * Case-insensitive substring test, so any model string containing "mac" in any case counts.
     */
    public final boolean isMac() {
        return StringsKt.contains(this.modelName, "Mac", true);
    }

    public final boolean isAppleTv() {
        return StringsKt.contains(this.modelName, "AppleTV", true);
    }
}
