/*
 * Bridges packet streaming to native code from the firetv_lib library. connect passes the receiver
 * IP and separate video and audio ports to native code, and disconnect ends the session. The two
 * send methods forward each buffer with its size and microsecond timestamp unchanged. Public
 * methods with object parameters first reject null through Intrinsics checks, which throw. Send
 * callbacks sit in a copy-on-write list that onSendFailed walks, posting one SEND_FAILED event to
 * MirrorManager per registered callback.
 */
package com.dalvevan.mirror.sender.firetv.session;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import mirror.MirrorError;
import mirror.MirrorManager;

import sender.SendCallback;

import events.EventParam;

import kotlin.jvm.internal.Intrinsics;

public final class PacketSender {

  private static final String TAG = "PacketSender";
  /**
   * Copy-on-write, so callbacks can be added or removed while onSendFailed iterates; the iterator
   * reads a snapshot of the list.
   */
  private CopyOnWriteArrayList<SendCallback> sendCallbacks = new CopyOnWriteArrayList();


  /**
   * A failure to load the library is caught and ignored, so construction still succeeds.
   */
  public PacketSender() {

    try {
      System.loadLibrary("firetv_lib");
    } catch (UnsatisfiedLinkError e) {
      ;
    }

  }

  /**
   * A callback already in the list is not added again, so each one counts only once toward failure
   * events.
   */
  public final void addSendCallback(SendCallback callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    if (!sendCallbacks.contains(callback)) {
      sendCallbacks.add(callback);
    }

  }

  public final boolean connect(String ip, int videoPort, int audioPort, boolean isByte) {
    Intrinsics.checkNotNullParameter(ip, "ip");
    return this.nativeConnect(ip, videoPort, audioPort, isByte);
  }

  public final void disconnect() {
    this.nativeDisconnect();
  }

  /**
   * Each event carries isVideoOrAudio, delay and the current MirrorManager.receiverHost; with no
   * callbacks registered, nothing is posted.
   */
  public final void onSendFailed(boolean isVideoOrAudio, long delay, String errorMsg) {
    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
    Iterator<SendCallback> iterator = sendCallbacks.iterator();

    // Each registered callback reports the failure to the mirror manager.
    while (iterator.hasNext()) {
      iterator.next();
      MirrorManager mirrorManager = MirrorManager.instance;
      MirrorManager.notifyListeners(2, MirrorError.SEND_FAILED, MirrorManager.receiverHost, new EventParam(isVideoOrAudio, delay));
    }

  }

  public final void removeSendCallback(SendCallback callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    if (sendCallbacks.contains(callback)) {
      sendCallbacks.remove(callback);
    }

  }


  public final void sendAudioPacket(ByteBuffer data, int size, long timeUs) {
    Intrinsics.checkNotNullParameter(data, "data");
    this.nativeSendAudioPacket(data, size, timeUs);
  }

  public final void sendVideoPacket(ByteBuffer data, int size, long presentationTimeUs, boolean isKeyFrame, boolean isConfigFrame) {
    Intrinsics.checkNotNullParameter(data, "data");
    this.nativeSendVideoPacket(data, size, presentationTimeUs, isKeyFrame, isConfigFrame);
  }

  private final native boolean nativeConnect(String ip, int videoPort, int audioPort, boolean isByte);

  private final native void nativeDisconnect();

  private final native void nativeSendVideoPacket(ByteBuffer data, int size, long presentationTimeUs, boolean isKeyFrame, boolean isConfigFrame);

  private final native void nativeSendAudioPacketByArray(byte[] data, int size, long timeUs);

  private final native void nativeSendAudioPacket(ByteBuffer data, int size, long timeUs);

}
