/*
 * Observer whose final kind selects how MirrorActivity reacts to each value. Kind 0 handles
 * prepare events and may show the receiver-install dialog. Kind 1 handles brand-specific custom
 * events: timer finishes, pairing and player state. Kind 2 handles session status, and kind 3
 * handles device connection changes. Kind 4 ignores its value and retries native ads while a
 * device search runs, and any other kind handles native-ad load results with a retry schedule.
 * Every branch reads and writes MirrorActivity's fields directly (dialogs, shown flags,
 * currentDevice, retryCount), so the branches depend on one another through that shared state.
 */
package app.mirror.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.MirrorActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONObject;

import ad.manager.NativeAdManager;
import app.brand.BrandCatalog;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import app.dialog.UniversalDialogFragment;
import app.mirror.PairingStage;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;
import app.mirror3.MirrorEvent;
import app.mirror3.MirrorManager;
import app.mirror3.MirrorSession;
import app.mirror3.OperationResult;
import app.mirror3.SessionState;
import app.meldera.MeldeRaToDeviceSession;

import kotlin.jvm.internal.Intrinsics;

import mirror.MirrorSessionEntry;

public final class MirrorEventObserver implements Observer {
    public final int kind;
    public final MirrorActivity activity;

    public MirrorEventObserver(MirrorActivity mirrorActivity, int i) {
        this.kind = i;
        this.activity = mirrorActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // i stays -1 when there is no current device or no brand, and -1 matches none of the brand
        // branches in kinds 1 and 2.
        int i = -1;
        DeviceBrand deviceBrand = null;
        final MirrorActivity mirrorActivity = this.activity;
        switch (this.kind) {
            case 0:
                MirrorEvent mirrorEvent = (MirrorEvent) obj;
                Intrinsics.checkNotNullParameter("PrepareMirror Event: " + mirrorEvent, "msg");
                Intrinsics.checkNotNullExpressionValue(mirrorEvent, "it");
                ConstraintLayout constraintLayout = (ConstraintLayout) mirrorActivity.findCachedView(R.id.mirror_prepare_view);
                if (constraintLayout != null) {
                    // Any prepare event hides the prepare overlay.
                    constraintLayout.setVisibility(View.GONE);
                }
                OperationResult operationResult = OperationResult.NEED_INSTALL_RECEIVER;
                // Once receiverDialogShown is set below, this observer ignores every later
                // NEED_INSTALL_RECEIVER event.
                if (mirrorEvent.subType == operationResult && !mirrorActivity.receiverDialogShown) {
                    UniversalDialogFragment universalDialogFragment = mirrorActivity.receiverDialog;
                    // The dialog is shown only when all of these hold: it is not already showing,
                    // the activity is neither destroyed nor finishing, iv_left is still found, and
                    // the fragment manager has not saved state. Showing a DialogFragment after
                    // state is saved throws IllegalStateException.
                    if ((universalDialogFragment != null ? !Boolean.TRUE.equals(universalDialogFragment.isDialogShowing()) : true) && !mirrorActivity.isDestroyed() && !mirrorActivity.isFinishing() && ((ImageView) mirrorActivity.findCachedView(R.id.iv_left)) != null && !mirrorActivity.getSupportFragmentManager().isStateSaved()) {
                        // The dialog is created once and then reused, so its dismiss callback,
                        // non-cancelable setting and height are applied only on first creation.
                        if (mirrorActivity.receiverDialog == null) {
                            UniversalDialogFragment newReceiverDialog = new UniversalDialogFragment();
                            mirrorActivity.receiverDialog = newReceiverDialog;
                            newReceiverDialog.setDismissCallback(new MirrorActivityAction(mirrorActivity, 3));
                            newReceiverDialog.setCancelable(false);
                            UniversalDialogFragment universalDialogFragment2 = mirrorActivity.receiverDialog;
                            if (universalDialogFragment2 != null) {
                                universalDialogFragment2.height = 106;
                            }
                        }
                        mirrorActivity.receiverDialogShown = true;
                        DeviceUtils.logEvent("fire_tv_download_receiver_pop_up", null);
                        UniversalDialogFragment universalDialogFragment3 = mirrorActivity.receiverDialog;
                        if (universalDialogFragment3 != null) {
                            // needsRefresh and mode are set before every show, so a reused dialog
                            // is refreshed into mode 0 instead of keeping its last state.
                            universalDialogFragment3.needsRefresh = true;
                            universalDialogFragment3.mode = 0;
                        }
                        if (universalDialogFragment3 != null) {
                            universalDialogFragment3.show(mirrorActivity.getSupportFragmentManager(), "InstallAmazonReceiver Dialog");
                        }
                    }
                }
                return;
            case 1:
                MirrorEvent mirrorEvent2 = (MirrorEvent) obj;
                Intrinsics.checkNotNullParameter("CustomEvent: " + mirrorEvent2, "msg");
                Intrinsics.checkNotNullExpressionValue(mirrorEvent2, "it");
                DeviceInfo deviceInfo = mirrorActivity.currentDevice;
                if (deviceInfo != null) {
                    deviceBrand = deviceInfo.brand;
                }
                if (deviceBrand != null) {
                    // deviceBrand turns the brand ordinal into a branch number: 2 handles
                    // web-mirror timer and player-state events, 3 the other timer event, and 4
                    // pairing.
                    i = EnumSwitchMap.deviceBrand[deviceBrand.ordinal()];
                }
                Object obj2 = mirrorEvent2.subType;
                if (i != 2) {
                    if (i != 3) {
                        // Branch 4 reacts only to PairingStage.PAIRING; every other subtype for
                        // those brands is dropped.
                        if (i == 4 && obj2 == PairingStage.PAIRING) {
                            mirrorActivity.showConnecting();
                            // showConnecting runs on every PAIRING event. pairingDialogShown,
                            // however, lets the pairing prompt appear only once after the flag is
                            // set.
                            if (!mirrorActivity.pairingDialogShown) {
                                mirrorActivity.pairingDialogShown = true;
                                // Unlike the receiver dialog, the pair dialog also gets a
                                // PermissionDialogCallback. Its dismiss callback is attached only
                                // at creation, after the height is set.
                                if (mirrorActivity.pairDialog == null) {
                                    UniversalDialogFragment universalDialogFragment4 = new UniversalDialogFragment();
                                    mirrorActivity.pairDialog = universalDialogFragment4;
                                    universalDialogFragment4.callback = new PermissionDialogCallback(mirrorActivity, 1);
                                    universalDialogFragment4.setCancelable(false);
                                    UniversalDialogFragment universalDialogFragment5 = mirrorActivity.pairDialog;
                                    if (universalDialogFragment5 != null) {
                                        universalDialogFragment5.height = 106;
                                    }
                                    if (universalDialogFragment5 != null) {
                                        universalDialogFragment5.setDismissCallback(new MirrorActivityAction(mirrorActivity, 6));
                                    }
                                }
                                UniversalDialogFragment universalDialogFragment6 = mirrorActivity.pairDialog;
                                // A pair dialog already on screen is left as it is rather than
                                // shown a second time.
                                if (universalDialogFragment6 != null ? !Intrinsics.areEqual(universalDialogFragment6.isDialogShowing(), Boolean.TRUE) : true) {
                                    UniversalDialogFragment universalDialogFragment7 = mirrorActivity.pairDialog;
                                    if (universalDialogFragment7 != null) {
                                        universalDialogFragment7.needsRefresh = true;
                                        universalDialogFragment7.mode = 3;
                                    }
                                    if (universalDialogFragment7 != null) {
                                        universalDialogFragment7.show(mirrorActivity.getSupportFragmentManager(), "mirror PairDialog");
                                    }
                                }
                            }
                        }
                    } else if (Intrinsics.areEqual(obj2, "CUSTOM_GOOGLE_EVENT_TIMER_FINISH")) {
                        // A timer finish offers the switch to the system cast screen, so it is
                        // handled only when this device has one.
                        if (MirrorSessionEntry.isSupported(mirrorActivity)) {
                            mirrorActivity.showFailedDialog();
                        }
                    }
                } else {
                    // The two subtype checks are separate ifs, so every branch-2 event is compared
                    // against both names.
                    if (Intrinsics.areEqual(obj2, "CUSTOM_WEB_MIRROR_EVENT_TIMER_FINISH")) {
                        if (MirrorSessionEntry.isSupported(mirrorActivity)) {
                            mirrorActivity.showFailedDialog();
                        }
                    }
                    if (Intrinsics.areEqual(obj2, "EVENT_PLAYER_STATE")) {
                        Object param = mirrorEvent2.param;
                        if (param instanceof JSONObject) {
                            JSONObject jsonObject = (JSONObject) param;
                            // Only JSON payloads whose type field is player are used. Any other
                            // payload type, or a non-JSON param, is ignored.
                            if ("player".equals(jsonObject.optString("type"))) {
                                DeviceInfo deviceInfo2 = mirrorActivity.currentDevice;
                                // 仅处理当前连接设备上报的播放器状态
                                if (Intrinsics.areEqual(deviceInfo2 != null ? deviceInfo2.ipAddress : null, jsonObject.optString("remoteIP"))) {
                                    mirrorActivity.getViewModel().getClass();
                                    // The payload is stored on the latest session only when its
                                    // raw session is a MeldeRaToDeviceSession. The web controls
                                    // are updated with it either way.
                                    MirrorSession latestSession = MirrorManager.INSTANCE.getLatestSession();
                                    Object rawSession = latestSession != null ? latestSession.rawSession : null;
                                    if (rawSession instanceof MeldeRaToDeviceSession) {
                                        ((MeldeRaToDeviceSession) rawSession).info = jsonObject;
                                    }
                                    mirrorActivity.updateWebControls(jsonObject);
                                }
                            }
                        }
                    }
                }
                return;
            case 2:
                MirrorEvent mirrorEvent3 = (MirrorEvent) obj;
                Intrinsics.checkNotNullParameter("MirrorStatus: " + mirrorEvent3, "msg");
                Intrinsics.checkNotNullExpressionValue(mirrorEvent3, "it");
                // Controls are refreshed for every status before the subtype is examined.
                MirrorActivity.updateControls(mirrorActivity);
                SessionState sessionState = SessionState.MIRRORING;
                Object obj3 = mirrorEvent3.subType;
                // MIRRORING and DISCONNECTED both hide the prepare overlay. OPENING shows the
                // connecting state only for branch-4 brands, while CONNECTING shows it for every
                // brand. Any other status only refreshes the controls.
                if (obj3 != sessionState && obj3 != SessionState.DISCONNECTED) {
                    if (obj3 != SessionState.OPENING) {
                        if (obj3 == SessionState.CONNECTING) {
                            mirrorActivity.showConnecting();
                            return;
                        }
                        return;
                    }
                    DeviceInfo deviceInfo3 = mirrorActivity.currentDevice;
                    if (deviceInfo3 != null) {
                        deviceBrand = deviceInfo3.brand;
                    }
                    if (deviceBrand != null) {
                        i = EnumSwitchMap.deviceBrand[deviceBrand.ordinal()];
                    }
                    if (i == 4) {
                        mirrorActivity.showConnecting();
                        return;
                    }
                    return;
                }
                ConstraintLayout constraintLayout2 = (ConstraintLayout) mirrorActivity.findCachedView(R.id.mirror_prepare_view);
                if (constraintLayout2 != null) {
                    constraintLayout2.setVisibility(View.GONE);
                    return;
                }
                return;
            case 3:
                DeviceEvent deviceEvent = (DeviceEvent) obj;
                Intrinsics.checkNotNullParameter("DeviceStatus: " + deviceEvent, "msg");
                Object obj4 = deviceEvent.subType;
                // Only CONNECTED and DISCONNECTED update currentDevice; every other connection
                // status is ignored.
                if (obj4 == ConnectionStatus.CONNECTED || obj4 == ConnectionStatus.DISCONNECTED) {
                    mirrorActivity.getViewModel().getClass();
                    DeviceInfo connectedDevice = DeviceConnectionManager.getConnectedDevice();
                    // The device is re-read from the connection manager rather than taken from the
                    // event. If the manager reports none, currentDevice becomes null, and kinds 1
                    // and 2 then fall back to i = -1.
                    mirrorActivity.currentDevice = connectedDevice;
                    // 已连接设备的品牌不受支持时关闭页面
                    if (connectedDevice != null && !BrandCatalog.modernBrands.contains(connectedDevice.brand)) {
                        mirrorActivity.finish();
                    } else {
                        // This path is also taken when no device is connected, so a disconnect
                        // refreshes the controls instead of closing the screen.
                        MirrorActivity.updateControls(mirrorActivity);
                    }
                }
                return;
            case 4:
                mirrorActivity.getViewModel().getClass();
                // Nothing happens unless a device search is running. When one is, a cached native
                // ad is tried first, a fresh load starts only if none was shown, and the ad layout
                // is updated in both cases.
                if (DeviceConnectionManager.isSearchRunning()) {
                    if (!mirrorActivity.showCachedNativeAd()) {
                        mirrorActivity.triggerNativeLoad("network Enable");
                    }
                    mirrorActivity.updateNativeAdLayout();
                    return;
                }
                return;
            default:
                NativeAd nativeAd = (NativeAd) obj;
                // Results are dropped unless NativeAdManager's current screen name is this
                // activity's class, so ads loaded for other screens are never bound here.
                if (Intrinsics.areEqual(NativeAdManager.currentScreenName, MirrorActivity.class.getName())) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (nativeAd != null) {
                        boolean z = MirrorHelper.debugEnabled;
                        MirrorHelper.logInfo("spend = " + currentTimeMillis + " ms, mirror load success: " + nativeAd.hashCode());
                        // On success the ad is bound and the timer is restarted at 30000 ms;
                        // retryCount is not changed on this path.
                        mirrorActivity.bindNativeAd(nativeAd);
                        mirrorActivity.startRetryTimer(30000L);
                        return;
                    }
                    // Traced failure schedule: failures 1 to 3 each restart the timer at 3000 ms.
                    // The 4th failure raises the global nativeAdFailCount, updates the layout and,
                    // while that total is below 4, resets retryCount to 0 and waits 30000 ms. Once
                    // the total reaches 4, no timer is started and this observer schedules no
                    // further retries.
                    int i5 = mirrorActivity.retryCount + 1;
                    mirrorActivity.retryCount = i5;
                    if (i5 >= 4) {
                        // nativeAdFailCount is a static field on NativeAdManager, so its total
                        // carries across rounds and is not reset in this class.
                        NativeAdManager.nativeAdFailCount++;
                        boolean z2 = MirrorHelper.debugEnabled;
                        MirrorHelper.logInfo("spend = " + currentTimeMillis + " ms, mirror failed MAX, times = " + i5 + ", total = " + NativeAdManager.nativeAdFailCount);
                        mirrorActivity.updateNativeAdLayout();
                        if (NativeAdManager.nativeAdFailCount < 4) {
                            mirrorActivity.retryCount = 0;
                            mirrorActivity.startRetryTimer(30000L);
                            return;
                        }
                        return;
                    }
                    boolean z3 = MirrorHelper.debugEnabled;
                    MirrorHelper.logInfo("spend = " + currentTimeMillis + " ms, mirror load failed, times = " + i5 + ", total = " + NativeAdManager.nativeAdFailCount);
                    mirrorActivity.startRetryTimer(3000L);
                    return;
                }
                return;
        }
    }
}
