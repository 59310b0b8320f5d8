/*
 * Passes captured media to the AirPlayMirrorController singleton: compressed audio buffers, raw
 * float samples and video frames. Audio buffers and video frames have their timestamps multiplied
 * by 1000 before sending, while float samples keep the timestamp they arrive with. Each payload is
 * also formatted as hex text with a ByteHexFormatter instance. onShortSamples has an empty body.
 */
package app.mirror;

import android.media.MediaCodec;

import app.mirror.session.FeedCallback;
import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AirPlaySink implements FeedCallback {
   public final void onBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
      // The array is sized from position to limit, and the following get moves the position to the
      // limit, so the caller's buffer reads as empty afterwards.
      byte[] bytes = new byte[buffer.remaining()];
      buffer.get(bytes);
      CollectionsKt.joinToString(ArraysKt.asList(bytes), ", ", "", "", -1, "...", ByteHexFormatter.FORMAT_LEGACY);
      // Scaling by 1000 turns the codec's microsecond time into a value 1000 times larger; for
      // example, 33,333 µs is sent as 33,333,000.
      AirPlayMirrorController.INSTANCE.sendAudio(bytes, info.presentationTimeUs * 1000L);
   }

   public final void onFloatSamples(float[] samples, long timestamp) {
      // Each float takes 4 bytes in little-endian order, so 1024 samples fill a 4096-byte buffer.
      ByteBuffer buffer = ByteBuffer.allocate(samples.length * 4).order(ByteOrder.LITTLE_ENDIAN);
      float[] values = samples;
      int count = samples.length;

      for(int index = 0; index < count; ++index) {
         buffer.putFloat(values[index]);
      }

      // allocate gives a backing array of exactly the written length, so array() returns every
      // packed byte with no extra bytes at the end.
      byte[] bytes = buffer.array();
      Intrinsics.checkNotNullExpressionValue(bytes, "byteArray");
      CollectionsKt.joinToString(ArraysKt.asList(bytes), ", ", "", "", -1, "...", ByteHexFormatter.FORMAT_UPPER);
      AirPlayMirrorController.INSTANCE.sendRawAudio(bytes, timestamp);
   }

   public final void onPacket(byte[] frame, byte[] codecConfig, long presentationTime, boolean isKeyFrame, boolean isConfig) {
      CollectionsKt.joinToString(ArraysKt.asList(frame), ", ", "", "", -1, "...", ByteHexFormatter.FORMAT_PREFIXED);
      // Only the frame and its scaled time are sent, and the size comes from the controller's
      // matched dimensions; codecConfig and both flags are not forwarded.
      AirPlayMirrorController.INSTANCE.sendVideo(frame, presentationTime * 1000L, AirPlayMirrorController.INSTANCE.getMatchedWidth(), AirPlayMirrorController.INSTANCE.getMatchedHeight());
   }

   public final void onShortSamples(short[] samples, long timestamp) {
   }
}
