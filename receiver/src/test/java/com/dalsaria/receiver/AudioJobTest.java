package com.dalsaria.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.ui.activity.AudioPlayActivity;
import com.dalsaria.receiver.ui.activity.HomeActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;

import payment.PaymentState;

/**
 * An AirPlay audio session opens AudioPlayActivity, which shows what the sender sent before and
 * after it opened; the sender's DACP service port reaches its session.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioJobTest extends ReceiverTestBase {

    @Test
    public void audioSessionShowsTrackProgressAndCover() {
        PaymentState.Holder.instance.subscribed = true; // test-only unlock
        Robolectric.buildActivity(HomeActivity1.class).setup();
        AirPlayConnect connect = AirPlayConnect.getInstance();
        // The sender's DACP service, announced before its session connects and again after.
        announceDacp(3689);
        connect.onSessionConnect("a1", "127.0.0.1", 50002, "DACP3");
        announceDacp(3690);
        String log = ShadowLog.getLogsForTag("AirPlayConnect").toString();
        assertTrue(log, log.contains("setRemotePort sid=a1 ,port=3689") && log.contains("setRemotePort sid=a1 ,port=3690"));
        connect.onSetupAudioCast("a1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(App.instance).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AudioPlayActivity.class.getName(), intent.getComponent().getClassName());

        connect.onAudioMetadata("a1", "{\"dmap.listingitem\":{\"dmap.itemname\":\"Song A\","
                + "\"daap.songartist\":\"Artist B\",\"daap.songalbum\":\"Album C\",\"dacp.playerstate\":4}}");
        connect.onAudioProgress("a1", 65, 200);
        Bitmap cover = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.PNG, 100, png);
        connect.onAudioSetCover("a1", png.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
        AudioPlayActivity player = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup().get();

        assertEquals("Song A", ((TextView) player.findViewById(R.id.tv_audio_title)).getText().toString());
        assertEquals("Artist B", ((TextView) player.findViewById(R.id.tv_song_artist)).getText().toString());
        assertEquals("Album C", ((TextView) player.findViewById(R.id.tv_song_album)).getText().toString());
        assertEquals("01:05", ((TextView) player.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("03:20", ((TextView) player.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals(65, ((SeekBar) player.findViewById(R.id.seekBar)).getProgress());
        assertEquals(4, ((BitmapDrawable) ((ImageView) player.findViewById(R.id.iv_cover)).getDrawable()).getBitmap().getWidth());
        connect.onAudioMetadata("a1", "{\"dmap.listingitem\":{\"dmap.itemname\":\"Song D\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Song D", ((TextView) player.findViewById(R.id.tv_audio_title)).getText().toString());

        // The remote keys go to the native server, absent here: they must not break the screen.
        player.findViewById(R.id.iv_play_pause).performClick();
        player.findViewById(R.id.iv_next).performClick();
        player.findViewById(R.id.iv_previous).performClick();

        connect.onSessionDisconnect("a1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, player.isFinishing());
    }

    /** Plays the network: a _dacp._tcp service found by the receiver's browse and resolved. */
    private static void announceDacp(int port) {
        NsdManager nsd = App.instance.getSystemService(NsdManager.class);
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName("iTunes_Ctrl_DACP3");
        info.setServiceType("_dacp._tcp");
        shadowOf(nsd).getDiscoveryListeners("_dacp._tcp").get(0).onServiceFound(info);
        info.setPort(port);
        shadowOf(nsd).getResolveListeners(info).get(0).onServiceResolved(info);
    }
}
