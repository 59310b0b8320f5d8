/*
 * Handles clicks for several MainActivity buttons, with the branch chosen by the kind passed at
 * construction. Because kind is final, each instance always takes the same branch. Kind 0 finishes
 * a downloaded app update through the Play Core client and hides its finish banner. Kinds 1 and 2
 * launch other screens. Kind 3 logs the click, shows or preloads the settings interstitial and
 * queues the settings task. Any other kind opens mirroring for a connected device, or the connect
 * screen when no device is connected.
 */
package app.mirror.ui;

import android.view.View;

import action.Action;
import action.ActionManager;
import action.Priority;
import ad.manager.AdManager;
import ad.manager.DelegatingTaskInvoker;
import ad.manager.InterstitialAdManager;
import airplay.discovery.AirPlayDevice;
import com.google.android.play.core.appupdate.AppUpdateManager;
import globals.ClientHolder;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.DeviceInfo;
import com.dalvevan.mirror.sender.ui.MainActivity;

import events.EventParam;
import launcher.IntentLauncher;

/**
 * MainActivity 内部点击事件监听器，按 kind 区分不同的按钮
 */
public final class MainClickListener2 implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    /**
     * The activity comes first and the kind second; swapping them at a call site would not
     * compile, because an int and a MainActivity cannot stand in for each other.
     */
    public MainClickListener2(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                AppUpdateManager appUpdateManager = ClientHolder.client;
                if (appUpdateManager != null) {
                    // Neither outcome is waited for, so the finish banner below is hidden right
                    // after the request.
                    appUpdateManager.completeUpdate();
                }
                mainActivity.showUpdateDownloadFinish(false);
                return;
            case 1:
                IntentLauncher.launch(mainActivity);
                return;
            case 2:
                IntentLauncher.startConnectActivity(mainActivity, "MainActivity");
                return;
            case 3:
                DeviceUtils.logEvent("click_setting", null);
                // When the settings interstitial is already cached it is shown now. Otherwise only
                // a load starts, and no ad appears on this click.
                if (InterstitialAdManager.enterSettingCached) {
                    InterstitialAdManager.showAd(AdManager.enterSettingInterstitial);
                } else {
                    InterstitialAdManager.loadAd(AdManager.enterSettingInterstitial);
                }
                // The isQueued check stops repeated taps from queueing the same named task twice.
                // This name must match the name given to the Action below, or the guard no longer
                // matches the queued task.
                if (!ActionManager.isQueued("MainActivity - enter setting task")) {
                    ActionManager.enqueue(new Action(new DelegatingTaskInvoker(mainActivity, 3), Priority.PRIORITY_10, "MainActivity - enter setting task", 0));
                    return;
                }
                return;
            default:
                mainActivity.getViewModel().getClass();
                // The connected device decides the path. With a device, the click is logged as a
                // success along with its source, and the mirror screen opens. Without one, the
                // click is logged as failed and the connect screen opens.
                DeviceInfo connectedDevice = DeviceConnectionManager.getConnectedDevice();
                if (connectedDevice != null) {
                    EventParam[] eventParamArr = new EventParam[2];
                    eventParamArr[0] = new EventParam("connect_state", "succeed");
                    String deviceSource;
                    // The log label follows the brand's ordinal, not its constant. Ordinals 1 and
                    // 7 both log samsung, and any ordinal above 8 logs other. Reordering or
                    // inserting DeviceBrand constants therefore changes these labels without any
                    // compile error.
                    switch (connectedDevice.brand.ordinal()) {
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
                        case 6:
                            Object obj = connectedDevice.rawDevice;
                            AirPlayDevice airPlayDevice = obj instanceof AirPlayDevice ? (AirPlayDevice) obj : null;
                            // For AirPlay, the raw device is checked for apple_tv first, then mac,
                            // and otherwise gives apple_other. A raw device that is not an
                            // AirPlayDevice also gives apple_other.
                            deviceSource = (airPlayDevice == null || !airPlayDevice.isAppleTv()) ? (airPlayDevice == null || !airPlayDevice.isMac()) ? "apple_other" : "mac" : "apple_tv";
                            break;
                        case 8:
                            deviceSource = "lg_netcast";
                            break;
                        default:
                            deviceSource = "other";
                            break;
                    }
                    eventParamArr[1] = new EventParam("device_source", deviceSource);
                    DeviceUtils.logEvent("click_homepage_mirror", MiscUtils.bundleOf(eventParamArr));
                    IntentLauncher.openMirrorScreen(mainActivity);
                } else {
                    DeviceUtils.logEvent("click_homepage_mirror", MiscUtils.bundleOf(new EventParam("connect_state", "failed")));
                    IntentLauncher.startConnectActivity(mainActivity, "MainActivity");
                }
                return;
        }
    }
}
