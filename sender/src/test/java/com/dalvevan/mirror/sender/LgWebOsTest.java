package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.connect.AppsService;
import app.connect.control.TokenCache2;
import app.consent.DeviceUtils;
import app.mirror.session.CaptureEvent;
import app.mirror.session.CaptureState;
import app.mirror2.MirrorManager;
import app.network.NetworkUtils;
import mirror.CaptureListener;

/**
 * Search, connect and mirror with an LG webOS TV on 127.0.0.1: it answers the SSDP search, serves its description
 * and its second-screen socket, prompts on the first registration and accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class LgWebOsTest {
    static final String NAME = "Bedroom LG";
    static final LinkedBlockingQueue<JSONObject> ssap = new LinkedBlockingQueue<>();
    static MockWebServer tv;
    static DatagramSocket tvSsdp;

    static final class Ssap extends WebSocketListener {
        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            try {
                JSONObject message = new JSONObject(text);
                ssap.add(message);
                String id = message.getString("id");
                if (!"register".equals(message.optString("type"))) {
                    socket.send("{\"type\":\"response\",\"id\":\"" + id + "\",\"payload\":{\"returnValue\":true}}");
                    return;
                }
                if (!message.getJSONObject("payload").has("client-key")) {
                    socket.send("{\"type\":\"response\",\"id\":\"" + id + "\",\"payload\":{\"pairingType\":\"PROMPT\",\"returnValue\":true}}");
                }
                socket.send("{\"type\":\"registered\",\"id\":\"" + id + "\",\"payload\":{\"client-key\":\"key-1\"}}");
            } catch (JSONException ignored) {
            }
        }
    }

    @BeforeClass
    public static void startTv() throws Exception {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        tv = new MockWebServer();
        tv.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(new Ssap());
                }
                return new MockResponse().setBody("<root><device><friendlyName>" + NAME + "</friendlyName>"
                        + "<manufacturer>LG Electronics</manufacturer><modelName>OLED55C1</modelName></device></root>");
            }
        });
        tv.start(local, 0);
        AppsService.socketPort = tv.getPort();
        String st = "urn:lge-com:service:webos-second-screen:1";
        tvSsdp = ConnectTest.answerSsdp(st, "uuid:lg-1::" + st, tv.url("/desc.xml").toString());
    }

    @AfterClass
    public static void stopTv() throws IOException {
        DiscoveryManager.searchHost = "239.255.255.250";
        DiscoveryManager.searchPort = 1900;
        tvSsdp.close();
        tv.shutdown();
    }

    @Before
    public void fresh() {
        StartTest.freshProcess();
    }

    @After
    public void leave() {
        StartTest.freshProcess();
    }

    @Test
    public void tvIsListedConnectsAfterItsPromptAndCaptureOpensThePhonePageOnIt() throws Exception {
        StartTest.joinWifi();
        DeviceUtils.reviewInfo = new FakeReviewManager(RuntimeEnvironment.getApplication());
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), ConnectActivity.class).putExtra("source", "MainActivity");
        ConnectActivity page = Robolectric.buildActivity(ConnectActivity.class, fromHome).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_devices);
        ConnectTest.await(() -> ConnectTest.rowNames(list).contains(NAME));
        list.getChildAt(ConnectTest.rowNames(list).indexOf(NAME)).performClick();
        ConnectTest.await(page::isFinishing);

        assertEquals("PROMPT", ssap.poll(1, TimeUnit.SECONDS).getJSONObject("payload").getString("pairingType"));
        assertEquals(page.getString(R.string.string_success), ShadowToast.getTextOfLatestToast());
        assertEquals("key-1", TokenCache2.getToken("lg-1"));

        // Start goes on into the TS muxer, whose native library is absent (README); once capture
        // runs, the dispatcher has the TV open the phone's page.
        MirrorManager.lastParam = "127.0.0.1";
        new CaptureListener(1).onEvent(new CaptureEvent(1, CaptureState.CAPTURING, null));
        JSONObject open = ssap.poll(5, TimeUnit.SECONDS);
        assertEquals("ssap://system.launcher/open", open.getString("uri"));
        String phonePage = "http://" + NetworkUtils.getLocalIpAddress(MirrorApp.instance) + ":" + MirrorManager.serverPort;
        assertEquals(phonePage, open.getJSONObject("payload").getString("target"));
        MirrorManager.stop();
    }

    @Test
    public void theKeptClientKeyGoesWithTheNextRegistration() throws Exception {
        TokenCache2.tokenMap.put("lg-2", "key-1");
        ServiceDescription tvDescription = new ServiceDescription("urn:lge-com:service:webos-second-screen:1", "lg-2", "127.0.0.1");
        AppsService service = new AppsService(tvDescription, new ServiceConfig("lg-2"));
        service.connect();
        assertEquals("key-1", ssap.poll(5, TimeUnit.SECONDS).getJSONObject("payload").getString("client-key"));
        ConnectTest.await(() -> service.connected);
        assertTrue(service.connected);
        service.disconnect();
    }
}
