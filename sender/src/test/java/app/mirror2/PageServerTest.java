package app.mirror2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.impl.sdk.NoArgTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.network.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// For LG: once the TV is connected the phone serves its player page on the page port, with
// the WebSocket ports MirrorStarter stored; the page speaks MirrorServer's messages. A session end
// stops it.
@RunWith(RobolectricTestRunner.class)
public class PageServerTest {

    static String get(int port, String path) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void tvConnectedServesThePlayerPageAndSessionEndStopsIt() throws Exception {
        int port = NetworkUtils.findFreePort(MirrorManager.serverPort);
        MirrorManager.serverPort = port;
        MirrorManager.settings.senderPort = 8091;
        MirrorManager.settings.serverPort = 8092;
        new NoArgTask(18).run();
        try {
            String page = get(port, "/");
            assertTrue(page.contains("'ws://' + host + ':8092'"));
            assertTrue(page.contains("'ws://' + host + ':8091'"));
            for (String message : new String[]{"'browserInfo'", "'player'", "'playerStarted'", "'playerError'", "'audio:true'",
                    "'cmd:volumeUp'", "'cmd:volumeDown'", "'cmd:toggleMute'", "'cmd:togglePlayPause'", "'cmd:toggleFullScreen'"}) {
                assertTrue(message, page.contains(message));
            }
            assertTrue(get(port, "/mpegts.js").contains("createPlayer"));
        } finally {
            new NoArgTask(19).run();
        }
        try {
            new URL("http://127.0.0.1:" + port + "/").openConnection().getInputStream();
            throw new AssertionError("still serving");
        } catch (ConnectException stopped) {
            // nothing listens any more
        }
    }
}
