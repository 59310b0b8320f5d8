/*
 * Handles the mirror screen's one-argument callbacks, and caseIndex chooses the branch. Case 0 is
 * the mirror button's click. With no connected device it opens the connect screen. When the button
 * is selected it cancels the session and logs stop events. Otherwise it logs start events and
 * either starts in-app through MirrorActivityAction case 2 or falls back to
 * MirrorSessionEntry.tryStart. Case 1 takes a Boolean and either shows the notice dialog wired to
 * PermissionDialogCallback case 0 or turns audio on. Any other index takes the Boolean outcome of
 * a plan switch, logs it and starts the session on success.
 */
package app.mirror.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MirrorActivity;
import com.google.android.gms.cast.CastDevice;

import app.brand.BrandCatalog;
import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import app.dialog.UniversalDialogFragment;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.DeviceInfo;
import app.mirror.nativead.MirrorSettingsViewModel;
import app.mirror.protocol.DeviceBrand;
import app.mirror.session.ActivityResultHelper;
import app.mirror3.MirrorManager;
import app.mirror3.MirrorSession;
import app.mirror3.SessionAction;
import launcher.IntentLauncher;
import app.support.AppUtils;
import airplay.discovery.AirPlayDevice;
import mirror.MirrorSessionEntry;
import kotlin.jvm.functions.Function1;
import inputcontent.CallbackDispatcher;
import events.EventParam;
import kotlin.Unit;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.mediarouter.media.MediaRouter;
import ad.manager.AdManager;
import ad.manager.InterstitialAdManager;
import util.ListFactory;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.List;

public final class MirrorToggleAction extends kotlin.jvm.internal.Lambda implements Function1 {
    /**
     * Picks the invoke branch. Values 0 and 1 are handled explicitly, and every other value
     * reaches the default branch, which expects a Boolean argument.
     */
    public final int caseIndex;
    public final MirrorActivity activity;

    public MirrorToggleAction(MirrorActivity activity, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Empty means no brand event applies, and later branches test its length before logging.
        String eventName = "";
        // Stays -1 when the device or its brand is null, so no switch-map value matches and no
        // brand event name is set.
        int mappedIndex = -1;
        DeviceBrand deviceBrand = null;
        Object rawObject = null;
        Unit unit = Unit.INSTANCE;
        MirrorActivity mirrorActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                // The click callback receives the clicked View, and a null one fails this Kotlin
                // check with an exception.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((View) value, "it");
                DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
                DeviceInfo deviceInfo = DeviceConnectionManager.getConnectedDevice();
                if (deviceInfo == null) {
                    // With no connected device the connect screen opens, and the else branch at
                    // the end of this case also logs the click with device_source no_device.
                    IntentLauncher.startConnectActivity(mirrorActivity, "function");
                }
                if (deviceInfo != null) {
                    // A selected button is treated as mirroring in progress, so this click stops
                    // it.
                    if (((TextView) mirrorActivity.findCachedView(R.id.mirror_btn)).isSelected()) {
                        DeviceUtils.logEvent("stop_mirror", null);
                        mirrorActivity.getViewModel().getClass();
                        // The start time is read before the session is cancelled, so the duration
                        // below can still be computed from it.
                        long startTime = MirrorManager.mirrorStartTime;
                        mirrorActivity.getViewModel().getClass();
                        MirrorManager mirrorManager = MirrorManager.INSTANCE;
                        mirrorManager.invokeOnSession(SessionAction.CANCEL);
                        mirrorActivity.getViewModel().getClass();
                        MirrorSession mirrorSession = mirrorManager.getLatestSession();
                        // The ended flag is captured first and then reset to false on the latest
                        // session. The value used for the ad and for the succeed or not-succeed
                        // status is therefore the one from before the reset.
                        boolean isEnd = mirrorSession != null && mirrorSession.ended;
                        mirrorActivity.getViewModel().getClass();
                        MirrorSession mirrorSession1 = mirrorManager.getLatestSession();
                        if (mirrorSession1 != null) {
                            mirrorSession1.ended = false;
                        }
                        DeviceBrand brand = null;
                        if (isEnd) {
                            mirrorActivity.getViewModel().getClass();
                            LinkedHashMap triggers = InterstitialAdManager.pendingReloadTimers;
                            // An interstitial is shown only when the session had ended, the same
                            // case that is later logged as mirror_succeed.
                            InterstitialAdManager.showAd(AdManager.mirrorEndInterstitial);
                        }
                        DeviceInfo deviceInfo2 = mirrorActivity.currentDevice;
                        if (deviceInfo2 != null) {
                            brand = deviceInfo2.brand;
                        }
                        if (brand != null) {
                            // The switch map turns the brand's ordinal into 1, 2 or 3 for the
                            // three brands that have a stop event. Any other value leaves
                            // eventName empty and moves the flow to the AirPlay check.
                            mappedIndex = EnumSwitchMap.deviceBrand[brand.ordinal()];
                        }
                        if (mappedIndex != 1) {
                            if (mappedIndex != 2) {
                                if (mappedIndex == 3) {
                                    eventName = "googlecast_click_stop_mirror";
                                }
                            } else {
                                eventName = "lg_web_os_stop_mirror";
                            }
                        } else {
                            eventName = "fire_tv_stop_mirror";
                        }
                        if (eventName.length() > 0) {
                            String status = isEnd ? "mirror_succeed" : "mirror_not_succeed";
                            Bundle bundleOf = MiscUtils.bundleOf(new EventParam("status", status));
                            DeviceInfo deviceInfo3 = mirrorActivity.currentDevice;
                            if (DeviceBrand.CHROMECAST != (deviceInfo3 != null ? deviceInfo3.brand : null)) {
                                // Duration is logged in whole seconds. A start 95,400 ms ago logs
                                // 95, and a start time of 0 or less logs 0. Chromecast devices get
                                // no duration field.
                                bundleOf.putLong("duration", startTime > 0 ? (System.currentTimeMillis() - startTime) / 1000 : 0L);
                            }
                            DeviceUtils.logEvent(eventName, bundleOf);
                        } else {
                            // Brands without a mapped stop event may still be AirPlay receivers.
                            // Those log a per-kind stop event with status but no duration.
                            DeviceInfo deviceInfo4 = mirrorActivity.currentDevice;
                            if (deviceInfo4 != null) {
                                rawObject = deviceInfo4.rawDevice;
                            }
                            if (rawObject instanceof AirPlayDevice) {
                                AirPlayDevice airPlayDevice = (AirPlayDevice) rawObject;
                                // Apple TV is tested before Mac, so a device reporting both is
                                // logged as Apple TV here.
                                eventName = airPlayDevice.isAppleTv() ? "apple_tv_click_stop_mirror" : airPlayDevice.isMac() ? "mac_click_stop_mirror" : "apple_other_click_stop_mirror";
                                String status2 = isEnd ? "mirror_succeed" : "mirror_not_succeed";
                                DeviceUtils.logEvent(eventName, MiscUtils.bundleOf(new EventParam("status", status2)));
                            }
                        }
                    } else {
                        mirrorActivity.getViewModel().getClass();
                        MirrorManager mirrorManager2 = MirrorManager.INSTANCE;
                        MirrorSession mirrorSession2 = mirrorManager2.getLatestSession();
                        if (mirrorSession2 != null) {
                            // Clearing ended before a new start means the next stop click reads
                            // false unless the flag is set again during this run.
                            mirrorSession2.ended = false;
                        }
                        DeviceBrand brand8 = deviceInfo.brand;
                        // The device_source label comes straight from the brand's ordinal: 0 is
                        // roku, 1 and 7 are samsung, 2 is fire, 3 is lg_web, 4 is chromecast and 6
                        // is an Apple label. Any other ordinal, such as 5, gives other. Reordering
                        // the DeviceBrand constants would change these labels.
                        int i = brand8.ordinal();
                        Object rawDevice = deviceInfo.rawDevice;
                        String str;
                        if (i != 0) {
                            if (i != 1) {
                                if (i == 2) {
                                    str = "fire";
                                } else if (i == 3) {
                                    str = "lg_web";
                                } else if (i == 4) {
                                    str = "chromecast";
                                } else if (i == 6) {
                                    str = "apple_other";
                                    // For ordinal 6, an AirPlay raw device refines the label to
                                    // apple_tv or mac, and any other raw type keeps apple_other.
                                    if (rawDevice instanceof AirPlayDevice) {
                                        AirPlayDevice airPlayDevice2 = (AirPlayDevice) rawDevice;
                                        str = airPlayDevice2.isAppleTv() ? "apple_tv" : airPlayDevice2.isMac() ? "mac" : "apple_other";
                                    }
                                } else if (i != 7) {
                                    str = "other";
                                } else {
                                    str = "samsung";
                                }
                            } else {
                                str = "samsung";
                            }
                        } else {
                            str = "roku";
                        }
                        DeviceUtils.logEvent("click_start_mirroring", MiscUtils.bundleOf(new EventParam("device_source", str)));

                        // A second ordinal lookup picks the brand-specific start event. Ordinals
                        // other than 2, 3 and 4 leave str2 empty and log nothing extra.
                        int i2 = brand8.ordinal();
                        String str2;
                        if (i2 != 2) {
                            if (i2 != 3) {
                                if (i2 != 4) {
                                    str2 = "";
                                } else {
                                    str2 = "googlecast_click_start_mirror";
                                }
                            } else {
                                str2 = "lg_web_click_start_mirror";
                            }
                        } else {
                            str2 = "fire_tv_click_start_mirror";
                        }
                        if (str2.length() > 0) {
                            DeviceUtils.logEvent(str2, null);
                        }
                        if (rawDevice instanceof AirPlayDevice) {
                            AirPlayDevice airPlayDevice3 = (AirPlayDevice) rawDevice;
                            // Here Mac is checked before Apple TV, the reverse of the stop event's
                            // order, so a device reporting both counts as mac in this event.
                            String str3 = airPlayDevice3.isMac() ? "mac" : airPlayDevice3.isAppleTv() ? "apple_tv" : "other";
                            Bundle bundleOf2 = MiscUtils.bundleOf(new EventParam("device_info", str3));
                            if (str3.equals("other")) {
                                // Only unrecognized AirPlay devices send their model and service
                                // names joined by an underscore, cut to at most 100 characters.
                                // For example, a 130-character name keeps its first 100.
                                String deviceName = ListFactory.joinThree(airPlayDevice3.modelName, "_", airPlayDevice3.serviceName);
                                if (deviceName.length() > 100) {
                                    deviceName = deviceName.substring(0, 100);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deviceName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                }
                                bundleOf2.putString("device_source", deviceName);
                            }
                            DeviceUtils.logEvent("airplay_click_start_mirror", bundleOf2);
                        }
                        mirrorActivity.getViewModel().getClass();
                        // Catalog brands mirror in-app; a Cast receiver also needs a resolved host first
                        checkBrand:
                        {
                            // Only brands in BrandCatalog.modernBrands can take the in-app start.
                            // Breaking out of the block sends the flow to
                            // MirrorSessionEntry.tryStart instead.
                            if (BrandCatalog.modernBrands.contains(brand8)) {
                                if (DeviceBrand.CHROMECAST == brand8) {
                                    MirrorSession mirrorSession3 = mirrorManager2.getLatestSession();
                                    Object connection = mirrorSession3 != null ? mirrorSession3.rawSession : null;
                                    // A Chromecast whose latest session holds no cast-session
                                    // object cannot be started in-app.
                                    if (!(connection instanceof app.cast.session.MirrorSession)) {
                                        break checkBrand;
                                    }
                                    app.cast.session.MirrorSession endpoint = (app.cast.session.MirrorSession) connection;
                                    // When the endpoint has no address yet, it is filled from the
                                    // CastDevice stored in the route's extras. The same host is
                                    // copied to the device info so both hold one value.
                                    if (endpoint.address.length() == 0 && (rawDevice instanceof MediaRouter.RouteInfo)) {
                                        CastDevice fromBundle = CastDevice.getFromBundle(((MediaRouter.RouteInfo) rawDevice).getExtras());
                                        if (fromBundle != null) {
                                            InetAddress inetAddress = fromBundle.getInetAddress();
                                            String hostAddress = inetAddress.getHostAddress();
                                            // A null host address becomes empty, which sends the
                                            // flow past the check below to the system cast
                                            // screen.
                                            if (hostAddress == null) {
                                                hostAddress = "";
                                            }
                                            deviceInfo.ipAddress = hostAddress;
                                            endpoint.address = hostAddress;
                                            // The port comes from the same CastDevice as the host,
                                            // so address and port describe one receiver.
                                            endpoint.port = fromBundle.getServicePort();
                                            // These checks only assert that the names are
                                            // non-null, and their values are not stored.
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromBundle.getFriendlyName(), "castDevice.friendlyName");
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromBundle.getModelName(), "castDevice.modelName");
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromBundle.getDeviceVersion(), "castDevice.deviceVersion");
                                        }
                                    }
                                    // Still no host, so mirroring cannot start in-app and falls
                                    // through to the system cast screen.
                                    if (endpoint.address.length() <= 0) {
                                        break checkBrand;
                                    }
                                }
                                // MirrorActivityAction case 2 shows the connecting state and
                                // connects the latest session's controller. It runs now or after
                                // the permission request.
                                MirrorActivityAction mirrorActivityAction = new MirrorActivityAction(mirrorActivity, 2);
                                mirrorActivity.getViewModel().getClass();
                                // With audio off no permission is needed. With audio on,
                                // RECORD_AUDIO is requested first, and the connect action is
                                // handed to AudioPermissionAction along with the result.
                                if (!MirrorSettingsViewModel.isAudioEnabled()) {
                                    mirrorActivityAction.invoke();
                                } else {
                                    AudioPermissionAction audioPermissionAction = new AudioPermissionAction(0, mirrorActivity, mirrorActivityAction);
                                    ActivityResultHelper.launchForResult(mirrorActivity, new ActivityResultContracts.RequestPermission(), "android.permission.RECORD_AUDIO", new CallbackDispatcher(audioPermissionAction));
                                }
                                // Returning here keeps the in-app start from also opening the
                                // system cast screen below.
                                return unit;
                            }
                        }
                        // A false return means mirroring could not be started this way either, so
                        // the user gets the unsupported-device message.
                        if (!MirrorSessionEntry.tryStart(mirrorActivity)) {
                            DeviceInfo deviceInfo5 = mirrorActivity.currentDevice;
                            if (DeviceBrand.CHROMECAST == (deviceInfo5 != null ? deviceInfo5.brand : null)) {
                                DeviceUtils.logEvent("googlecast_mirror_not_support", null);
                            }
                            String string = mirrorActivity.getString(R.string.string_sorry_your_device_currently_does_not);
                            Boolean longDuration = Boolean.TRUE;
                            // Show at most one toast every two seconds
                            if (System.currentTimeMillis() - AppUtils.lastTimestamp >= 2000L) {
                                AppUtils.lastTimestamp = System.currentTimeMillis();
                                MirrorApp app = AppUtils.mirrorApp;
                                if (app == null) {
                                    // The application reference must have been set before this
                                    // point, or Kotlin's uninitialized-property exception is
                                    // thrown.
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appContext");
                                    throw null;
                                }
                                // The flag is always TRUE, so the duration is Toast.LENGTH_LONG.
                                Toast.makeText(app, string, longDuration.equals(longDuration) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // This pairs with the connect-screen launch above: the same no-device click is
                    // also logged.
                    DeviceUtils.logEvent("click_start_mirroring", MiscUtils.bundleOf(new EventParam("device_source", "no_device")));
                }
                return unit;
            case 1:
                // The argument is a Boolean. False leads to the notice dialog, and true turns
                // audio on in the settings view model.
                if (!((Boolean) value).booleanValue()) {
                    // The dialog is shown only when its flag is clear, the notice dialog is not
                    // already showing, and the activity is neither destroyed nor finishing.
                    if (!mirrorActivity.pairDialogShowing) {
                        UniversalDialogFragment universalDialogFragment = mirrorActivity.noticeDialog;
                        if (!Boolean.TRUE.equals(universalDialogFragment != null ? universalDialogFragment.isDialogShowing() : null)) {
                            if (!mirrorActivity.isDestroyed() && !mirrorActivity.isFinishing()) {
                                // The check passes only when the left icon view is found.
                                // isStateSaved guards against showing a dialog fragment after
                                // state is saved, which the fragment manager rejects with an
                                // exception.
                                if ((((ImageView) mirrorActivity.findCachedView(R.id.iv_left)) == null ? 1 : null) == null && !mirrorActivity.getSupportFragmentManager().isStateSaved()) {
                                    final int i3 = 1;
                                    // The dialog is built and wired once, then reused. Its dismiss
                                    // runs MirrorActivityAction case 5 to clear the flag and
                                    // resync audio, and its buttons go to PermissionDialogCallback
                                    // case 0.
                                    if (mirrorActivity.noticeDialog == null) {
                                        UniversalDialogFragment universalDialogFragment2 = new UniversalDialogFragment();
                                        mirrorActivity.noticeDialog = universalDialogFragment2;
                                        universalDialogFragment2.height = 106;
                                        universalDialogFragment2.setDismissCallback(new MirrorActivityAction(mirrorActivity, 5));
                                        universalDialogFragment2.setCancelable(false);
                                        UniversalDialogFragment universalDialogFragment5 = mirrorActivity.noticeDialog;
                                        if (universalDialogFragment5 != null) {
                                            universalDialogFragment5.callback = new PermissionDialogCallback(mirrorActivity, 0);
                                        }
                                    }
                                    UniversalDialogFragment universalDialogFragment6 = mirrorActivity.noticeDialog;
                                    if (universalDialogFragment6 != null) {
                                        // Each showing marks the reused dialog for refresh and
                                        // sets mode 1.
                                        universalDialogFragment6.needsRefresh = true;
                                        universalDialogFragment6.mode = i3;
                                    }
                                    // The flag is set before show and cleared by the dismiss hook,
                                    // which blocks a second showing while one is up.
                                    mirrorActivity.pairDialogShowing = true;
                                    if (universalDialogFragment6 != null) {
                                        universalDialogFragment6.show(mirrorActivity.getSupportFragmentManager(), "WaitForMirrorPair Dialog");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    mirrorActivity.getViewModel().getClass();
                    MirrorSettingsViewModel.setAudioEnabled(true);
                }
                return unit;
            default:
                // The switch result: both outcomes are logged for the two mapped brands, but
                // the system cast screen opens only on success.
                boolean booleanValue = ((Boolean) value).booleanValue();
                // rawObject holds the brand only so that the null test below covers a missing
                // device and a missing brand alike.
                DeviceInfo deviceInfo6 = mirrorActivity.currentDevice;
                if (deviceInfo6 != null) {
                    deviceBrand = deviceInfo6.brand;
                    rawObject = deviceBrand;
                }
                if (rawObject != null) {
                    // The plan-switch map yields 1 for the googlecast event and 2 for the
                    // lg_web_os event. Other values, including the default -1, log nothing.
                    mappedIndex = SwitchPlanSwitchMap.$SwitchMap$app$mirror$protocol$DeviceBrand[deviceBrand.ordinal()];
                }
                if (mappedIndex != 1) {
                    if (mappedIndex == 2) {
                        eventName = "lg_web_os_mirror_switch_plan";
                    }
                } else {
                    eventName = "googlecast_mirror_switch_plan";
                }
                if (eventName.length() > 0) {
                    String status3 = booleanValue ? "succeed" : "failed";
                    DeviceUtils.logEvent(eventName, MiscUtils.bundleOf(new EventParam("switch_status", status3)));
                }
                if (booleanValue) {
                    // Its result is ignored, so a failed start here shows no message, unlike case
                    // 0.
                    MirrorSessionEntry.tryStart(mirrorActivity);
                }
                return unit;
        }
    }
}
