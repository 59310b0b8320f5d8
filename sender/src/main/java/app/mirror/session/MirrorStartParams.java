/*
 * Holds the video, audio and notification settings for one mirroring session as a value object
 * with field-by-field equals, hashCode and toString. The constructor rejects null reference
 * arguments before any field is stored, so the three generated methods can touch every reference
 * field without null checks of their own. equals and hashCode cover the same fourteen fields in
 * the same order, which keeps equal instances hashing alike. The two mutable flags and the two
 * setters let callers change session state after construction.
 */
package app.mirror.session;

import java.util.ArrayList;

import hashing.HashUtils;
import com.mbridge.msdk.video.signal.communication.DataClassHelpers;
import enums.EnumUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings for one mirroring session. enableSystemAlert, enableAudio, started and timeoutMillis
 * can change after construction. The first two take part in equals and hashCode, so changing them
 * alters both. started and timeoutMillis take part in neither.
 */
public final class MirrorStartParams {
    /**
     * Public and non-final, so it can be written directly as well as read through
     * getEnableSystemAlert. An instance kept as a HashMap key or in a HashSet will no longer be
     * found after this flag changes.
     */
    public boolean enableSystemAlert;
    public final String videoFormat;
    public final int videoWidth;
    public final int videoHeight;
    public final int videoBitrate;
    public final int videoFrameRate;
    public final int videoIFrameInterval;
    public final int videoRenderType; // 1 = Default, 2 = EGL
    public boolean enableAudio;
    public final String audioFormat;
    public final Object audioFormatParam;
    public final int audioBitrate;
    public final int notificationIcon;
    public final String notificationTitle;
    public final String notificationContent;
    /**
     * The list passed to the constructor is stored as the same reference. Changes the caller makes
     * to that list later also change equals, hashCode and toString for this instance.
     */
    public final ArrayList notificationClickTargets;
    public boolean started;
    public long timeoutMillis;

    public MirrorStartParams(final boolean enableSystemAlert, final String videoFormat,
            final int videoWidth, final int videoHeight, final int videoBitrate,
            final int videoFrameRate, final int videoIFrameInterval, final int videoRenderType,
            final boolean enableAudio, final String audioFormat, final Object audioFormatParam,
            final int audioBitrate, final int notificationIcon, final String notificationTitle,
            final String notificationContent, final ArrayList notificationClickTargets) {
        // Every reference argument is checked here before any field is set. hashCode later calls
        // audioFormatParam.hashCode() and notificationClickTargets.hashCode() directly and relies
        // on these checks.
        Intrinsics.checkNotNullParameter(videoFormat, "videoFormat");
        com.google.android.gms.ads.internal.client.OutlinedHelpers.checkEnumNotNull(videoRenderType, "videoRenderType");
        Intrinsics.checkNotNullParameter(audioFormat, "audioFormat");
        Intrinsics.checkNotNullParameter(audioFormatParam, "audioFormatParam");
        Intrinsics.checkNotNullParameter(notificationTitle, "notificationTitle");
        Intrinsics.checkNotNullParameter(notificationContent, "notificationContent");
        Intrinsics.checkNotNullParameter(notificationClickTargets, "notificationClickTargets");
        this.enableSystemAlert = enableSystemAlert;
        this.videoFormat = videoFormat;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoBitrate = videoBitrate;
        this.videoFrameRate = videoFrameRate;
        this.videoIFrameInterval = videoIFrameInterval;
        this.videoRenderType = videoRenderType;
        this.enableAudio = enableAudio;
        this.audioFormat = audioFormat;
        this.audioFormatParam = audioFormatParam;
        this.audioBitrate = audioBitrate;
        this.notificationIcon = notificationIcon;
        this.notificationTitle = notificationTitle;
        this.notificationContent = notificationContent;
        this.notificationClickTargets = notificationClickTargets;
        // Every instance starts with 40 until setTimeoutMillis is called.
        this.timeoutMillis = 40L;
    }

    /**
     * Only the two mutable flags have getters. The other fields are public and final and are read
     * directly.
     */
    public final boolean getEnableAudio() {
        return this.enableAudio;
    }

    public final boolean getEnableSystemAlert() {
        return this.enableSystemAlert;
    }

    public final void setStarted(final boolean started) {
        this.started = started;
    }

    /**
     * Neither setter checks its argument, so zero or negative timeouts are stored as given.
     */
    public final void setTimeoutMillis(final long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * The fields are compared in declaration order, with strings and objects through
     * Intrinsics.areEqual. started and timeoutMillis are left out to match hashCode.
     */
    public final boolean equals(final Object other) {
        // The identity check returns early, so an instance always equals itself without any field
        // comparisons.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(other instanceof MirrorStartParams)) {
            return false;
        }
        final MirrorStartParams mirrorStartParams = (MirrorStartParams) other;
        // Checks run one field at a time and return false at the first mismatch, so later fields
        // are never read once one differs.
        if (this.enableSystemAlert != mirrorStartParams.enableSystemAlert) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoFormat, mirrorStartParams.videoFormat)) {
            return false;
        }
        if (this.videoWidth != mirrorStartParams.videoWidth) {
            return false;
        }
        if (this.videoHeight != mirrorStartParams.videoHeight) {
            return false;
        }
        if (this.videoBitrate != mirrorStartParams.videoBitrate) {
            return false;
        }
        if (this.videoFrameRate != mirrorStartParams.videoFrameRate) {
            return false;
        }
        if (this.videoIFrameInterval != mirrorStartParams.videoIFrameInterval) {
            return false;
        }
        if (this.videoRenderType != mirrorStartParams.videoRenderType) {
            return false;
        }
        if (this.enableAudio != mirrorStartParams.enableAudio) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioFormat, mirrorStartParams.audioFormat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioFormatParam, mirrorStartParams.audioFormatParam)) {
            return false;
        }
        if (this.audioBitrate != mirrorStartParams.audioBitrate) {
            return false;
        }
        if (this.notificationIcon != mirrorStartParams.notificationIcon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationTitle, mirrorStartParams.notificationTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationContent,
                mirrorStartParams.notificationContent)) {
            return false;
        }
        // ArrayList equality compares elements pairwise in order, so the same targets in a
        // different order make two instances unequal.
        return Intrinsics.areEqual(this.notificationClickTargets,
                mirrorStartParams.notificationClickTargets);
    }

    public final int hashCode() {
        // the constant 1 stands for enableVideo, 48000 for audioSampleRate
        final int n = (this.enableSystemAlert ? 1 : 0) * 31 + 1;
        final int hashMix = HashUtils.addHash(n * 31, 31, this.videoFormat);
        // hashStep takes the field value first and the running hash second, while addHash takes
        // the running hash first and the string last. Swapping the arguments changes every
        // resulting hash.
        int result = DataClassHelpers.hashStep(this.videoWidth, hashMix, 31);
        result = DataClassHelpers.hashStep(this.videoHeight, result, 31);
        result = DataClassHelpers.hashStep(this.videoBitrate, result, 31);
        result = DataClassHelpers.hashStep(this.videoFrameRate, result, 31);
        result = DataClassHelpers.hashStep(this.videoIFrameInterval, result, 31);
        // videoRenderType goes through EnumUtils.enumHash instead of being added as a raw int.
        result = (EnumUtils.enumHash(this.videoRenderType) + result) * 31;
        int n2;
        if (this.enableAudio) {
            n2 = 1;
        } else {
            n2 = 0;
        }
        result = HashUtils.addHash((result + n2) * 31, 31, this.audioFormat);
        // Here audioFormatParam's own hashCode is added to the running value before the multiply
        // by 31. The constructor check guarantees this call never runs on null.
        result = DataClassHelpers.hashStep(48000, (this.audioFormatParam.hashCode() + result) * 31, 31);
        result = DataClassHelpers.hashStep(this.audioBitrate, result, 31);
        result = HashUtils.addHash(HashUtils.addHash(
                DataClassHelpers.hashStep(this.notificationIcon, result, 31), 31, this.notificationTitle),
                31, this.notificationContent);
        // The last step adds the list hash without a further multiply by 31. List.hashCode depends
        // on element order, which matches the order-sensitive comparison in equals.
        return this.notificationClickTargets.hashCode() + result;
    }

    /**
     * enableVideo=true and audioSampleRate=48000 are printed as fixed text. started and
     * timeoutMillis are not printed.
     */
    public final String toString() {
        final boolean enableSystemAlert = this.enableSystemAlert;
        final boolean enableAudio = this.enableAudio;
        final StringBuilder sb = new StringBuilder("MirrorStartParams(enableSystemAlert=");
        sb.append(enableSystemAlert);
        sb.append(", enableVideo=true, videoFormat=");
        sb.append(this.videoFormat);
        sb.append(", videoWidth=");
        sb.append(this.videoWidth);
        sb.append(", videoHeight=");
        sb.append(this.videoHeight);
        sb.append(", videoBitrate=");
        sb.append(this.videoBitrate);
        sb.append(", videoFrameRate=");
        sb.append(this.videoFrameRate);
        sb.append(", videoIFrameInterval=");
        sb.append(this.videoIFrameInterval);
        sb.append(", videoRenderType=");
        // The int is read once into a local and mapped to its label. toString never throws on an
        // unknown render type, because such values fall through to the literal text.
        final int videoRenderType = this.videoRenderType;
        String s;
        // Render type 1 prints Default, 2 prints EGL, and any other value prints the text "null".
        if (videoRenderType != 1) {
            if (videoRenderType != 2) {
                s = "null";
            } else {
                s = "EGL";
            }
        } else {
            s = "Default";
        }
        sb.append(s);
        sb.append(", enableAudio=");
        sb.append(enableAudio);
        sb.append(", audioFormat=");
        sb.append(this.audioFormat);
        sb.append(", audioFormatParam=");
        // audioFormatParam is printed through its own toString, so its format depends on the
        // runtime type passed to the constructor.
        sb.append(this.audioFormatParam);
        sb.append(", audioSampleRate=48000, audioBitrate=");
        sb.append(this.audioBitrate);
        sb.append(", notificationIcon=");
        sb.append(this.notificationIcon);
        sb.append(", notificationTitle=");
        sb.append(this.notificationTitle);
        sb.append(", notificationContent=");
        sb.append(this.notificationContent);
        sb.append(", notificationClickTargets=");
        // The targets print in ArrayList's bracketed, comma-separated form, with each element
        // printed through its own toString.
        sb.append(this.notificationClickTargets);
        sb.append(")");
        return sb.toString();
    }
}
