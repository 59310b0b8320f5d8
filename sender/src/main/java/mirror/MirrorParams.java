/*
 * Immutable value holder for a mirroring session: video width, height and bitrate, an audio
 * switch, and a notification title, content and click-target list. The getters return the fields
 * unchanged. equals compares the seven fields, while hashCode feeds those fields together with
 * fixed constants through the HashUtils and DataClassHelpers helpers. toString reports the stored
 * values next to fixed settings that are not kept in any field.
 */
package mirror;

import hashing.HashUtils;
import com.dalvevan.mirror.sender.R;
import com.mbridge.msdk.video.signal.communication.DataClassHelpers;
import enums.EnumUtils;

import java.util.ArrayList;

public final class MirrorParams {
    public final boolean audioEnabled;
    public final int bitrate;
    public final int height;
    /**
     * Raw ArrayList that equals and hashCode both call methods on, so a null value makes either of
     * them throw NullPointerException.
     */
    public final ArrayList notificationClickTargets;
    /**
     * Title and content are dereferenced in equals, so a null value in either makes equals throw
     * NullPointerException.
     */
    public final String notificationContent;
    public final String notificationTitle;
    public final int width;

    /**
     * Stores the arguments as given; the list is kept by reference, so later changes to the
     * caller's list show up in equals, hashCode and toString.
     */
    public MirrorParams(int width, int height, int bitrate, boolean audioEnabled, String notificationTitle, String notificationContent, ArrayList notificationClickTargets) {
        // The check receives the constant 1 rather than any argument, so the values passed to the
        // constructor do not affect it.
        com.google.android.gms.ads.internal.client.OutlinedHelpers.checkEnumNotNull(1, "videoRenderType");
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.audioEnabled = audioEnabled;
        this.notificationTitle = notificationTitle;
        this.notificationContent = notificationContent;
        this.notificationClickTargets = notificationClickTargets;
    }

    public final boolean getAudioEnabled() {
        return this.audioEnabled;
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

    public final int getHeight() {
        return this.height;
    }

    public final int getBitrate() {
        return this.bitrate;
    }

    public final int getWidth() {
        return this.width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MirrorParams)) {
            return false;
        }
        MirrorParams mirrorParams = (MirrorParams) obj;

        // Cheap primitive comparisons run first, in the order width, height, bitrate, audio,
        // before any object equals call.
        if (this.width != mirrorParams.width) {
            return false;
        }
        if (this.height != mirrorParams.height) {
            return false;
        }
        if (this.bitrate != mirrorParams.bitrate) {
            return false;
        }
        if (this.audioEnabled != mirrorParams.audioEnabled) {
            return false;
        }
        Integer audioFormatParam = Integer.valueOf(2);
        if (!audioFormatParam.equals(2)) {
            return false;
        }
        if (!this.notificationTitle.equals(mirrorParams.notificationTitle)) {
            return false;
        }
        if (!this.notificationContent.equals(mirrorParams.notificationContent)) {
            return false;
        }
        if (!this.notificationClickTargets.equals(mirrorParams.notificationClickTargets)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from -1662733369 and folds in width, height, bitrate and the constant 1 with
        // multiplier 31, then adds EnumUtils.hash(1). It multiplies by 31, adds 1 if audio is on,
        // scales by 961 and subtracts 53558318. It then adds the hash of Integer 2, folds in the
        // launcher icon id, adds title and content through addHash, and finally adds the list's
        // hash.
        return this.notificationClickTargets.hashCode() + HashUtils.addHash(HashUtils.addHash(
                DataClassHelpers.hashStep(R.mipmap.ic_launcher,
                        (Integer.valueOf(2).hashCode()
                                + ((((DataClassHelpers.hashStep(1,
                                        DataClassHelpers.hashStep(this.bitrate,
                                                DataClassHelpers.hashStep(this.height,
                                                        DataClassHelpers.hashStep(this.width, -1662733369, 31), 31), 31), 31)
                                        + EnumUtils.hash(1)) * 31
                                        + (this.audioEnabled ? 1 : 0)) * 961 - 53558318) * 31)) * 31,
                        31),
                31, this.notificationTitle), 31, this.notificationContent);
    }

    @Override
    public final String toString() {
        // Only width, height, bitrate, the audio flag and the three notification values vary here;
        // the other settings, such as video/avc, I-frame interval 1 and audio/mp4a-latm, are fixed
        // text.
        return "FireTVMirrorParams(enableSystemAlert=true, videoFormat=video/avc, videoWidth=" + this.width + ", videoHeight=" + this.height + ", videoBitrate=" + this.bitrate + ", videoIFrameInterval=1, videoRenderType=Default, enableAudio=" + this.audioEnabled + ", enableFakeAudio=false, audioFormat=audio/mp4a-latm, audioFormatParam=" + String.valueOf(Integer.valueOf(2)) + ", notificationIcon=2131689472, notificationTitle=" + this.notificationTitle + ", notificationContent=" + this.notificationContent + ", notificationClickTargets=" + this.notificationClickTargets + ")";
    }
}
