/*
 * Reacts to three kinds of callbacks for the main screen: an app-update check result, window
 * insets, and observed values whose handling the constructor index picks. Update results either
 * queue the updater or show a one-time download-finished prompt, using two stored preferences as
 * markers. Insets are cached into shared system-bar heights and applied as the view's top margin.
 * Observed values drive the billing entrance, the connection status, banner and button margins,
 * and a retry cycle for the home and exit native ads. That cycle shares a global failure count
 * kept in the ad manager.
 */
package app.mirror.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import app.consent.MirrorHelper
import app.mirror.common.AdRemoval
import app.mirror.connect.DeviceConnectionManager
import app.mirror.device.DeviceEvent
import app.mirror.session.TaskAction
import action.Action
import action.ActionManager
import action.Priority
import ad.manager.NativeAdManager
import com.dalvevan.mirror.sender.R
import com.dalvevan.mirror.sender.ui.MainActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnSuccessListener
import common.AppSettings as SystemBarCache
import globals.AppGlobals.spUtils
import globals.ClientHolder

/**
 * Only onChanged reads caseIndex. onSuccess and onApplyWindowInsets behave the same for every
 * index.
 */
class MainActivityCallback(
    private val activity: MainActivity,
    private val caseIndex: Int
) : OnSuccessListener<AppUpdateInfo>, Observer<Any?>,
    OnApplyWindowInsetsListener {
    /**
     * ClientHolder.latestVersion is overwritten by every callback, including the download-finished one
     * below, which stores it as its marker.
     */
    override fun onSuccess(updateInfo: AppUpdateInfo) {
        ClientHolder.latestVersion = updateInfo.availableVersionCode()
        MirrorHelper.debugEnabled
        "Is update available: ${updateInfo.updateAvailability()} code: ${ClientHolder.latestVersion}"
        // Availability 2 with the flexible flow allowed means an update is available. Only a code
        // above the stored "sp_latest_version" (default 1) enqueues the updater, and at most one
        // "Updater" action is queued at a time.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            val latestVersion = spUtils.prefs.getInt("sp_latest_version", 1)
            "local version: $latestVersion code: ${ClientHolder.latestVersion}"
            if (ClientHolder.latestVersion > latestVersion) {
                // Clearing the download marker lets the download-finished prompt below show again
                // for this newer version.
                spUtils.putString("sp_last_downloaded_trigger_again_version", "")
                // The updater is queued only when a client exists and no action with the same name
                // is already waiting.
                if (ClientHolder.client != null && !ActionManager.isQueued("Updater")) {
                    ActionManager.enqueue(
                        Action(
                            TaskAction(4, updateInfo, activity),
                            Priority.PRIORITY_0,
                            "Updater",
                            0
                        )
                    )
                }
            }
        } else if (updateInfo.installStatus() == 11) {
            val lastDownloadedVer =
                spUtils.prefs.getString("sp_last_downloaded_trigger_again_version", "")
            // The prompt shows only while the marker is empty, then stores the current code. For
            // example, stored version 1 and available 12 clear the marker and queue the updater. A
            // later download-finished result shows the prompt and stores "12", and further results
            // skip the prompt until a newer code clears the marker again.
            if (lastDownloadedVer.isNullOrEmpty()) {
                activity.showUpdateDownloadFinish(true)
                spUtils.putString("sp_last_downloaded_trigger_again_version", ClientHolder.latestVersion.toString())
            }
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val cn = MainActivity.activityName
        val systemBarBounds = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The cast assumes the view's parent supplies margin layout params. Any other kind throws
        // here.
        val updateLp = v.layoutParams as ViewGroup.MarginLayoutParams
        val statusHeightCache = SystemBarCache.statusBarHeight
        val statusBarHeight = systemBarBounds.top
        // The cache and preference are written only when the height changed and is positive, so a
        // zero inset never overwrites a known height.
        if (statusHeightCache != statusBarHeight && statusBarHeight > 0) {
            SystemBarCache.statusBarHeight = statusBarHeight
            if (statusBarHeight > 0) {
                spUtils.putInt(statusBarHeight, "WINDOW_STATUS_BAR_HEIGHT_KEY")
            }
        }

        // A zero top inset leaves the previous top margin in place.
        if (statusBarHeight > 0) {
            updateLp.topMargin = statusBarHeight
        }
        val navHeightCache = SystemBarCache.navigationBarHeight
        val navHeight = systemBarBounds.bottom
        // The navigation bar height is cached and stored the same way, but this view's margins
        // never use it.
        if (navHeightCache != navHeight && navHeight > 0) {
            SystemBarCache.navigationBarHeight = navHeight
            if (navHeight > 0) {
                spUtils.putInt(navHeight, "WINDOW_NAVIGATION_BAR_HEIGHT_KEY")
            }
        }
        // Runs after both cached heights are updated.
        activity.adjustUpdateAndNativeMargins()
        // Assigning the params back makes the view lay out again with the new top margin.
        v.layoutParams = updateLp
        // Returning CONSUMED stops the insets from being passed on to v's children.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Each index casts the value to the type it expects. A value of another type throws, and so
     * does null where a non-null type is cast.
     */
    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                val value = value as Long
                val cn = MainActivity.activityName
                val mBillingEntrance = activity.findViewById<ImageView>(R.id.main_billing_entrance)
                val isPurchaseRemoveAd = AdRemoval.adRemoveEnabled
                // The entrance is visible only when isPurchaseRemoveAd() is true and isAdRemoved()
                // is false. It is hidden in every other case.
                if (AdRemoval.isPurchaseRemoveAd()) {
                    if (!AdRemoval.isAdRemoved()) {
                        mBillingEntrance.visibility = View.VISIBLE
                    } else {
                        mBillingEntrance.visibility = View.GONE
                    }
                } else {
                    mBillingEntrance.visibility = View.GONE
                }
            }
            1 -> {
                val value = value as DeviceEvent
                val cn = MainActivity.activityName
                // The event's contents are not read. Any device event triggers a full status
                // refresh.
                activity.updateConnectStatus()
            }

            2 -> {
                val value = value as NativeAd?
                val cn = MainActivity.activityName
                // Results that arrive while another screen is current are ignored.
                if (NativeAdManager.currentScreenName == MainActivity.exitActivityName) {
                    val now = System.currentTimeMillis()
                    // A null ad is a failed load. Failures 1 to 3 restart the home timer at 3000
                    // ms. The fourth adds one to the global count and schedules nothing, and this
                    // branch never resets the exit count.
                    if (value == null) {
                        activity.exitNativeShowCount++
                        if (activity.exitNativeShowCount >= 4) {
                            NativeAdManager.nativeAdFailCount += 1
                            MirrorHelper.debugEnabled
                            MirrorHelper.logInfo("spend = $now ms, exit failed MAX, times = ${activity.exitNativeShowCount}, total = ${NativeAdManager.nativeAdFailCount}")
                        } else {
                            MirrorHelper.debugEnabled
                            MirrorHelper.logInfo("spend = $now ms, exit load failed, times = ${activity.exitNativeShowCount}, total = ${NativeAdManager.nativeAdFailCount}")
                            activity.startHomeAdTimer(3000L)
                        }
                    } else {
                        // A loaded exit ad is bound only while its container is visible. Otherwise
                        // it is dropped and no timer is started.
                        if (activity.findViewById<ConstraintLayout>(R.id.main_exit_native_content).visibility == View.VISIBLE) {
                            MirrorHelper.debugEnabled
                            MirrorHelper.logInfo("spend = $now ms, exit load success: ${value.hashCode()}")
                            activity.bindExitNativeAd(value)
                            activity.startHomeAdTimer(30000L)
                        }
                    }
                }
            }

            3 -> {
                val value = value as NativeAd?
                val cn = MainActivity.activityName
                if (NativeAdManager.currentScreenName == MainActivity.activityName) {
                    val now = System.currentTimeMillis()
                    if (value == null) {
                        // Home failures 1 to 3 each restart the exit timer at 3000 ms. The fourth
                        // adds one to the global count, and if that count is still below 4 it
                        // resets the home count and waits 30000 ms for a new round. For example, a
                        // global count of 3 becomes 4, and the cycle stops.
                        activity.homeNativeShowCount++
                        if (activity.homeNativeShowCount >= 4) {
                            NativeAdManager.nativeAdFailCount += 1
                            MirrorHelper.debugEnabled
                            MirrorHelper.logInfo("spend = $now ms, home failed MAX, times = ${activity.homeNativeShowCount}, total = ${NativeAdManager.nativeAdFailCount}")
                            activity.updateMirrorButtonMargins()
                            if (NativeAdManager.nativeAdFailCount < 4) {
                                activity.homeNativeShowCount = 0
                                activity.startExitAdTimer(30000L)
                            }
                        } else {
                            MirrorHelper.debugEnabled
                            MirrorHelper.logInfo("spend = $now ms, home load failed, times = ${activity.homeNativeShowCount}, total = ${NativeAdManager.nativeAdFailCount}")
                            activity.startExitAdTimer(3000L)
                        }
                    } else {
                        MirrorHelper.debugEnabled
                        MirrorHelper.logInfo("spend = $now ms, home load success: ${value.hashCode()}")
                        // A successful home load is bound right away, and the failure count stays
                        // as it is.
                        activity.bindHomeNativeAd(value)
                        activity.startExitAdTimer(30000L)
                    }
                }
            }

            4 -> {
                val value = value as Long
                val cn = MainActivity.activityName
                activity.updateBannerAdView()
                activity.updateMirrorButtonMargins()
                // For this value, the home ad step runs only while a device search is running. A
                // cached ad is preferred over a new load.
                if (DeviceConnectionManager.isSearchRunning()) {
                    if (!activity.showCachedHomeNativeAd()) {
                        activity.loadHomeNativeAd("network enable")
                    }
                }
            }

            else -> {
                // Repeats the banner and margin refresh from index 4 without the home ad step,
                // then applies index 0's billing-entrance rule.
                val value = value as Long
                val cn = MainActivity.activityName
                activity.updateBannerAdView()
                activity.updateMirrorButtonMargins()
                val mBillingEntrance = activity.findViewById<ImageView>(R.id.main_billing_entrance)
                val isPurchaseRemoveAd = AdRemoval.adRemoveEnabled
                if (AdRemoval.isPurchaseRemoveAd()) {
                    if (!AdRemoval.isAdRemoved()) {
                        mBillingEntrance.visibility = View.VISIBLE
                    } else {
                        mBillingEntrance.visibility = View.GONE
                    }
                } else {
                    mBillingEntrance.visibility = View.GONE
                }
            }
        }
    }
}
