package com.dalvevan.mirror.sender;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.core.C;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import okhttp3.Response;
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

import app.connect.ConnectionSession;
import app.connect.SocketEntry;
import app.consent.DeviceUtils;
import tabs.MultiTask;

/**
 * Connecting a Roku on 127.0.0.1: it answers the SSDP search, serves its description and the
 * ECP-2 session on its fixed port 8060 (challenge first, then every request answered).
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    static final String NAME = "Living room Roku";
    static final String CHALLENGE = "challenge-1";
    static final LinkedBlockingQueue<JSONObject> ecpRequests = new LinkedBlockingQueue<>();
    static MockWebServer roku;
    static DatagramSocket rokuSsdp;

    static final class EcpSession extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            socket.send("{\"notify\":\"authenticate\",\"param-challenge\":\"" + CHALLENGE + "\"}");
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            try {
                JSONObject request = new JSONObject(text);
                ecpRequests.add(request);
                JSONObject answer = new JSONObject().put("response", request.optString("request"))
                        .put("response-id", request.optString("request-id")).put("status", "200");
                if ("query-device-info".equals(request.optString("request"))) {
                    String info = "<device-info><friendly-device-name>" + NAME + "</friendly-device-name>"
                            + "<power-mode>PowerOn</power-mode></device-info>";
                    answer.put("content-type", "text/xml").put("content-data", Base64.getEncoder().encodeToString(info.getBytes(UTF_8)));
                }
                socket.send(answer.toString());
            } catch (JSONException ignored) {
            }
        }
    }

    /** A TV's SSDP side on 127.0.0.1, where discovery then searches: it answers a search for st. */
    static DatagramSocket answerSsdp(String st, String usn, String location) throws IOException {
        DatagramSocket ssdp = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread answering = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!ssdp.isClosed()) {
                try {
                    DatagramPacket search = new DatagramPacket(buffer, buffer.length);
                    ssdp.receive(search);
                    if (new String(search.getData(), 0, search.getLength(), UTF_8).contains("ST: " + st)) {
                        byte[] reply = ("HTTP/1.1 200 OK\r\nST: " + st + "\r\nUSN: " + usn + "\r\n"
                                + "LOCATION: " + location + "\r\n\r\n").getBytes(UTF_8);
                        ssdp.send(new DatagramPacket(reply, reply.length, search.getSocketAddress()));
                    }
                } catch (IOException closed) {
                    return;
                }
            }
        });
        answering.setDaemon(true);
        answering.start();
        DiscoveryManager.searchHost = "127.0.0.1";
        DiscoveryManager.searchPort = ssdp.getLocalPort();
        return ssdp;
    }

    @BeforeClass
    public static void startRoku() throws Exception {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        roku = new MockWebServer();
        roku.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/ecp-session")) {
                    return new MockResponse().withWebSocketUpgrade(new EcpSession());
                }
                return new MockResponse().setBody("<root><device><friendlyName>" + NAME + "</friendlyName>"
                        + "<manufacturer>Roku</manufacturer><modelName>Roku Ultra</modelName></device></root>");
            }
        });
        roku.start(local, 8060);
        // MirrorApp's discovery searches here from its start on.
        rokuSsdp = answerSsdp("roku:ecp", "uuid:roku-1::roku:ecp", "http://127.0.0.1:8060/");
    }

    @Before
    public void fresh() {
        StartTest.freshProcess();
    }

    @After
    public void leave() {
        StartTest.freshProcess();
    }

    /** Waits for other threads (sockets, handler threads); the main looper's clock keeps pace. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            StartTest.idleFor(50);
        }
    }

    @AfterClass
    public static void stopRoku() {
        DiscoveryManager.searchHost = "239.255.255.250";
        DiscoveryManager.searchPort = 1900;
        rokuSsdp.close();
        try {
            roku.shutdown();
        } catch (IOException openSessions) {
            // the app may still hold an ECP session open
        }
    }

    static List<String> rowNames(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.device_name);
            names.add(name == null ? "" : name.getText().toString());
        }
        return names;
    }

    @Test
    public void tappingTheTvAnswersItsChallengeConnectsAndGoesOn() throws Exception {
        StartTest.joinWifi();
        // after a connect the in-app review may run; Play Core's own fake stands for the store
        DeviceUtils.reviewInfo = new FakeReviewManager(RuntimeEnvironment.getApplication());
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), ConnectActivity.class).putExtra("source", "MainActivity");
        ConnectActivity page = Robolectric.buildActivity(ConnectActivity.class, fromHome).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_devices);
        await(() -> rowNames(list).contains(NAME));
        list.getChildAt(rowNames(list).indexOf(NAME)).performClick();
        await(page::isFinishing);

        // the ECP session may have been opened (and the challenge answered) already when the TV was found
        byte[] digest = MessageDigest.getInstance("SHA-1").digest((CHALLENGE + C.a()).getBytes(UTF_8));
        String expected = Base64.getEncoder().encodeToString(digest);
        boolean answered = false;
        for (JSONObject request : ecpRequests) {
            answered |= "authenticate".equals(request.optString("request")) && expected.equals(request.optString("param-response"));
        }
        assertTrue(answered);
        assertEquals(page.getString(R.string.string_success), ShadowToast.getTextOfLatestToast());
        assertEquals(BeforeMirrorActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answersArrivingInOneReadAllReachTheirListeners() throws Exception {
        ConnectionSession roku = new ConnectionSession(new ServiceDescription("roku:ecp", "r-1", "127.0.0.1"), new ServiceConfig("r-1"));
        List<Object> answered = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            roku.responseCallbacks.put(id, new SocketEntry(new JSONObject(), id, new ResponseListener<Object>() {
                @Override public void onSuccess(Object object) { answered.add(object); }
                @Override public void onError(ServiceCommandError error) { answered.add(error); }
            }));
        }
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Socket client = new Socket("127.0.0.1", server.getLocalPort());
            Socket tv = server.accept();
            tv.getOutputStream().write("{\"requestId\":\"1\"}^_^{\"requestId\":\"2\"}^_^".getBytes(UTF_8));
            Thread reader = new Thread(new MultiTask(21, roku, client));
            reader.start();
            await(() -> answered.size() == 2);
            assertEquals(2, answered.size());
            tv.close();
            reader.join(3000);
        }
    }
}
