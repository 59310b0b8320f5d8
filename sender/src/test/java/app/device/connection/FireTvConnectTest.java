package app.device.connection;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperplay.fling.media.controller.RemoteMediaPlayer;
import com.common.impl.amazon.https.TokenCache;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import app.device.control.DeviceController;
import app.device.control.DeviceSession;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// Fire TV: connecting a TV whose client token is cached probes its remote app, then checks the
// token and the volume support over HTTPS. The TV is two local peers on 127.0.0.1 (the code's ports).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FireTvConnectTest {

    // The Fire TV SDK's player keeps its whisperlink device in mWPDevice; DeviceController reads it.
    static final class Player implements RemoteMediaPlayer {
        final Device mWPDevice = new Device();
        final String id;

        Player(String id) {
            this.id = id;
            Route route = new Route();
            route.ipv4 = "127.0.0.1";
            mWPDevice.routes.put("inet", route);
        }

        @Override
        public String getName() {
            return "Fire TV";
        }

        @Override
        public String getUniqueIdentifier() {
            return id;
        }
    }

    private static DeviceSession session(String id) {
        TokenCache.init(RuntimeEnvironment.getApplication());
        HandlerThread thread = new HandlerThread("remote-controller-test");
        thread.start();
        RemoteControllerHub.workHandler = new Handler(thread.getLooper());
        RemoteControllerHub.pendingIp = "key";
        DeviceSession session = new DeviceSession();
        session.mediaPlayer = new Player(id);
        DeviceController.deviceList.add(session);
        return session;
    }

    private static MockWebServer tv(MockResponse... responses) throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("fire-tv").build();
        MockWebServer tv = new MockWebServer();
        tv.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        for (MockResponse response : responses) {
            tv.enqueue(response);
        }
        tv.start(InetAddress.getByName("127.0.0.1"), 8080);
        return tv;
    }

    private static MockWebServer remoteApp() throws Exception {
        MockWebServer remoteApp = new MockWebServer();
        remoteApp.enqueue(new MockResponse().setResponseCode(201));
        remoteApp.start(InetAddress.getByName("127.0.0.1"), 8009);
        return remoteApp;
    }

    @Test
    public void cachedTokenIsCheckedAfterTheProbe() throws Exception {
        MockWebServer remoteApp = remoteApp();
        MockWebServer tv = tv(new MockResponse().setResponseCode(200),
                new MockResponse().setBody("{\"isVolumeControlsSupported\":true}"));
        try {
            TokenCache.add("tv-1", "tok");
            DeviceController.INSTANCE.onDeviceFound(session("tv-1"));

            assertEquals("/apps/FireTVRemote", remoteApp.takeRequest(10, TimeUnit.SECONDS).getPath());
            RecordedRequest check = tv.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("tok", check.getHeader("x-client-token"));
            assertEquals("key", check.getHeader("x-api-key"));
            // The volume check follows 300 ms later (Robolectric's clock is moved on by hand).
            Thread.sleep(500);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            RecordedRequest volume = tv.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("tok", volume.getHeader("x-client-token"));
        } finally {
            remoteApp.shutdown();
            tv.shutdown();
        }
    }

    @Test
    public void withoutTokenTheTvShowsAPinWhoseTokenIsKept() throws Exception {
        MockWebServer remoteApp = remoteApp();
        MockWebServer tv = tv(new MockResponse().setResponseCode(200),
                new MockResponse().setBody("{\"description\":\"tok2\"}"));
        try {
            DeviceSession session = session("tv-2");
            DeviceController.INSTANCE.onDeviceFound(session);
            remoteApp.takeRequest(10, TimeUnit.SECONDS);
            RecordedRequest display = tv.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("/v1/FireTV/pin/display", display.getPath());

            DeviceController.INSTANCE.onDeviceMessage(session, "1234");

            RecordedRequest verify = tv.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("{\"pin\":\"1234\"}", verify.getBody().readUtf8());
            for (int i = 0; i < 50 && TokenCache.getToken("tv-2").isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("tok2", TokenCache.getToken("tv-2"));
        } finally {
            remoteApp.shutdown();
            tv.shutdown();
        }
    }

    @Test
    public void aPinAnswerWithoutATokenFailsThePinInsteadOfThrowing() {
        RemoteControllerHub.workHandler = new Handler(RuntimeEnvironment.getApplication().getMainLooper());
        Response answer = new Response.Builder()
                .request(new Request.Builder().url("https://127.0.0.1:8080/v1/FireTV/pin/verify").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        new ConnectionCallback("127.0.0.1", "tv-3", 2).invoke(answer, null);
        assertEquals("", TokenCache.getToken("tv-3"));
    }
}
