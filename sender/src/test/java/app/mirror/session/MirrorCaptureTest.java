package app.mirror.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.mirror.AirPlaySink;
import app.quaretix.DeviceCallbacks;
import com.dalvevan.capture.MirrorService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

// Screen capture runs from the permission request to the foreground service holding the
// projection result (no real projection here), and back to IDLE on stop.
@RunWith(RobolectricTestRunner.class)
public class MirrorCaptureTest {

    private static MirrorStartParams params(Activity activity, boolean sound) {
        ArrayList<Intent> targets = new ArrayList<>();
        targets.add(new Intent(activity, FragmentActivity.class));
        return new MirrorStartParams(false, "video/avc", 1280, 720, 2000000, 30, 1, 1, sound, "", 4, 128000,
                android.R.drawable.ic_media_play, "Mirroring", "Tap to open", targets);
    }

    @Test
    public void startReachesTheForegroundServiceAndStopReturnsToIdle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<CaptureEvent> events = new ArrayList<>();
        CaptureListener listener = events::add;
        MirrorCaptureManager.addListener(listener);
        MirrorCaptureManager.INSTANCE.prepareCapture(activity, new AirPlaySink(), params(activity, false));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(CaptureState.PREPARING, MirrorCaptureManager.state);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MirrorService.class.getName(), serviceIntent.getComponent().getClassName());
        MirrorService service = Robolectric.buildService(MirrorService.class, serviceIntent).create()
                .startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        MirrorCaptureManager.stopCapture();
        assertEquals(CaptureState.IDLE, MirrorCaptureManager.state);
        assertEquals(CaptureState.IDLE, events.get(events.size() - 1).getValue());
        MirrorCaptureManager.removeListener(listener);
    }

    @Test
    public void withSoundOnCaptureWaitsForBothVideoAndAudioStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        MirrorCaptureManager.startParams = params(activity, true);
        MirrorCaptureManager.INSTANCE.setRetryCount(0);
        MirrorCaptureManager.INSTANCE.setState(CaptureState.PREPARING);
        DeviceCallbacks.onCaptureStatusChanged(2);
        assertEquals(CaptureState.PREPARING, MirrorCaptureManager.state);
        DeviceCallbacks.onCaptureStatusChanged(2);
        assertEquals(CaptureState.CAPTURING, MirrorCaptureManager.state);

        MirrorCaptureManager.startParams = params(activity, false);
        MirrorCaptureManager.INSTANCE.setState(CaptureState.PREPARING);
        DeviceCallbacks.onCaptureStatusChanged(2);
        assertEquals(CaptureState.CAPTURING, MirrorCaptureManager.state);
    }
}
