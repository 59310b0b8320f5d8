package mirror;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.firetv.mirror.FireTvMirrorManager;
import app.firetv.mirror.FireTvMirrorSession;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;

// Fire TV: connecting a session checks that the receiver app answers on its port, then
// MirrorApp's LiveData join sends it the play request.
@RunWith(RobolectricTestRunner.class)
public class FireTvStartTest {

    private static RecordedRequest next(MockWebServer receiver) throws Exception {
        for (int i = 0; i < 200; i++) {
            RecordedRequest request = receiver.takeRequest(25, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void connectSendsThePlayRequest() throws Exception {
        MockWebServer receiver = new MockWebServer();
        receiver.enqueue(new MockResponse().setBody("{\"status\":1,\"errorMessage\":\"isMirroring\"}"));
        receiver.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            MirrorManager.receiverPort = receiver.getPort();
            DeviceInfo tv = new DeviceInfo("fire-1", "127.0.0.1", "Fire TV", ConnectionStatus.CONNECTED, new Object(), DeviceBrand.AMAZON);
            FireTvMirrorManager.sessionsById.put(7L, new FireTvMirrorSession(7L, tv));
            FireTvMirrorManager.instance.connect(7L);
            String play = next(receiver).getBody().readUtf8();
            assertTrue(play, play.contains("\"action\":\"play\"") && play.contains("\"sender_type\":\"android\""));
        } finally {
            receiver.shutdown();
        }
    }
}
