/*
 * Handles three clicks on BeforeMirrorActivity, picked by the id given at construction: queue the
 * ad-removal purchase flow, close the screen, or start mirroring. Going to mirror with no
 * connected device opens the connect screen and logs a no-device click. With a device it logs the
 * device source, then opens MirrorActivity directly or tries to start a mirror session, showing a
 * throttled toast if that fails. It also logs how long the tutorial screen was viewed, using the
 * activity's startTime and lastTime.
 */
package app.mirror.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MirrorActivity;

import java.util.List;

import action.Action;
import action.ActionManager;
import action.Priority;
import airplay.discovery.AirPlayDevice;
import app.consent.DeviceUtils;
import app.brand.BrandCatalog;
import launcher.IntentLauncher;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.DeviceInfo;
import events.EventParam;
import kotlin.jvm.internal.Intrinsics;
import mirror.MirrorSessionEntry;
import app.mirror.protocol.DeviceBrand;
import app.support.AppUtils;
import app.mirror.session.TaskAction;
import app.compat.MiscUtils;

/**
 * Click dispatcher for {@link BeforeMirrorActivity}: ad-removal purchase,
 * close, and go-mirroring.
 */
public final class BeforeMirrorClickListener implements View.OnClickListener {

    /**
     * 0 is purchase, 1 is close, and any other value is go-mirroring.
     */
    public final int $id;
    public final BeforeMirrorActivity activity;

    public BeforeMirrorClickListener(BeforeMirrorActivity beforeMirrorActivity, int id) {
        this.$id = id;
        this.activity = beforeMirrorActivity;
    }

    @Override
    public final void onClick(View view) {
        BeforeMirrorActivity beforeMirrorActivity = this.activity;
        switch (this.$id) {
            case 0: {
                // The purchase action is queued once under the "BillingActivity" key; taps while
                // it is still queued do nothing.
                if (!ActionManager.isQueued("BillingActivity")) {
                    TaskAction taskAction = new TaskAction(1, beforeMirrorActivity, "mirror_tutorial");
                    ActionManager.enqueue(new Action(taskAction, Priority.PRIORITY_20, "BillingActivity"));
                    return;
                }
                return;
            }
            case 1: {
                beforeMirrorActivity.finish();
                return;
            }
            default: {
                // With no device the connect screen is launched with source "function", the device
                // block below is skipped, and "no_device" is logged.
                DeviceInfo connectedDevice = DeviceConnectionManager.INSTANCE.getConnectedDevice();
                if (connectedDevice == null) {
                    List platformTypes = ConnectActivity.platformTypes;
                    IntentLauncher.startConnectActivity(beforeMirrorActivity, "function");
                }
                if (connectedDevice != null) {
                    DeviceBrand deviceBrand = connectedDevice.brand;
                    String deviceSource;
                    // Labels depend on DeviceBrand declaration order: ordinals 1 and 7 both log
                    // "samsung", and reordering the enum changes every label.
                    switch (deviceBrand.ordinal()) {
                        case 0:
                            deviceSource = "roku";
                            break;
                        case 1:
                        case 7:
                            deviceSource = "samsung";
                            break;
                        case 2:
                            deviceSource = "fire";
                            break;
                        case 3:
                            deviceSource = "lg_web";
                            break;
                        case 4:
                            deviceSource = "chromecast";
                            break;
                        case 5:
                            deviceSource = "dlna";
                            break;
                        case 6: {
                            // An Apple device is refined by its raw object; when that object is
                            // not an AirPlayDevice, or is neither an Apple TV nor a Mac, the label
                            // falls back to "apple_other".
                            Object rawDevice = connectedDevice.rawDevice;
                            if (rawDevice instanceof AirPlayDevice) {
                                AirPlayDevice airPlayDevice = (AirPlayDevice) rawDevice;
                                if (airPlayDevice.isAppleTv()) {
                                    deviceSource = "apple_tv";
                                    break;
                                }
                                if (airPlayDevice.isMac()) {
                                    deviceSource = "mac";
                                    break;
                                }
                            }
                            deviceSource = "apple_other";
                            break;
                        }
                        case 8:
                            deviceSource = "lg_netcast";
                            break;
                        default:
                            deviceSource = "other";
                            break;
                    }
                    DeviceUtils.logEvent("click_go_mirroring", MiscUtils.bundleOf(new EventParam("device_source", deviceSource)));
                    // Brands in modernBrands go straight to MirrorActivity; the rest depend on
                    // MirrorSessionEntry.tryStart, and a false return shows the sorry message.
                    boolean contains = BrandCatalog.modernBrands.contains(deviceBrand);
                    if (contains) {
                        beforeMirrorActivity.startActivity(new Intent(beforeMirrorActivity, MirrorActivity.class));
                    } else if (!MirrorSessionEntry.tryStart(beforeMirrorActivity)) {
                        String string = beforeMirrorActivity.getString(R.string.string_sorry_your_device_currently_does_not);
                        Boolean longToast = Boolean.TRUE;
                        // Show the toast at most once every two seconds.
                        if (System.currentTimeMillis() - AppUtils.lastTimestamp >= 2000L) {
                            AppUtils.lastTimestamp = System.currentTimeMillis();
                            MirrorApp app = AppUtils.mirrorApp;
                            if (app == null) {
                                // The application context must have been set at startup; if it was
                                // not, this throws instead of showing the toast.
                                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                throw null;
                            }
                            // The comparison is always true, so the message is shown as a long
                            // toast.
                            Toast.makeText(app, string, longToast.equals(longToast) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Duration is only logged once timing has begun; e.g. startTime 10 s ago plus
                    // lastTime 5000 ms gives 15. An open count of 1 or less files it as a new-user
                    // event.
                    if (beforeMirrorActivity.startTime > 0 || beforeMirrorActivity.lastTime > 0) {
                        DeviceUtils.logEvent(1 >= DeviceUtils.getOpenCount() ? "mirror_tutorial_new_user_state" : "mirror_tutorial_old_user_state", MiscUtils.bundleOf(new EventParam("duration", Long.valueOf(((System.currentTimeMillis() - beforeMirrorActivity.startTime) + beforeMirrorActivity.lastTime) / 1000))));
                        return;
                    }
                    return;
                }
                DeviceUtils.logEvent("click_go_mirroring", MiscUtils.bundleOf(new EventParam("device_source", "no_device")));
                return;
            }
        }
    }
}
