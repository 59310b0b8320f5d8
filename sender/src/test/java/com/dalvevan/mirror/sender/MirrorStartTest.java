package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController;
import com.dalvevan.mirror.sender.ui.MirrorActivity;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import airplay.discovery.AirPlayDevice;
import app.meldera.MeldeRaToDeviceSession;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;
import app.mirror2.MirrorManager;
import app.mirror2.MirrorServer;
import app.mirror2.MirrorState;
import app.network.NetworkUtils;
import app.support.AppUtils;
import app.tasks.DeviceManager;

/** Mirroring start from MirrorActivity: AirPlay up to its native sender; the LG TV page playing turns the screen into its remote. */
@RunWith(RobolectricTestRunner.class)
public class MirrorStartTest {

    @Before
    public void fresh() {
        StartTest.freshProcess();
    }

    @After
    public void leave() {
        DeviceManager.devices.clear();
        StartTest.freshProcess();
    }

    static DeviceInfo connect(DeviceBrand brand, Object rawDevice) {
        DeviceInfo tv = new DeviceInfo("tv-1", "127.0.0.1", "Living room", ConnectionStatus.CONNECTED, rawDevice, brand);
        DeviceManager.devices.add(tv);
        DeviceConnectionManager.currentDevice = tv;
        DeviceConnectionManager.INSTANCE.notifyStateChanged(ConnectionStatus.CONNECTED, tv);
        return tv;
    }

    @Test
    public void airPlayStartReachesItsSenderWithItsOwnQuality() throws Exception {
        connect(DeviceBrand.APPLE, new AirPlayDevice("AA11", "127.0.0.1", "Apple TV", 7000));
        // the native sender's up-call once the TV has taken the connection
        AirPlayMirrorController.INSTANCE.onConnectSuccess("AA11");
        MirrorActivity page = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.findViewById(R.id.mirror_quality_low).performClick();
        assertEquals(3, ((android.content.SharedPreferences) AppUtils.spUtils.prefs).getInt("SP_MIRROR_QUALITY_AIRPLAY_KEY", 1));

        StartTest.idleFor(1000);
        page.findViewById(R.id.mirror_btn).performClick();
        StartTest.idleFor(1000);
        assertTrue(StartTest.logged("airplay_click_start_mirror"));
        // the native start is the edge: the controller holds the low-quality parameters it was given
        java.lang.reflect.Field params = AirPlayMirrorController.class.getDeclaredField("mirrorParams");
        params.setAccessible(true);
        assertEquals(1000000, ((app.mirror.AirplayMirrorParams) params.get(AirPlayMirrorController.INSTANCE)).videoBitrate);
    }

    @Test
    public void lgPageThatPlaysTurnsTheScreenIntoItsRemote() throws Exception {
        DeviceInfo tv = connect(DeviceBrand.LG_WEBOS, new Object());
        MeldeRaToDeviceSession session = new MeldeRaToDeviceSession(9L, tv);
        app.meldera.MirrorSessionManager.sessionsByKey.put(9L, session);
        app.mirror3.MirrorManager.INSTANCE.onSessionStarted(9L, session);
        MirrorActivity page = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.mirror_web_nested).getVisibility());
        // as the LG start leaves it: connecting to this TV, the page's WebSocket server up
        MirrorManager.lastParam = "127.0.0.1";
        MirrorManager.state = MirrorState.CONNECTING;
        MirrorServer server = new MirrorServer(new InetSocketAddress("127.0.0.1", NetworkUtils.findFreePort(8082)));
        server.connections = new CopyOnWriteArrayList<>();
        server.eventBus = MirrorManager.eventBus;
        server.setReuseAddr(true);
        server.start();
        WebSocketClient tvPage = null;
        try {
            for (int i = 0; i < 50 && (tvPage == null || !tvPage.isOpen()); i++) {
                Thread.sleep(100);
                tvPage = new WebSocketClient(new URI("ws://127.0.0.1:" + server.getPort())) {
                    @Override public void onOpen(ServerHandshake handshake) { }
                    @Override public void onMessage(String message) { }
                    @Override public void onClose(int code, String reason, boolean remote) { }
                    @Override public void onError(Exception ex) { }
                };
                tvPage.connectBlocking();
            }
            tvPage.send("{\"type\":\"playerStarted\"}");
            ConnectTest.await(() -> page.findViewById(R.id.mirror_web_nested).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, page.findViewById(R.id.mirror_web_nested).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.mirror_quality_nested).getVisibility());
            assertTrue(StartTest.logged("lg_web_start_mirror"));
        } finally {
            tvPage.closeBlocking();
            MirrorManager.state = MirrorState.DISCONNECTED;
            server.stop(100);
        }
    }
}
