/*
 * Serves as one androidx Observer for several ConnectActivity data streams, with the branch chosen
 * by the type code. Types 0 to 5 handle, in order, native ad load results, ad recovery while a
 * search runs, Wi-Fi state, device list refreshes, connection events and pairing requests. Any
 * other type only dismisses the pair dialog. Each branch reads and changes fields on the shared
 * activity, such as spareCounter, rotateAnimator and pairDialog, and most branches end with
 * updateViewVisibility. On a CONNECTED event, the branch shows a loading overlay, queues a finish
 * action carried out by ConnectSuccessAction type 0, and then shows either an interstitial or an
 * in-app review.
 */
package app.mirror.ui;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ad.manager.AdManager;
import ad.manager.InterstitialAdManager;
import ad.manager.NativeAdManager;
import action.Action;
import action.ActionManager;
import action.Priority;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import app.consent.RateUtils;
import app.consent.ReviewFlowListener;
import app.consent.SpWriteTask;
import app.mirror.common.AdRemoval;
import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceInfo;
import app.mirror.device.RequestType;
import app.support.AppUtils;
import net.syrovel.NetworkMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * 指定 Observer 类型，替代匿名 Observer 内部类（type 对应不同匿名 Observer）。
 */
public final class ConnectObserver implements Observer {
    public final ConnectActivity activity;
    /**
     * Fixed at construction, so each instance only ever runs one branch.
     */
    public final int type;

    public ConnectObserver(ConnectActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(Object p0) {
        ConnectActivity activity = this.activity;
        switch (type) {
            case 0: {
                NativeAd nativeAd = (NativeAd) p0;
                // A load result is dropped unless NativeAdManager's current screen name equals
                // ConnectActivity's class name, so results arriving for another screen are
                // ignored.
                boolean sameScreen = Objects.equals(NativeAdManager.currentScreenName, ConnectActivity.class.getName());
                if (sameScreen) {
                    long spendTime = System.currentTimeMillis();
                    if (nativeAd != null) {
                        MirrorHelper.logInfo("spend = " + spendTime + " ms, connect load success: " + nativeAd.hashCode());
                        activity.bindNativeAd(nativeAd);
                        activity.startSearchTimer(30000L);
                    } else {
                        // spareCounter counts failed loads on this activity. Failures 1 to 3 retry
                        // after 3000 ms. On the 4th failure the static nativeAdFailCount goes up,
                        // for example from 0 to 1. The activity counter is then reset to 0 and a
                        // 30000 ms timer is set.
                        int spareCount = activity.spareCounter + 1;
                        activity.spareCounter = spareCount;
                        if (spareCount >= 4) {
                            NativeAdManager.nativeAdFailCount++;
                            MirrorHelper.logInfo("spend = " + spendTime + " ms, connect failed MAX, times = " + spareCount + ", total = " + NativeAdManager.nativeAdFailCount);
                            activity.updateViewVisibility();
                            // nativeAdFailCount is static, so it carries across activity
                            // instances. Once it reaches 4, this branch neither resets
                            // spareCounter nor restarts the timer.
                            if (NativeAdManager.nativeAdFailCount < 4) {
                                activity.spareCounter = 0;
                                activity.startSearchTimer(30000L);
                            }
                        } else {
                            MirrorHelper.logInfo("spend = " + spendTime + " ms, connect load failed, times = " + spareCount + ", total = " + NativeAdManager.nativeAdFailCount);
                            activity.startSearchTimer(3000L);
                        }
                    }
                }
                break;
            }
            case 1: {
                // The getViewModel result is discarded; the checks below call static
                // DeviceConnectionManager methods.
                activity.getViewModel();
                if (DeviceConnectionManager.isSearchRunning()) {
                    // A cached native ad is preferred, and a fresh load starts only when
                    // showCachedNativeAd returns false.
                    if (!activity.showCachedNativeAd()) {
                        activity.triggerNativeLoad("network Enable");
                    }
                }
                activity.updateViewVisibility();
                break;
            }
            case 2: {
                activity.getViewModel();
                // With Wi-Fi the rotate animation starts. Without it, a started animator is
                // cancelled and the search timer is stopped.
                if (NetworkMonitor.isWifiConnected()) {
                    activity.startRotateAnimation();
                } else {
                    Animator animator = activity.rotateAnimator;
                    if (animator != null && animator.isStarted()) {
                        Animator rotateAnimator = activity.rotateAnimator;
                        if (rotateAnimator != null) {
                            rotateAnimator.cancel();
                        }
                    }
                    activity.cancelSearchTimer();
                }
                activity.updateViewVisibility();
                break;
            }
            case 3: {
                activity.refreshDeviceList();
                activity.updateViewVisibility();
                break;
            }
            case 4: {
                DeviceEvent event = (DeviceEvent) p0;
                activity.refreshDeviceList();
                activity.updateViewVisibility();
                // Every DeviceEvent refreshes the list. Only CONNECTED events, and only when the
                // manager reports a connected device, go further.
                if (event.subType == ConnectionStatus.CONNECTED) {
                    activity.getViewModel();
                    if (DeviceConnectionManager.getConnectedDevice() != null) {
                        activity.getViewModel();
                        // The overlay is only set up when ads are not removed and it is not
                        // already visible. This keeps a repeated event from reloading the
                        // hourglass drawable.
                        if (!AdRemoval.isAdRemoved()) {
                            if (activity.findCachedView(R.id.connect_full_loading).getVisibility() != View.VISIBLE) {
                                Glide.with(activity).asDrawable().load(Integer.valueOf(R.drawable.anim_hourglass)).into((ImageView) activity.findCachedView(R.id.connect_full_loading_anim_hourglass));
                                activity.findCachedView(R.id.connect_full_loading).setVisibility(View.VISIBLE);
                                ((ConstraintLayout) activity.findCachedView(R.id.connect_full_loading_content)).setVisibility(View.VISIBLE);
                            }
                        }
                        if (activity.pairDialog != null) {
                            activity.pairDialog.dismiss();
                        }
                        activity.cancelSearchTimer();
                        // When shouldShowSystemRate is true, the interstitial is skipped and the
                        // review flow below runs instead.
                        if (!RateUtils.shouldShowSystemRate()) {
                            InterstitialAdManager.showAd(AdManager.connectInterstitial);
                        }
                        // The finish action is keyed by its tag, so repeated CONNECTED events
                        // while it is still queued add no duplicate. ConnectSuccessAction
                        // completes the same tag.
                        if (!ActionManager.isQueued("ConnectActivity - finish task")) {
                            ActionManager.enqueue(new Action(new ConnectSuccessAction(activity, 0), Priority.PRIORITY_10, "ConnectActivity - finish task"));
                        }
                        if (RateUtils.shouldShowSystemRate()) {
                            // rateVersion is bumped in place, and the new value, for example 3
                            // after 2, is passed to an SpWriteTask posted on RateUtils.handler.
                            int checkDays = ++RateUtils.rateVersion;
                            RateUtils.handler.post(new SpWriteTask(checkDays, 0));
                            RateUtils.setInAppRateChecked(true);
                            // The ReviewManager is created once and cached in
                            // DeviceUtils.reviewInfo. It is built from the application context, or
                            // from the app object when that context is null.
                            if (DeviceUtils.reviewInfo == null) {
                                Context context = AppUtils.getMirrorApp();
                                Context appContext = context.getApplicationContext();
                                if (appContext == null) {
                                    appContext = context;
                                }
                                DeviceUtils.reviewInfo = ReviewManagerFactory.create(appContext);
                            }
                            ReviewManager reviewInfo = DeviceUtils.reviewInfo;
                            if (reviewInfo != null) {
                                // 请求应用内评价流程
                                Task taskInfo = reviewInfo.requestReviewFlow();
                                if (taskInfo != null) {
                                    // Completion goes to a ReviewFlowListener holding the
                                    // activity. The failure callback is attached to the task that
                                    // addOnCompleteListener returns.
                                    Task task = taskInfo.addOnCompleteListener(new ReviewFlowListener(activity, 0));
                                    if (task != null) {
                                        task.addOnFailureListener(new com.applovin.impl.adview.ConsentAndLogCallbacks(17));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                DeviceEvent event = (DeviceEvent) p0;
                DeviceInfo device = null;
                // Only REQUIRE_PAIRING events act. The first device in PAIRING state gets the
                // dialog, and an empty list shows nothing.
                if (event.subType == RequestType.REQUIRE_PAIRING) {
                    activity.getViewModel();
                    ArrayList devices = DeviceConnectionManager.getDevicesByState(ConnectionStatus.PAIRING);
                    if (!devices.isEmpty()) {
                        device = (DeviceInfo) devices.get(0);
                    }
                    if (device != null) {
                        activity.showPairDialog(device);
                    }
                }
                break;
            }
            default: {
                // dismiss() leaves pairDialog set, so later branches may dismiss the same dialog
                // again.
                if (activity.pairDialog != null) {
                    activity.pairDialog.dismiss();
                }
            }
        }
    }
}
