/*
 * Implements four LiveData observers for BeforeMirrorActivity, chosen by the id passed at
 * construction. Ids 0 to 2 react to Long signals by updating the ad-removal icon, the notice style
 * for the connected brand, or reloading the ad when the network returns. The remaining id handles
 * native ad results, binding a loaded ad and scheduling retries through startCountDown, with a
 * per-screen failure counter and a shared failure total limiting how many attempts are made.
 */
package app.mirror.ui;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import ad.manager.NativeAdManager;
import app.consent.MirrorHelper;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.DeviceInfo;
import kotlin.jvm.internal.Intrinsics;
import app.mirror.protocol.DeviceBrand;
import app.mirror.common.AdRemoval;

/**
 * LiveData observers for {@link BeforeMirrorActivity}, selected by type:
 * right-icon visibility, notice style, reload on network change, and
 * native ad load results.
 */
public final class BeforeMirrorObserver implements Observer {

    /**
     * Ids 0, 1 and 2 expect Long values; any other id expects a NativeAd or null.
     */
    public final int $id;
    public final BeforeMirrorActivity activity;

    public BeforeMirrorObserver(BeforeMirrorActivity beforeMirrorActivity, int id) {
        this.$id = id;
        this.activity = beforeMirrorActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BeforeMirrorActivity beforeMirrorActivity = this.activity;
        switch (this.$id) {
            case 0: {
                Long value = (Long) obj;
                ImageView rightIcon = (ImageView) beforeMirrorActivity.findViewCached(R.id.iv_right);
                beforeMirrorActivity.getMirrorManager().getClass();
                boolean adRemoveEnabled = AdRemoval.adRemoveEnabled;
                // The right icon stays visible (0) only when ad removal can be bought and has not
                // been bought yet; otherwise it is GONE (8).
                int visibility = 0;
                if (AdRemoval.isPurchaseRemoveAd()) {
                    beforeMirrorActivity.getMirrorManager().getClass();
                    if (AdRemoval.isAdRemoved()) {
                        visibility = 8;
                    }
                } else {
                    visibility = 8;
                }
                rightIcon.setVisibility(visibility);
                beforeMirrorActivity.updateLayoutMargins();
                return;
            }
            case 1: {
                Long value = (Long) obj;
                beforeMirrorActivity.getMirrorManager().getClass();
                DeviceInfo connectedDevice = DeviceConnectionManager.INSTANCE.getConnectedDevice();
                DeviceBrand deviceBrand = connectedDevice != null ? connectedDevice.brand : null;
                // With no connected device the brand is null, so the non-notice style is applied.
                beforeMirrorActivity.applyNoticeStyle(deviceBrand == DeviceBrand.LG_WEBOS
                        || deviceBrand == DeviceBrand.CHROMECAST || deviceBrand == DeviceBrand.APPLE);
                return;
            }
            case 2: {
                Long value = (Long) obj;
                beforeMirrorActivity.getMirrorManager().getClass();
                // A reload is requested only while a device search is running and shouldLoadAd
                // reports false.
                if (DeviceConnectionManager.INSTANCE.isSearchRunning() && !beforeMirrorActivity.shouldLoadAd()) {
                    beforeMirrorActivity.loadNativeAd("network Enable");
                }
                beforeMirrorActivity.updateLayoutMargins();
                return;
            }
            default: {
                NativeAd nativeAd = (NativeAd) obj;
                String str = NativeAdManager.currentScreenName;
                // Results published while another screen is current are ignored, so a shared ad
                // stream only drives this activity when it is on top.
                if (Intrinsics.areEqual(str, BeforeMirrorActivity.class.getName())) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (nativeAd != null) {
                        boolean logEnabled = MirrorHelper.debugEnabled;
                        MirrorHelper.logInfo("spend = " + currentTimeMillis + " ms, before mirror load success: " + nativeAd.hashCode());
                        beforeMirrorActivity.bindNativeAd(nativeAd);
                        // After a successful bind the timer fires in 30 s, and ActivityRetryTimer
                        // then shows a cached ad or loads a new one.
                        beforeMirrorActivity.startCountDown(30000L);
                        return;
                    }
                    // Failures 1 to 3 retry after 3 s; the 4th raises the shared total, and while
                    // that total is below 4 the counter resets and a retry follows in 30 s. For a
                    // total starting at 0, a fourth round of four failures stops all retries.
                    int failures = beforeMirrorActivity.counter + 1;
                    beforeMirrorActivity.counter = failures;
                    if (failures < 4) {
                        boolean logEnabled = MirrorHelper.debugEnabled;
                        MirrorHelper.logInfo("spend = " + currentTimeMillis + " ms, before mirror load failed, times = " + failures + ", total = " + NativeAdManager.nativeAdFailCount);
                        beforeMirrorActivity.startCountDown(3000L);
                        return;
                    }
                    NativeAdManager.nativeAdFailCount++;
                    boolean logEnabled = MirrorHelper.debugEnabled;
                    MirrorHelper.logInfo("spend = " + currentTimeMillis + " ms, before mirror failed MAX, times = " + failures + ", total = " + NativeAdManager.nativeAdFailCount);
                    beforeMirrorActivity.updateLayoutMargins();
                    if (NativeAdManager.nativeAdFailCount < 4) {
                        beforeMirrorActivity.counter = 0;
                        beforeMirrorActivity.startCountDown(30000L);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
