package com.dalsaria.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.airplay.decode.DecodeSessionController;
import com.dalsaria.receiver.ui.activity.HomeActivity1;
import com.dalsaria.receiver.ui.activity.MirrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import payment.PaymentState;

/** Native-server events for a mirroring session open MirrorActivity, feed it and close it. */
@RunWith(RobolectricTestRunner.class)
public class MirrorJobTest extends ReceiverTestBase {

    @Test
    public void mirroringSessionOpensMirrorScreenShowsSlowNetworkHintAndClosesOnDisconnect() {
        PaymentState.Holder.instance.subscribed = true; // test-only unlock
        Robolectric.buildActivity(HomeActivity1.class).setup();
        AirPlayConnect connect = AirPlayConnect.getInstance();

        Map<String, String> txt = new HashMap<>();
        txt.put("deviceid", "02:00:00:00:00:01");
        connect.onMDNSRegistry(1, "_airplay._tcp", 7000, "AMR-test", txt);
        connect.onSessionConnect("sid1", "127.0.0.1", 50000, "DACP1");
        connect.onSessionSetup("sid1", "{\"name\":\"Phone\",\"model\":\"iPhone15,2\"}");
        assertEquals("Phone", App.instance.sessionInfo.get("name"));

        connect.onSetupMirror("sid1", "{}");
        Intent intent = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(MirrorActivity.class.getName(), intent.getComponent().getClassName());
        String decodeSessionId = intent.getStringExtra("session_id");
        MirrorActivity mirror = Robolectric.buildActivity(MirrorActivity.class, intent).setup().get();
        ViewGroup screen = mirror.findViewById(R.id.frameLayoutContainer);
        assertEquals(1, screen.getChildCount());
        assertTrue(((ViewGroup) screen.getChildAt(0)).getChildAt(0) instanceof SurfaceView);

        connect.onVideoConfig("sid1", 1280, 720, false);
        assertEquals(1280, DecodeSessionController.getInstance().getVideoWidth(decodeSessionId));
        assertEquals(720, DecodeSessionController.getInstance().getVideoHeight(decodeSessionId));
        connect.onVideoPacket("sid1", new byte[]{0, 0, 0, 1, 0x67, 0x42, 0, 0x1f}, 33_000_000L);
        connect.onSetupMirrorAudio("sid1");
        connect.onAudioPacket("sid1", new byte[]{0x21, 0x10, 0x04}, 0L);

        View hint = mirror.findViewById(R.id.networkHint);
        connect.onSessionVideoStatus("sid1", "{\"lossAvg\":0.5}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hint.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, hint.getVisibility());

        connect.onSessionDisconnect("sid1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mirror.isFinishing());
        assertEquals(View.GONE, ((ViewGroup) screen.getChildAt(0)).getChildAt(0).getVisibility());
    }

    @Test
    public void aClientReconnectingFromTheSameAddressKeepsItsSessions() {
        PaymentState.Holder.instance.subscribed = true; // test-only unlock
        AirPlayConnect connect = AirPlayConnect.getInstance();
        connect.onSessionConnect("sid3", new String("127.0.0.1"), 50002, null);
        ShadowLog.clear();
        connect.onSessionConnect("sid4", new String("127.0.0.1"), 50003, null);
        assertFalse(ShadowLog.getLogsForTag("AirPlayConnect").toString().contains("closeNative"));
    }

    @Test
    public void lockedPaymentIgnoresStreamEventsButNotSetupOrDisconnect() {
        PaymentState state = PaymentState.Holder.instance;
        state.trialEnded = true;
        assertTrue(state.isLocked());
        Robolectric.buildActivity(HomeActivity1.class).setup();
        AirPlayConnect connect = AirPlayConnect.getInstance();
        connect.onSessionSetup("sid2", "{\"name\":\"Tablet\"}");
        assertEquals("Tablet", App.instance.sessionInfo.get("name"));
        connect.onSessionConnect("sid2", "127.0.0.1", 50001, "DACP2");
        connect.onSetupMirror("sid2", "{}");
        assertEquals(null, shadowOf(App.instance).getNextStartedActivity());
        assertFalse(state.isSubscribed());
    }
}
