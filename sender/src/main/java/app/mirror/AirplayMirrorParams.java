/*
 * Holds immutable mirroring settings: video size, bitrate, audio flag, notification title and
 * text, and click targets. equals compares those seven fields. hashCode and toString also mix in
 * fixed values that no field stores: a rate and an interval of 60, a render type, the launcher
 * icon and a system-alert flag. Two instances built from equal arguments therefore compare equal
 * and hash alike.
 */
package app.mirror;

import com.dalvevan.mirror.sender.R;

import java.util.ArrayList;

import enums.EnumUtils;
import hashing.HashUtils;

public final class AirplayMirrorParams {
   public final boolean enableAudio;
   public final ArrayList notificationClickTargets;
   public final String notificationContent;
   public final String notificationTitle;
   public final int videoBitrate;
   public final int videoHeight;
   public final int videoWidth;

   public AirplayMirrorParams(int videoWidth, int videoHeight, int videoBitrate, boolean enableAudio, String notificationTitle, String notificationContent, ArrayList notificationClickTargets) {
      com.google.android.gms.ads.internal.client.OutlinedHelpers.checkEnumNotNull(1, "videoRenderType");
      this.videoWidth = videoWidth;
      this.videoHeight = videoHeight;
      this.videoBitrate = videoBitrate;
      this.enableAudio = enableAudio;
      this.notificationTitle = notificationTitle;
      this.notificationContent = notificationContent;
      this.notificationClickTargets = notificationClickTargets;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AirplayMirrorParams)) {
         return false;
      } else {
         AirplayMirrorParams params = (AirplayMirrorParams)other;
         params.getClass();
         if (this.videoWidth != params.videoWidth) {
            return false;
         } else if (this.videoHeight != params.videoHeight) {
            return false;
         } else if (this.videoBitrate != params.videoBitrate) {
            return false;
         } else if (this.enableAudio != params.enableAudio) {
            return false;
         } else if (!this.notificationTitle.equals(params.notificationTitle)) {
            return false;
         } else if (!this.notificationContent.equals(params.notificationContent)) {
            return false;
         } else {
            // ArrayList equality compares element by element in order, so the same targets in a
            // different order are unequal.
            return this.notificationClickTargets.equals(params.notificationClickTargets);
         }
      }
   }

   public int hashCode() {
      // Each hashStep result is passed into the next call, so changing the order of fields changes
      // the hash value.
      int widthHash = com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(this.videoWidth, 31, 31);
      int heightHash = com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(this.videoHeight, widthHash, 31);
      // The two constant 60s take the place of the frame-rate and I-frame-interval values that
      // toString also prints as 60.
      int videoHash = com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(60,
            com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(60,
            com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(this.videoBitrate, heightHash, 31), 31), 31);
      int renderHash = (EnumUtils.ordinalOf(1) + videoHash) * 31;
      int audio = this.enableAudio ? 1 : 0;
      // The audio term is always 0 or 1, and the launcher icon id and both notification strings
      // are folded in after it.
      int textHash = HashUtils.addHash(HashUtils.addHash(com.mbridge.msdk.video.signal.communication.DataClassHelpers.hashStep(R.mipmap.ic_launcher,
            (renderHash + (audio == 0 ? audio : 1)) * 31, 31), 31, this.notificationTitle), 31, this.notificationContent);
      // The click targets' hash is added last without a further multiply by 31.
      return this.notificationClickTargets.hashCode() + textHash;
   }

   public String toString() {
      // enableSystemAlert, the interval, the frame rate, the render type and the icon id are fixed
      // text here, not read from fields, so two instances differ in output only through the seven
      // stored fields.
      StringBuilder builder = new StringBuilder("AirplayMirrorParams(enableSystemAlert=true, videoWidth=");
      builder = builder.append(this.videoWidth).append(", videoHeight=").append(this.videoHeight).append(", videoBitrate=").append(this.videoBitrate).append(", videoIFrameInterval=60, videoFrameRate=60, videoRenderType=Default, enableAudio=").append(this.enableAudio).append(", notificationIcon=2131689472, notificationTitle=");
      return builder.append(this.notificationTitle).append(", notificationContent=").append(this.notificationContent).append(", notificationClickTargets=").append(this.notificationClickTargets).append(")").toString();
   }
}
