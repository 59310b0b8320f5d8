package app.mirror2;

import com.dalvevan.meldera.TSMuxer;
import com.dalvevan.meldera.WebSocketSender;

import java.net.InetSocketAddress;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds the sender, muxer and server and publishes them in MirrorManager's static fields. Each
 * run replaces the previous ones.
 */
public final class MirrorStarter implements Runnable {

    public final int senderPort;
    public final boolean audioEnabled;
    public final int serverPort;

    public MirrorStarter(int senderPort, boolean audioEnabled, int serverPort) {
        this.senderPort = senderPort;
        this.audioEnabled = audioEnabled;
        this.serverPort = serverPort;
    }

    @Override
    public final void run() {
        // sender port update
        MirrorSettings s0 = MirrorManager.settings;
        if (s0 != null && senderPort > 0) s0.senderPort = senderPort;

        MirrorManager.sender = new WebSocketSender(senderPort);
        MirrorManager.sender.init();

        // The sender must exist first, because the muxer's start() receives it.
        MirrorManager.muxer = new TSMuxer();
        MirrorManager.muxer.start(audioEnabled, MirrorManager.sender);

        // server port update
        MirrorSettings s1 = MirrorManager.settings;
        if (s1 != null && serverPort > 0) s1.serverPort = serverPort;

        // A serverPort of 0 binds any free port. In that case the settings keep their old
        // serverPort.
        MirrorServer server = new MirrorServer(new InetSocketAddress(serverPort));
        CopyOnWriteArrayList connections = server.connections = new CopyOnWriteArrayList<>();
        MirrorManager.server = server;
        server.audioEnabled = audioEnabled;
        server.eventBus = MirrorManager.eventBus;
        // A failing start is swallowed; a failed bind reaches the bus through onError.
        try {
            connections.clear();
            server.start();
        } catch (Exception ignored) {
        }

        // events
        MirrorServer s2 = MirrorManager.server;
        // The bus is attached before start(), so events raised by early connections are not
        // dropped.
        if (s2 != null) s2.eventBus = MirrorManager.eventBus;
    }
}
