package com.dalsaria.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import java.io.ByteArrayOutputStream;

import payment.PaymentState;

/** R3: an AirPlay audio session opens AudioPlayActivity and shows what the sender sends. */
@RunWith(RobolectricTestRunner.class)
public class AudioJobTest extends ReceiverTestBase {

    @Test
    public void audioSessionShowsTrackProgressAndCover() {
        PaymentState.Holder.instance.subscribed = true; // test-only unlock
        Robolectric.buildActivity(HomeActivity1.class).setup();
        AirPlayConnect connect = AirPlayConnect.getInstance();
        connect.onSessionConnect("a1", "127.0.0.1", 50002, "DACP3");
        connect.onSetupAudioCast("a1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(App.instance).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AudioPlayActivity.class.getName(), intent.getComponent().getClassName());
        AudioPlayActivity player = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup().get();

        connect.onAudioMetadata("a1", "{\"dmap.listingitem\":{\"dmap.itemname\":\"Song A\","
                + "\"daap.songartist\":\"Artist B\",\"daap.songalbum\":\"Album C\",\"dacp.playerstate\":4}}");
        connect.onAudioProgress("a1", 65, 200);
        Bitmap cover = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.PNG, 100, png);
        connect.onAudioSetCover("a1", png.toByteArray());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Song A", ((TextView) player.findViewById(R.id.tv_audio_title)).getText().toString());
        assertEquals("Artist B", ((TextView) player.findViewById(R.id.tv_song_artist)).getText().toString());
        assertEquals("Album C", ((TextView) player.findViewById(R.id.tv_song_album)).getText().toString());
        assertEquals("01:05", ((TextView) player.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("03:20", ((TextView) player.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals(65, ((SeekBar) player.findViewById(R.id.seekBar)).getProgress());
        assertEquals(4, ((BitmapDrawable) ((ImageView) player.findViewById(R.id.iv_cover)).getDrawable()).getBitmap().getWidth());
        assertEquals("Album C", AudioPlayActivity.cachedData.albumName);

        // The remote keys go to the native server, absent here: they must not break the screen.
        player.findViewById(R.id.iv_play_pause).performClick();
        player.findViewById(R.id.iv_next).performClick();
        player.findViewById(R.id.iv_previous).performClick();

        connect.onSessionDisconnect("a1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, player.isFinishing());
    }
}
