/*
 * Turns a click on a mirroring-screen control into an action on the owning MirrorActivity, and the
 * action code fixed at construction picks the branch. The quality branches (codes 0 and 7, and the
 * default) look up the connected device through DeviceConnectionManager. With no device they open
 * the connect screen; with one they mark the clicked view selected and store a quality level in
 * MirrorSettingsViewModel. Codes 1 to 3 send volume commands only while audio is enabled, and
 * otherwise show a rate-limited toast through AppUtils' shared timestamp and application context.
 * Codes 4 and 5 send playback and full-screen commands unconditionally, and code 6 logs the
 * connection state before running the activity's back action.
 */
package app.mirror.ui;

import android.view.View;
import android.widget.Toast;

import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import events.EventParam;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.DeviceInfo;
import app.mirror.nativead.MirrorSettingsViewModel;
import launcher.IntentLauncher;
import app.support.AppUtils;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MirrorActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Handles clicks on the mirror controls; action selects which control was clicked.
public final class ControlClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 have their own cases, and any other value falls to the default case, which
     * stores quality 2.
     */
    public final int action;
    /**
     * Every branch works through this activity: its views, its view model and its command sending.
     */
    public final MirrorActivity activity;

    public ControlClickListener(MirrorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MirrorActivity mirrorActivity = this.activity;
        // Each case ends in return, so exactly one branch runs per click.
        switch (action) {
            case 0:
                {
                    DeviceConnectionManager manager = DeviceConnectionManager.INSTANCE;
                    // The device is read once, so exactly one of the two ifs below runs: either
                    // the redirect or the quality change.
                    DeviceInfo deviceInfo = DeviceConnectionManager.getConnectedDevice();
                    if (deviceInfo == null) {
                        // With no device the click only redirects, and the current selection and
                        // stored quality stay unchanged.
                        IntentLauncher.startConnectActivity(mirrorActivity, "function");
                    }
                    if (deviceInfo != null) {
                        // The view is marked selected before the quality is stored, so the
                        // highlight and the setting change together. For example, action 0 stores
                        // 3, action 7 stores 1 and the default stores 2.
                        mirrorActivity.selectView(view);
                        mirrorActivity.getViewModel();
                        MirrorSettingsViewModel.setQuality(3);
                    }
                    return;
                }
            case 1:
                {
                    mirrorActivity.getViewModel();
                    // A volume command is sent only while audio is enabled. Otherwise the click
                    // shows the no-audio-recording-permission message.
                    if (!MirrorSettingsViewModel.isAudioEnabled()) {
                        // The message is read from resources before the rate check, so it is
                        // fetched even when the toast is then held back.
                        String string = mirrorActivity.getString(R.string.string_no_audio_recording_permission);
                        Boolean longDuration = Boolean.FALSE;
                        // Show at most one toast every 2 seconds
                        if (System.currentTimeMillis() - AppUtils.lastTimestamp >= 2000L) {
                            // lastTimestamp is a static on AppUtils, so a toast shown elsewhere
                            // through that helper also holds this one back for 2 s. The timestamp
                            // is updated before the toast appears.
                            AppUtils.lastTimestamp = System.currentTimeMillis();
                            MirrorApp app = AppUtils.mirrorApp;
                            if (app == null) {
                                // AppUtils.mirrorApp must be set before any toast can show. If it
                                // is still null, the Kotlin intrinsic throws
                                // UninitializedPropertyAccessException naming appContext, so the
                                // following throw is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                throw null;
                            }
                            // longDuration is always FALSE here, so the duration is Toast.LENGTH_SHORT.
                            Toast.makeText(app, string, longDuration.equals(Boolean.TRUE) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The command string goes to the activity unchanged, and only on the
                        // audio-enabled path.
                        mirrorActivity.sendCommand("cmd:volumeUp");
                    }
                    return;
                }
            case 2:
                {
                    mirrorActivity.getViewModel();
                    if (!MirrorSettingsViewModel.isAudioEnabled()) {
                        String string = mirrorActivity.getString(R.string.string_no_audio_recording_permission);
                        Boolean longDuration = Boolean.FALSE;
                        // This uses the same 2000 ms window as volume up. A click 1500 ms after
                        // the last toast shows nothing, while a click at 2000 ms or later shows
                        // the toast and restarts the window.
                        if (System.currentTimeMillis() - AppUtils.lastTimestamp >= 2000L) {
                            AppUtils.lastTimestamp = System.currentTimeMillis();
                            MirrorApp app = AppUtils.mirrorApp;
                            if (app == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                throw null;
                            }
                            Toast.makeText(app, string, longDuration.equals(Boolean.TRUE) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // This is the same gate as volume up: the command is sent only when audio
                        // is enabled.
                        mirrorActivity.sendCommand("cmd:volumeDown");
                    }
                    return;
                }
            case 3:
                {
                    mirrorActivity.getViewModel();
                    // Mute also needs audio enabled, so with audio off it shows the same
                    // rate-limited message instead.
                    if (!MirrorSettingsViewModel.isAudioEnabled()) {
                        String string = mirrorActivity.getString(R.string.string_no_audio_recording_permission);
                        Boolean longDuration = Boolean.FALSE;
                        if (System.currentTimeMillis() - AppUtils.lastTimestamp >= 2000L) {
                            AppUtils.lastTimestamp = System.currentTimeMillis();
                            MirrorApp app = AppUtils.mirrorApp;
                            if (app == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                throw null;
                            }
                            Toast.makeText(app, string, longDuration.equals(Boolean.TRUE) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        mirrorActivity.sendCommand("cmd:toggleMute");
                    }
                    return;
                }
            case 4:
                {
                    // Play/pause needs neither an audio check nor a device check here.
                    mirrorActivity.sendCommand("cmd:togglePlayPause");
                    return;
                }
            case 5:
                {
                    // Full-screen toggling is sent on every click with no precondition in this
                    // listener.
                    mirrorActivity.sendCommand("cmd:toggleFullScreen");
                    return;
                }
            case 6:
                {
                    mirrorActivity.getViewModel();
                    // For example, ordinal 2 gives "not_mirroring", ordinal 3 gives "mirroring"
                    // and any other ordinal gives "other".
                    int ordinal = MirrorSettingsViewModel.getConnectionState().ordinal();
                    String status = ordinal != 2 ? ordinal != 3 ? "other" : "mirroring" : "not_mirroring";
                    // Logged before the back action runs, so the status reflects the state at the
                    // moment of the click.
                    DeviceUtils.logEvent("click_start_mirroring_page_back",
                            MiscUtils.bundleOf(new EventParam("status", status)));
                    // A new MirrorActivityAction with code 0 is built for each click and invoked
                    // at once, after the event has been logged.
                    new MirrorActivityAction(mirrorActivity, 0).invoke();
                    return;
                }
            case 7:
                {
                    DeviceConnectionManager manager = DeviceConnectionManager.INSTANCE;
                    DeviceInfo deviceInfo = DeviceConnectionManager.getConnectedDevice();
                    if (deviceInfo == null) {
                        // This redirect is the same as in the other quality branches, so a tap
                        // without a device never changes quality.
                        IntentLauncher.startConnectActivity(mirrorActivity, "function");
                    }
                    if (deviceInfo != null) {
                        mirrorActivity.selectView(view);
                        mirrorActivity.getViewModel();
                        // Action 7 stores quality level 1.
                        MirrorSettingsViewModel.setQuality(1);
                    }
                    return;
                }
            default:
                {
                    DeviceConnectionManager manager = DeviceConnectionManager.INSTANCE;
                    DeviceInfo deviceInfo = DeviceConnectionManager.getConnectedDevice();
                    if (deviceInfo == null) {
                        IntentLauncher.startConnectActivity(mirrorActivity, "function");
                    }
                    if (deviceInfo != null) {
                        mirrorActivity.selectView(view);
                        mirrorActivity.getViewModel();
                        // The default branch covers every action value not listed above and stores
                        // quality level 2.
                        MirrorSettingsViewModel.setQuality(2);
                    }
                    return;
                }
        }
    }
}
