/*
 * Immutable value holder for the per-session mirroring parameters: video size, bitrate, audio
 * flag, notification text and click targets. Equality, hashing and the string form cover these
 * fields plus fixed settings that are identical for every instance. As a result, two instances
 * differ only where their constructor arguments differ.
 */
package app.mirror2;

import com.dalvevan.mirror.sender.R;

import hashing.HashUtils;
import enums.EnumUtils;

import java.util.ArrayList;

public final class MeldeRaParams {

    public final int videoWidth;
    public final int videoHeight;
    public final int videoBitrate;
    public final boolean enableAudio;
    public final String notificationTitle;
    public final String notificationContent;
    /**
     * Raw ArrayList, stored as passed. equals and hashCode delegate to the list's own equals and
     * hashCode, so element order matters.
     */
    public final ArrayList notificationClickTargets;

    /**
     * z, str and str2 become enableAudio, notificationTitle and notificationContent, in that
     * order. No argument is checked here. A null target list makes hashCode throw later, and a
     * null title or content on the receiver makes equals throw.
     */
    public MeldeRaParams(int videoWidth, int videoHeight, int videoBitrate, boolean z, String str, String str2, ArrayList arrayList) {
        com.google.android.gms.ads.internal.client.OutlinedHelpers.checkEnumNotNull(1, "videoRenderType");
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoBitrate = videoBitrate;
        this.enableAudio = z;
        this.notificationTitle = str;
        this.notificationContent = str2;
        this.notificationClickTargets = arrayList;
    }

    public final boolean getEnableAudio() {
        return this.enableAudio;
    }

    public final ArrayList getNotificationClickTargets() {
        return this.notificationClickTargets;
    }

    public final String getNotificationContent() {
        return this.notificationContent;
    }

    public final String getNotificationTitle() {
        return this.notificationTitle;
    }

    public final int getVideoHeight() {
        return this.videoHeight;
    }

    public final int getVideoBitrate() {
        return this.videoBitrate;
    }

    public final int getVideoWidth() {
        return this.videoWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(obj instanceof MeldeRaParams)) {
            return false;
        }
        MeldeRaParams other = (MeldeRaParams) obj;
        other.getClass();
        // Fields are compared in declaration order, primitives first, and the first mismatch
        // returns false. Strings and the list are compared by content, not identity.
        if (this.videoWidth != other.videoWidth) {
            return false;
        }
        if (this.videoHeight != other.videoHeight) {
            return false;
        }
        if (this.videoBitrate != other.videoBitrate) {
            return false;
        }
        if (this.enableAudio != other.enableAudio) {
            return false;
        }
        if (!Integer.valueOf(2).equals(2)) {
            return false;
        }
        if (!this.notificationTitle.equals(other.notificationTitle)) {
            return false;
        }
        if (!this.notificationContent.equals(other.notificationContent)) {
            return false;
        }
        return this.notificationClickTargets.equals(other.notificationClickTargets);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals compares them, together with fixed constants
        // shared by every instance, so equal instances produce equal hashes. Each step receives
        // the value, the running hash and the multiplier 31.
        int widthHash = com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(this.videoWidth, -1662733369, 31);
        int heightHash = com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(this.videoHeight, widthHash, 31);
        int renderHash = com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(1,
                com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(this.videoBitrate, heightHash, 31), 31);
        int enableAudio = ((((EnumUtils.ordinal(1) + renderHash) * 31) + (this.enableAudio ? 1 : 0)) * 961 - 53558318) * 31;
        int notificationIcon = com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(R.mipmap.ic_launcher,
                (Integer.valueOf(2).hashCode() + enableAudio) * 31, 31);
        // Title and content are chained into the running hash, and the list's hash is then added
        // on top rather than multiplied in.
        return this.notificationClickTargets.hashCode() + HashUtils.addHash(HashUtils.addHash(notificationIcon, 31, this.notificationTitle), 31, this.notificationContent);
    }

    @Override
    public final String toString() {
        Integer audioFormatParam = 2;
        Integer notificationIcon = 2131689472;
        // Only the seven constructor fields vary in this text. Every other entry is a literal and
        // prints the same for every instance.
        return "MeldeRaParams(enableSystemAlert=true, videoFormat=video/avc, videoWidth=" + this.videoWidth + ", videoHeight=" + this.videoHeight + ", videoBitrate=" + this.videoBitrate + ", videoIFrameInterval=1, videoRenderType=Default, enableAudio=" + this.enableAudio + ", enableFakeAudio=false, audioFormat=audio/mp4a-latm, audioFormatParam=" + String.valueOf(audioFormatParam) + ", notificationIcon=" + notificationIcon + ", notificationTitle=" + this.notificationTitle + ", notificationContent=" + this.notificationContent + ", notificationClickTargets=" + this.notificationClickTargets + ")";
    }
}
