package mirror;

import com.dalvevan.mirror.sender.firetv.session.PacketSender;

/**
 * Kind 0 opens a new packet-sender connection to the receiver. (The merged AirPlay kind, which
 * nothing constructs, is left out.)
 */
public final class ConnectTask implements Runnable {
    public final int kind;
    public final int audioPort;
    public final int videoPort;

    /**
     * Argument order is video port, audio port, kind.
     */
    public ConnectTask(int i, int i2, int i3) {
        this.kind = i3;
        this.videoPort = i;
        this.audioPort = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.videoPort;
        int i3 = this.audioPort;
        PacketSender packetSender = MirrorManager.packetSender;
        MirrorManager mirrorManager = MirrorManager.instance;
        // drop any sender left from a previous session before connecting a new one
        if (packetSender != null) {
            PacketSender packetSender2 = MirrorManager.packetSender;
            if (packetSender2 != null) {
                packetSender2.disconnect();
            }
            PacketSender packetSender3 = MirrorManager.packetSender;
            if (packetSender3 != null) {
                packetSender3.removeSendCallback(MirrorManager.sendCallback);
            }
            MirrorManager.packetSender = null;
        }
        (MirrorManager.packetSender = new PacketSender()).addSendCallback(MirrorManager.sendCallback);
        PacketSender packetSender5 = MirrorManager.packetSender;
        Boolean connect = packetSender5 != null ? packetSender5.connect(MirrorManager.receiverHost, i2, i3, MirrorManager.secure) : null;
        // A null or false result counts as failure: the session is torn down and CLOSED is
        // reported as event type 2.
        if (!Boolean.TRUE.equals(connect)) {
            mirrorManager.disconnect();
            MirrorManager.notifyListeners(2, MirrorError.CLOSED, MirrorManager.receiverHost, null);
            return;
        }
        MirrorManager.notifyListeners(3, MirrorStatus.SUCCESS, MirrorManager.receiverHost, null);
    }
}
