package app.mirror2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.network.NetworkUtils;
import com.dalvevan.meldera.WebSocketSender;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The LG TV page is a WebSocket client of MirrorServer: it is told the audio flag on connect and
// gets the remote commands the phone sends (volume, mute, play/pause, fullscreen).
@RunWith(RobolectricTestRunner.class)
public class WebRemoteTest {

    @Test
    public void tvPageGetsAudioFlagThenRemoteCommands() throws Exception {
        // Made the way MirrorStarter makes it (the native TS muxer before it is absent here), on the
        // free port the LG session start looks for.
        int port = NetworkUtils.findFreePort(8082);
        MirrorServer server = new MirrorServer(new InetSocketAddress("127.0.0.1", port));
        server.connections = new CopyOnWriteArrayList<>();
        server.audioEnabled = false;
        server.setReuseAddr(true);
        server.start();
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        WebSocketClient tvPage = null;
        try {
            // The server binds on its own thread; the page retries until it gets in.
            for (int i = 0; i < 50 && (tvPage == null || !tvPage.isOpen()); i++) {
                Thread.sleep(100);
                tvPage = new WebSocketClient(new URI("ws://127.0.0.1:" + port)) {
                    @Override public void onOpen(ServerHandshake handshake) { }
                    @Override public void onMessage(String message) { received.add(message); }
                    @Override public void onClose(int code, String reason, boolean remote) { }
                    @Override public void onError(Exception ex) { }
                };
                tvPage.connectBlocking(1, TimeUnit.SECONDS);
            }
            assertEquals("audio:false", received.poll(5, TimeUnit.SECONDS));
            server.send("cmd:volumeUp");
            assertEquals("cmd:volumeUp", received.poll(5, TimeUnit.SECONDS));
        } finally {
            if (tvPage != null) {
                tvPage.closeBlocking();
            }
            server.stop(100);
        }
    }

    @Test
    public void aReconnectedPageStillGetsTheStream() throws Exception {
        int port = NetworkUtils.findFreePort(8092);
        WebSocketSender sender = new WebSocketSender(port);
        sender.init();
        LinkedBlockingQueue<ByteBuffer> received = new LinkedBlockingQueue<>();
        WebSocketClient first = null;
        WebSocketClient second = null;
        try {
            for (int i = 0; i < 50 && (first == null || !first.isOpen()); i++) {
                Thread.sleep(100);
                first = new WebSocketClient(new URI("ws://127.0.0.1:" + port)) {
                    @Override public void onOpen(ServerHandshake handshake) { }
                    @Override public void onMessage(String message) { }
                    @Override public void onClose(int code, String reason, boolean remote) { }
                    @Override public void onError(Exception ex) { }
                };
                first.connectBlocking(1, TimeUnit.SECONDS);
            }
            second = new WebSocketClient(new URI("ws://127.0.0.1:" + port)) {
                @Override public void onOpen(ServerHandshake handshake) { }
                @Override public void onMessage(String message) { }
                @Override public void onMessage(ByteBuffer bytes) { received.add(bytes); }
                @Override public void onClose(int code, String reason, boolean remote) { }
                @Override public void onError(Exception ex) { }
            };
            assertTrue(second.connectBlocking(5, TimeUnit.SECONDS));
            first.closeBlocking();
            Thread.sleep(300);
            sender.sendData(new byte[]{1, 2, 3});
            assertNotNull(received.poll(5, TimeUnit.SECONDS));
        } finally {
            if (second != null) {
                second.closeBlocking();
            }
            sender.release();
        }
    }
}
