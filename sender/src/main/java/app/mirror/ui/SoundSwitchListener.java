/*
 * Reacts to the sound switch on the mirroring screen. With no connected device it opens the
 * connect screen and flips the switch back; with a device it acts only on changes the user
 * pressed. Turning sound on is posted to the main handler to run after 200 ms, turning it off
 * updates MirrorSettingsViewModel at once, and each pressed change is logged as turn_on or
 * turn_off.
 */
package app.mirror.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import events.EventParam;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.DeviceInfo;
import app.mirror.nativead.MirrorSettingsViewModel;
import app.network.MainThreadUtils;
import launcher.IntentLauncher;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MirrorActivity;

import java.util.List;

public final class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MirrorActivity activity;

    public SoundSwitchListener(MirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean audioEnabled) {
        MirrorActivity activity = this.activity;
        DeviceConnectionManager manager = DeviceConnectionManager.INSTANCE;
        // The device is read once, so either the redirect-and-revert path or the pressed-change
        // path runs.
        DeviceInfo device = DeviceConnectionManager.getConnectedDevice();
        if (device == null) {
            IntentLauncher.startConnectActivity(activity, "function");
        }

        if (device != null) {
            // isPressed screens out programmatic setChecked calls, such as the revert below, so
            // they neither change audio nor log an event.
            if (compoundButton.isPressed()) {
                if (audioEnabled) {
                    // Enabling is not applied here. A TargetTask with code 17 on the activity is
                    // posted to run 200 ms later.
                    androidx.activity.TargetTask task = new androidx.activity.TargetTask(activity, 17);
                    MainThreadUtils.mainHandler.postDelayed(task, 200L);
                } else {
                    activity.getViewModel();
                    MirrorSettingsViewModel.setAudioEnabled(false);
                }

                DeviceUtils.logEvent("click_volumeswitch", MiscUtils.bundleOf(new EventParam("status", audioEnabled ? "turn_on" : "turn_off")));
            }
        } else {
            // No device connected: revert the switch
            ((SwitchCompat) activity.findCachedView(R.id.mirror_sound_switch)).setChecked(!audioEnabled);
        }

    }
}
