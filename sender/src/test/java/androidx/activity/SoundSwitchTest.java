package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import app.mirror.nativead.MirrorSettingsViewModel;
import com.dalvevan.mirror.sender.ui.MirrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Turning sound on needs RECORD_AUDIO; without it the permission is asked first.
@RunWith(RobolectricTestRunner.class)
public class SoundSwitchTest {

    @Test
    public void soundOnAsksForRecordAudioUnlessGranted() {
        MirrorActivity activity = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        MirrorSettingsViewModel.setAudioEnabled(false);
        new TargetTask(activity, 17).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MirrorSettingsViewModel.isAudioEnabled());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        new TargetTask(activity, 17).run();
        assertTrue(MirrorSettingsViewModel.isAudioEnabled());
    }
}
