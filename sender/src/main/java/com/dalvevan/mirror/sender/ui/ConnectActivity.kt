/*
 * Shows the page where the user scans for nearby devices of brands such as Samsung, Roku, LG,
 * Chromecast, DLNA, Fire TV and Apple, picks one to connect, and sees a native ad panel below the
 * list. In portrait, onCreate wires the views, the highlighted tips and seven view-model LiveData
 * observers. When Wi-Fi is up, onCreate also fills the list, spins the refresh icon and starts a
 * scan countdown. refreshDeviceList and updateViewVisibility share deviceCount, showNoNeedDevice
 * and isWideNativeAd, so the list has to be refreshed before visibility is recomputed. Native ads
 * come from NativeAdManager into bindNativeAd, which picks a wide or narrow layout from the ad's
 * aspect ratio, and analytics events are logged on clicks, resume and destroy.
 */
package com.dalvevan.mirror.sender.ui

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils.spToPx as sp2Px
import app.brand.BrandCatalog
import app.consent.DeviceUtils
import app.consent.MirrorHelper
import common.AppSettings
import app.dialog.ListSpacingDecoration
import app.dialog.UniversalDialogFragment
import app.mirror.connect.DeviceConnectionManager
import app.mirror.device.ConnectionStatus
import app.mirror.device.DeviceInfo
import app.mirror.nativead.DeviceListViewModel
import app.mirror.protocol.DeviceBrand
import app.mirror.session.ResultHandler
import app.mirror.ui.ActivityRetryTimer
import app.mirror.ui.BaseMirrorActivity
import app.mirror.ui.ConnectActionHandler
import app.mirror.ui.ConnectClickListener
import app.mirror.ui.ConnectObserver
import app.mirror.ui.ConnectSuccessAction
import app.mirror.ui.LoadingAnimatorListener
import ad.manager.ActionCountDownTimer
import androidx.lifecycle.ViewModelProvider
import ad.manager.AdManager
import ad.manager.InterstitialAdManager
import ad.manager.NativeAdManager
import app.mirror.common.AdRemoval
import airplay.discovery.AirPlayDevice
import com.dalvevan.mirror.sender.R
import com.dalvevan.mirror.sender.ui.view.LoadingAnimationWrapper
import com.dalvevan.mirror.sender.ui.view.TitleView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import log.ViewAnimKt
import net.syrovel.NetworkMonitor
import remote.common.ui.BaseRcvAdapter
import remote.common.ui.BaseViewHolder

class ConnectActivity : BaseMirrorActivity() {

    /**
     * Created on the first startRotateAnimation call and reused after that; onDestroy cancels it
     * and sets it back to null.
     */
    @JvmField var rotateAnimator: ObjectAnimator? = null
    /**
     * Built on the first showPairDialog call and reused for every later device.
     */
    @JvmField var pairDialog: UniversalDialogFragment? = null

    /**
     * At most one timer lives at a time: startSearchTimer cancels the old one before creating a
     * new one, and onStop and onDestroy both clear it.
     */
    var searchTimer: ActivityRetryTimer? = null
    /**
     * Set by showPairDialog before any dialog is shown; while it is true, later showPairDialog
     * calls return at once.
     */
    @JvmField var isPairing = false
    /**
     * Set from the aspect ratio of the last ad passed to bindNativeAd; updateViewVisibility reads
     * it to choose which of the two ad wrappers to show.
     */
    var isWideNativeAd = false

    /**
     * Started in onCreate only when Wi-Fi is connected, and cancelled in onDestroy.
     */
    @JvmField val deviceScanTimer = ActionCountDownTimer(this)

    /**
     * Resolved on first access through ViewModelProvider, so this activity gets the same instance
     * across configuration changes.
     */
    val viewModel: DeviceListViewModel by lazy {
        ViewModelProvider(this).get(DeviceListViewModel::class.java)
    }

    /**
     * Starts at -1 so that onDestroy can tell the list was never loaded and log nothing;
     * refreshDeviceList replaces it with the real count.
     */
    var deviceCount: Int = -1
    /**
     * When true, refreshDeviceList puts a placeholder row above the devices and
     * updateViewVisibility hides the Wi-Fi tip; it is forced back to false when the list is empty
     * or a new spin starts.
     */
    @JvmField var showNoNeedDevice = false
    @JvmField var spareCounter = 0

    /**
     * Maps each view holder class to its row layout: DeviceInfo items are bound by
     * DeviceListViewHolder and String items by NoNeedDeviceFoundViewHolder.
     */
    val deviceAdapter: BaseRcvAdapter =
        BaseRcvAdapter(
            mapOf(
                DeviceListViewHolder::class.java to R.layout.layout_connect_device_item,
                NoNeedDeviceFoundViewHolder::class.java to R.layout.layout_connect_no_need_device_view
            )
        )


    companion object {

        // Holds the three brands LG_WEBOS, AMAZON and APPLE, exposed to Java as a static field
        // through JvmField.
        @JvmField val platformTypes =
            listOf(
                DeviceBrand.LG_WEBOS,
                DeviceBrand.AMAZON,
                DeviceBrand.APPLE
            )

        // Logs a generic click event first, then at most one brand event. Unmatched brands, and
        // APPLE devices whose raw object is not an AirPlayDevice, log only the generic event.
        fun trackDeviceClick(deviceInfo: DeviceInfo) {
            DeviceUtils.logEvent("user_click_device_connect")
            when (deviceInfo.brand) {
                DeviceBrand.SAMSUNG_LEGACY -> {
                    DeviceUtils.logEvent(
                        "click_connect_samsung",
                        bundleOf("device_source" to "Samsung_Smart")
                    )
                }

                DeviceBrand.SAMSUNG_TIZEN -> {
                    DeviceUtils.logEvent(
                        "click_connect_samsung",
                        bundleOf("device_source" to "Samsung_Tizen")
                    )
                }

                DeviceBrand.ROKU -> {
                    DeviceUtils.logEvent("click_connect_roku")
                }

                DeviceBrand.LG_WEBOS -> {
                    DeviceUtils.logEvent("click_connect_lg_web_os")
                }

                DeviceBrand.LG_NetCAST -> {
                    DeviceUtils.logEvent("click_connect_lg_netcast")
                }

                DeviceBrand.CHROMECAST -> {
                    DeviceUtils.logEvent("click_connect_chromecast")
                }

                DeviceBrand.DLNA -> {
                    DeviceUtils.logEvent("click_connect_dlna")
                }

                DeviceBrand.AMAZON -> {
                    DeviceUtils.logEvent("click_connect_firetv")
                }

                DeviceBrand.APPLE -> {
                    val raw = deviceInfo.rawDevice
                    if (raw is AirPlayDevice) {
                        if (raw.isAppleTv) {
                            DeviceUtils.logEvent("click_connect_apple_tv")
                        } else if (raw.isMac) {
                            DeviceUtils.logEvent("click_connect_mac")
                        } else {
                            // Joins model and friendly name with an underscore, so model "M1" and
                            // name "Den" give "M1_Den". Anything past 100 characters is cut, so a
                            // 130-character value keeps only its first 100.
                            var builtDeviceInfo = "${raw.modelName}_${deviceInfo.friendlyName}"
                            if (builtDeviceInfo.length > 100) {
                                builtDeviceInfo = builtDeviceInfo.substring(startIndex = 0, endIndex = 100)
                            }
                            DeviceUtils.logEvent(
                                "click_connect_other_apple",
                                bundleOf("device_source" to builtDeviceInfo)
                            )
                        }
                    }
                }


                else -> {}

            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_connect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the four animation resources are set before the base
        // class's onCreate runs.
        setTransitionAnimations(R.anim.slide_x_1_0, R.anim.slide_x_0_0, R.anim.slide_x_0_0, R.anim.slide_x_0_1)
        super.onCreate(savedInstanceState)

        // All view setup, listeners and observers run only in portrait; in landscape none of them
        // are wired.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Falls back to an empty string when there is no intent or no "source" extra.
            sourcePage = intent?.getStringExtra("source") ?: ""

            (findViewById<TitleView>(R.id.title_view).layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The title moves down by the status bar height and the ad moves up by the
                // navigation bar height; assigning layoutParams again makes each view lay out with
                // its new margin.
                topMargin = AppSettings.statusBarHeight
                findViewById<TitleView>(R.id.title_view).layoutParams = this
            }
            (findViewById<NativeAdView>(R.id.native_ad).layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomMargin = AppSettings.navigationBarHeight
                findViewById<NativeAdView>(R.id.native_ad).layoutParams = this
            }

            // Each listener gets this activity plus an integer code. These three buttons use codes
            // 1, 2 and 3, and the refresh icon wired further down uses 0.
            findViewById<ImageView>(R.id.iv_left).setOnClickListener(ConnectClickListener(this, 1))
            findViewById<TextView>(R.id.connect_setting_btn).setOnClickListener(ConnectClickListener(this, 2))
            findViewById<TextView>(R.id.connect_contact_btn).setOnClickListener(ConnectClickListener(this, 3))

            // Colors and bolds the focus substring inside the full tip text. Both spans cover the
            // same range, so a focus found at index 20 with length 5 styles characters 20 to 24.
            // The two tips below follow the same pattern.
            val wifiTipSb = SpannableStringBuilder()
            val wifiTipFirst = getString(R.string.string_please_make_sure_your_phone)
            val wifiTipFocus = getString(R.string.string_please_make_sure_your_phone_focus)
            wifiTipSb.append(wifiTipFirst)
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range take the
            // style, while text appended at its end does not.
            wifiTipSb.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_ff_1893ec,
                        null
                    )
                ),
                wifiTipFirst.indexOf(wifiTipFocus),
                wifiTipFirst.indexOf(wifiTipFocus) + wifiTipFocus.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            wifiTipSb.setSpan(
                StyleSpan(Typeface.BOLD),
                wifiTipFirst.indexOf(wifiTipFocus),
                wifiTipFirst.indexOf(wifiTipFocus) + wifiTipFocus.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.connect_info_wifi).text = wifiTipSb

            val connectTipSb = SpannableStringBuilder()
            val connectTipFirst = getString(R.string.string_make_sure_your_phone_and_tv)
            val connectTipFocus = getString(R.string.string_make_sure_your_phone_and_tv_focus)
            connectTipSb.append(connectTipFirst)
            connectTipSb.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_ff_1893ec,
                        null
                    )
                ),
                connectTipFirst.indexOf(connectTipFocus),
                connectTipFirst.indexOf(connectTipFocus) + connectTipFocus.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            connectTipSb.setSpan(
                StyleSpan(Typeface.BOLD),
                connectTipFirst.indexOf(connectTipFocus),
                connectTipFirst.indexOf(connectTipFocus) + connectTipFocus.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.connect_no_device_hint).text = connectTipSb

            val noWifiTipSb = SpannableStringBuilder()
            val noWifiTipFirst = getString(R.string.string_please_connect_to_wifi_by)
            val noWifiTipFocus = getString(R.string.string_please_connect_to_wifi_by_focus)
            noWifiTipSb.append(noWifiTipFirst)
            noWifiTipSb.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_ff_1893ec,
                        null
                    )
                ),
                noWifiTipFirst.indexOf(noWifiTipFocus),
                noWifiTipFirst.indexOf(noWifiTipFocus) + noWifiTipFocus.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            noWifiTipSb.setSpan(
                StyleSpan(Typeface.BOLD),
                noWifiTipFirst.indexOf(noWifiTipFocus),
                noWifiTipFirst.indexOf(noWifiTipFocus) + noWifiTipFocus.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.connect_no_wifi_hint).text = noWifiTipSb

            // createItemDecoration returns the shared spacingDecoration instance, which
            // updateViewVisibility later removes and adds again.
            findViewById<RecyclerView>(R.id.rv_devices).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rv_devices).addItemDecoration(createItemDecoration())
            findViewById<RecyclerView>(R.id.rv_devices).adapter = deviceAdapter
            // The first listener is registered without a view id and the second only for the
            // contact button in the placeholder row; each handler gets its own code, 0 or 1.
            deviceAdapter.addOnViewClickListener(listener = ConnectActionHandler(this, 0))
            deviceAdapter.addOnViewClickListener(
                R.id.connect_no_need_contact_btn,
                ConnectActionHandler(this, 1)
            )
            findViewById<ImageView>(R.id.iv_right).setOnClickListener(ConnectClickListener(this, 0))
            // Setting even a null click listener makes the view clickable, so the full-screen
            // loading overlay absorbs taps instead of passing them to the views underneath.
            findViewById<View>(R.id.connect_full_loading).setOnClickListener(null)


            // Seven LiveData streams share one observer class and are told apart by codes 0 to 6.
            // Because this activity is the owner, delivery stops when it is not started and the
            // observers are removed on destroy.
            viewModel.sessionLiveData.observe(this, ConnectObserver(this, 0))

            viewModel.stoppedLiveData.observe(this, ConnectObserver(this, 1))

            viewModel.connectedLiveData.observe(this, ConnectObserver(this, 2))

            viewModel.connectingLiveData.observe(this, ConnectObserver(this, 3))

            viewModel.selectedLiveData.observe(this, ConnectObserver(this, 4))

            viewModel.devicesLiveData.observe(this, ConnectObserver(this, 5))

            viewModel.failedLiveData.observe(this, ConnectObserver(this, 6))

            // Without Wi-Fi no scan starts, and updateViewVisibility then shows the no-Wi-Fi hint
            // instead of the list.
            if (NetworkMonitor.isWifiConnected()) {
                refreshDeviceList()
                startRotateAnimation()
                deviceScanTimer.start()
            }

            // Runs whether or not Wi-Fi is up, so the page matches the current Wi-Fi and device
            // state on entry.
            updateViewVisibility()
            // A cached native ad is preferred, and a new load is requested only when none was
            // bound. The interstitial is preloaded in either case.
            if (DeviceConnectionManager.isSearchRunning()) {
                if (!showCachedNativeAd()) {
                    triggerNativeLoad("enter connect page")
                }
                InterstitialAdManager.loadAd(AdManager.connectInterstitial)
            }
        }

    }

    /**
     * True only when the search-page ad feature is on, a search is running and fewer than four ad
     * loads have failed. From the fourth failure on, the ad area is hidden.
     */
    fun shouldShowNativeAd(): Boolean {
        return (DeviceListViewModel.isSearchDeviceNativeAdEnabled() && DeviceConnectionManager.isSearchRunning()
                && NativeAdManager.nativeAdFailCount < 4)
    }

    /**
     * Binds the ad that NativeAdManager currently holds and returns true. It returns false without
     * touching any view when the feature is off or nothing is cached.
     */
    fun showCachedNativeAd(): Boolean {
        if (!DeviceListViewModel.isSearchDeviceNativeAdEnabled()) return false
        val cached = NativeAdManager.getCurrentNativeAd()
        if (cached != null) {
            MirrorHelper.logInfo("has cached native: ${cached.hashCode()}")
            DeviceUtils.logEvent("native_search_device_user_trigger")
            bindNativeAd(cached)
            return true
        }
        return false
    }

    /**
     * The trigger event is logged whenever the feature is on, even when shouldShowNativeAd then
     * blocks the actual request; tag only labels the log line.
     */
    fun triggerNativeLoad(tag: String) {
        if (DeviceListViewModel.isSearchDeviceNativeAdEnabled()) {
            DeviceUtils.logEvent("native_search_device_user_trigger")
        }
        if (shouldShowNativeAd()) {
            MirrorHelper.logInfo("\n$tag trigger load")
            NativeAdManager.requestNativeAd1(this)
        }
    }

    /**
     * Filled from the launching intent in onCreate, and only in portrait.
     */
    @JvmField var sourcePage = ""

    fun findCachedView(id: Int): View? = findViewById(id)

    val spacingDecoration = ListSpacingDecoration()
    /**
     * Changes and returns the one shared decoration, so callers must remove it before adding it
     * again or the offsets would be applied twice. With the ad shown, the last-item gap scales
     * with screen width: a 1080-pixel width gives 1080 × 0.671159 ≈ 724.9 before the dp_15 value
     * is subtracted. Without the ad, the gap is the dp_30 value plus the navigation bar height.
     */
    fun createItemDecoration(): ListSpacingDecoration {
        spacingDecoration.dividerHeight = sp2Px(resources.getDimension(R.dimen.dp_8))
        spacingDecoration.firstItemTopOffset = sp2Px(resources.getDimension(R.dimen.dp_10))
        spacingDecoration.lastItemBottomOffset = if (shouldShowNativeAd()) {
            val curWidth = resources.displayMetrics.widthPixels * 0.671159f
            curWidth - sp2Px(resources.getDimension(R.dimen.dp_15))
        } else {
            val height = resources.getDimension(R.dimen.dp_30)
            sp2Px(height) + AppSettings.navigationBarHeight
        }
        return spacingDecoration
    }

    /**
     * The search-result event depends on deviceCount: -1 logs nothing, 0 logs no_device, and 3
     * logs search_device with device_count 3.
     */
    override fun onDestroy() {
        super.onDestroy()
        rotateAnimator?.cancel()
        rotateAnimator = null
        deviceScanTimer.cancel()
        cancelSearchTimer()

        if (deviceCount >= 0) {
            if (deviceCount > 0) {
                DeviceUtils.logEvent(
                    "search_device",
                    bundleOf("device_count" to deviceCount)
                )
            } else {
                DeviceUtils.logEvent("no_device")
            }

        }
    }

    /**
     * Logged on every resume, so coming back from another screen counts as a new visit.
     */
    override fun onResume() {
        super.onResume()
        DeviceUtils.logEvent("enter_search_device_page")
    }

    /**
     * Marks this screen as the current one for NativeAdManager each time it becomes visible.
     */
    override fun onStart() {
        super.onStart()
        AdRemoval.refreshAdState()
        NativeAdManager.currentScreenName = ConnectActivity::class.java.name
    }

    override fun onStop() {
        super.onStop()
        // The timer is cancelled whenever the page leaves the foreground, so it cannot fire while
        // the page is hidden.
        cancelSearchTimer()
    }

    /**
     * A zero or negative period is ignored and leaves any running timer untouched; otherwise the
     * old timer is replaced by a new one.
     */
    fun startSearchTimer(period: Long) {
        if (period > 0L) {
            cancelSearchTimer()
            searchTimer = ActivityRetryTimer(period, this, 1)
            searchTimer?.start()
        }
    }

    fun cancelSearchTimer() {
        searchTimer?.cancel()
        searchTimer = null
    }


    /**
     * Does nothing when the page is destroyed, when the icon is missing, or while the animator is
     * already running, so repeated taps cannot restart the spin.
     */
    fun startRotateAnimation() {
        if (isDestroyed || findViewById<ImageView>(R.id.iv_right) == null) {
            return
        }
        if (rotateAnimator == null || rotateAnimator?.isStarted != true) {
            if (rotateAnimator == null) {
                rotateAnimator =
                    ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_right), "rotation", 0f, 360f)
                //一次转360度，共转30次，之后停止动画
                rotateAnimator?.repeatCount = 29
                // With 29 repeats of 1000 ms each, the icon turns 30 times, so a full spin lasts
                // 30 seconds.
                rotateAnimator?.duration = 1000L
                //匀速
                rotateAnimator?.interpolator = LinearInterpolator()
                rotateAnimator?.addListener(LoadingAnimatorListener(this))
            }
            // Each new spin drops the placeholder row, then redraws the list and the visibility
            // states before the animation starts.
            showNoNeedDevice = false
            refreshDeviceList()
            updateViewVisibility()
            // The refresh icon stays disabled while it spins.
            findViewById<ImageView>(R.id.iv_right).isEnabled = false
            rotateAnimator?.start()
        }
    }

    /**
     * Reads DeviceListViewModel's static sorted list, not the LiveData observed in onCreate. With
     * showNoNeedDevice true and 2 devices, the adapter gets 3 items, with the placeholder string
     * first.
     */
    fun refreshDeviceList() {
        val deviceItems = DeviceListViewModel.getSortedDevices()
        deviceCount = deviceItems.size
        if (deviceCount == 0) {
            showNoNeedDevice = false
        }
        val datas = mutableListOf<Any>()
        if (showNoNeedDevice) {
            datas.add("notSeeNeedDeviceDefaultDate")
        }
        datas.addAll(deviceItems)
        deviceAdapter.setDatas(datas)
        // Every row is rebound, so each row's spinner and selection state is recomputed in
        // bindView.
        deviceAdapter.notifyDataSetChanged()
    }

    /**
     * Has to run after refreshDeviceList, because it reads deviceCount and showNoNeedDevice. The
     * refresh icon always mirrors the list's visibility.
     */
    fun updateViewVisibility() {
        val isWifiConnected = NetworkMonitor.isWifiConnected()
        findViewById<ConstraintLayout>(R.id.connect_no_wifi_content).visibility = if (isWifiConnected) GONE else VISIBLE
        findViewById<RecyclerView>(R.id.rv_devices).visibility = if (isWifiConnected) VISIBLE else GONE
        findViewById<ImageView>(R.id.iv_right).visibility = findViewById<RecyclerView>(R.id.rv_devices).visibility
        // With Wi-Fi on and deviceCount 0, the no-device hint shows and the Wi-Fi tip hides. With
        // deviceCount -1, the hint stays hidden and the tip shows.
        findViewById<ConstraintLayout>(R.id.connect_no_device_content).visibility =
            if (isWifiConnected && deviceCount == 0) VISIBLE else GONE
        findViewById<ImageView>(R.id.connect_info_wifi_icon).visibility =
            if (isWifiConnected && !showNoNeedDevice && deviceCount != 0) VISIBLE else GONE
        findViewById<TextView>(R.id.connect_info_wifi).visibility = findViewById<ImageView>(R.id.connect_info_wifi_icon).visibility
        //广告逻辑
        if (shouldShowNativeAd()) {
            // The ad view's visibility is written only when it actually changes.
            if (VISIBLE != findViewById<NativeAdView>(R.id.native_ad).visibility) {
                findViewById<NativeAdView>(R.id.native_ad).visibility = VISIBLE
            }
            // Wide ads use the portrait wrapper and all other ads use the standard one, the same
            // choice bindNativeAd makes.
            findViewById<LoadingAnimationWrapper>(R.id.connect_native_wrapper_portrait).visibility =
                if (isWideNativeAd) VISIBLE else GONE
            findViewById<LoadingAnimationWrapper>(R.id.connect_native_wrapper).visibility =
                if (!isWideNativeAd) VISIBLE else GONE
        } else {
            if (GONE != findViewById<NativeAdView>(R.id.native_ad).visibility) {
                findViewById<NativeAdView>(R.id.native_ad).visibility = GONE
            }
        }

        // Removing before adding keeps exactly one copy of the shared decoration while its offsets
        // are recomputed for the new ad state.
        findViewById<RecyclerView>(R.id.rv_devices).removeItemDecoration(spacingDecoration)
        findViewById<RecyclerView>(R.id.rv_devices).addItemDecoration(createItemDecoration())
        val nativeLayoutParams = findViewById<RecyclerView>(R.id.rv_devices).layoutParams
        (nativeLayoutParams as?  ConstraintLayout.LayoutParams)?.apply {
            // The list gets a bottom margin of the dp_35 value only while the ad view is visible;
            // otherwise the margin is 0.
            bottomMargin = if (findViewById<NativeAdView>(R.id.native_ad).visibility == VISIBLE) sp2Px(
                resources.getDimension(R.dimen.dp_35)
            ).toInt() else 0
            findViewById<RecyclerView>(R.id.rv_devices).layoutParams = this
        }
    }

    /**
     * The flag is set before the dialog exists, so a second call returns at once. The dialog
     * itself is built once, is not cancelable and gets fixed callbacks.
     */
    fun showPairDialog(deviceInfo: DeviceInfo) {
        if (isPairing) return
        isPairing = true
        if (pairDialog == null) {
            pairDialog = UniversalDialogFragment()
            pairDialog?.callback = ResultHandler(this, 1)
            pairDialog?.isCancelable = false
            pairDialog?.height = 106
            pairDialog?.dismissCallback = ConnectSuccessAction(this, 1)
        }
        // If the dialog is already showing, the call ends here and isPairing stays true.
        if (pairDialog?.isDialogShowing == true) return
        pairDialog?.apply {
            val dialogMode: Int
            // APPLE devices open the dialog in mode 3 and every other brand in mode 2.
            if (DeviceBrand.APPLE == deviceInfo.brand) {
                dialogMode = 3
            } else {
                dialogMode = 2
            }
            needsRefresh = true
            mode = dialogMode
        }
        // The device is attached after the mode is set and just before the dialog is shown.
        pairDialog?.data = deviceInfo
        pairDialog?.show(supportFragmentManager, "Universal PairDialog")
    }

    /**
     * Both loading wrappers stop first, even when the ad is then not bound because
     * shouldShowNativeAd returns false.
     */
    fun bindNativeAd(ad: NativeAd) {

        findViewById<LoadingAnimationWrapper>(R.id.connect_native_wrapper).stopAnimation(true)
        findViewById<LoadingAnimationWrapper>(R.id.connect_native_wrapper_portrait).stopAnimation(true)

        if (!shouldShowNativeAd()) {
            return
        }
        if (GONE == findViewById<NativeAdView>(R.id.native_ad).visibility) {
            findViewById<NativeAdView>(R.id.native_ad).visibility = VISIBLE
        }
        // Missing media content counts as a ratio of 0, which picks the narrow layout. A 16:9 ad
        // gives about 1.78 and takes the wide layout; a square ad at exactly 1.0 does not.
        val ratio = ad.mediaContent?.aspectRatio ?: 0F
        isWideNativeAd = ratio > 1.0f
        MirrorHelper.logInfo("connect consume nativeAd: ${ad.hashCode()}, Ratio = ${ad.mediaContent?.aspectRatio}")
        if (isWideNativeAd) {  //横向
            findViewById<LoadingAnimationWrapper>(R.id.connect_native_wrapper).visibility = GONE
            findViewById<LoadingAnimationWrapper>(R.id.connect_native_wrapper_portrait).visibility = VISIBLE
            findViewById<TextView>(R.id.native_ad_action_portrait).isEnabled = true
            findViewById<TextView>(R.id.native_ad_action_portrait).text =
                getString(R.string.no_trans_string_install)
            findViewById<NativeAdView>(R.id.native_ad).callToActionView =
                findViewById<TextView>(R.id.native_ad_action_portrait)

            // ad icon
            if (ad.icon != null && ad.icon?.drawable != null) {
                // The ad's own icon is used when present, otherwise its first image; with neither,
                // no icon view is assigned in this call.
                findViewById<ImageView>(R.id.iv_ad_icon_portrait).setImageDrawable(ad.icon?.drawable)
                findViewById<NativeAdView>(R.id.native_ad).iconView =
                    findViewById<ImageView>(R.id.iv_ad_icon_portrait)
            } else if (ad.images.size > 0) {
                findViewById<ImageView>(R.id.iv_ad_icon_portrait).setImageDrawable(ad.images[0].drawable)
                findViewById<NativeAdView>(R.id.native_ad).iconView =
                    findViewById<ImageView>(R.id.iv_ad_icon_portrait)
            }
            // Media Views
            findViewById<MediaView>(R.id.native_media_view_portrait).mediaContent = ad.mediaContent
            findViewById<NativeAdView>(R.id.native_ad).mediaView =
                findViewById<MediaView>(R.id.native_media_view_portrait)

            // headline text
            findViewById<TextView>(R.id.native_ad_title_portrait).text = ad.headline
            findViewById<NativeAdView>(R.id.native_ad).headlineView =
                findViewById<TextView>(R.id.native_ad_title_portrait)

            // body text
            findViewById<TextView>(R.id.native_ad_info_portrait).text = ad.body
            // Only the wide layout shows body text.
            findViewById<NativeAdView>(R.id.native_ad).bodyView = findViewById<TextView>(R.id.native_ad_info_portrait)

            // Ad root view
            findViewById<NativeAdView>(R.id.native_ad).setNativeAd(ad)

        } else {
            findViewById<LoadingAnimationWrapper>(R.id.connect_native_wrapper).visibility = VISIBLE
            findViewById<LoadingAnimationWrapper>(R.id.connect_native_wrapper_portrait).visibility = GONE
            findViewById<TextView>(R.id.native_ad_action).isEnabled = true
            findViewById<TextView>(R.id.native_ad_action).text =
                getString(R.string.no_trans_string_install)
            findViewById<NativeAdView>(R.id.native_ad).callToActionView =
                findViewById<TextView>(R.id.native_ad_action)

            // ad icon
            if (ad.icon != null && ad.icon?.drawable != null) {
                findViewById<ImageView>(R.id.iv_ad_icon).setImageDrawable(ad.icon?.drawable)
                findViewById<NativeAdView>(R.id.native_ad).iconView =
                    findViewById<ImageView>(R.id.iv_ad_icon)
            } else if (ad.images.size > 0) {
                findViewById<ImageView>(R.id.iv_ad_icon).setImageDrawable(ad.images[0].drawable)
                findViewById<NativeAdView>(R.id.native_ad).iconView =
                    findViewById<ImageView>(R.id.iv_ad_icon)
            }

            // Media Views
            findViewById<MediaView>(R.id.native_media_view).mediaContent = ad.mediaContent
            findViewById<NativeAdView>(R.id.native_ad).mediaView =
                findViewById<MediaView>(R.id.native_media_view)

            // headline text
            findViewById<TextView>(R.id.native_ad_title).text = ad.headline
            findViewById<NativeAdView>(R.id.native_ad).headlineView = findViewById<TextView>(R.id.native_ad_title)

            // Ad root view
            findViewById<NativeAdView>(R.id.native_ad).setNativeAd(ad)
        }

        // Reached only after one of the two layouts has been bound with this ad.
        NativeAdManager.releaseNativeAd(ad)
    }

    /**
     * bindView is empty: the row's content comes entirely from its layout, and its contact button
     * is handled by the adapter listener set up in onCreate.
     */
    class NoNeedDeviceFoundViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {

        override fun bindView(data: String) {
        }

    }

    class DeviceListViewHolder(itemView: View) : BaseViewHolder<DeviceInfo>(itemView) {

        override fun bindView(data: DeviceInfo) {
            // A row spins while its device is CONNECTING or PAIRING, and the earlier rotation is
            // stopped even when no new spin is needed.
            val showLoading = ConnectionStatus.CONNECTING == data.status || ConnectionStatus.PAIRING == data.status
            itemView.findViewById<ImageView>(R.id.iv_rotate).visibility = if (showLoading) VISIBLE else GONE

            //先停止上一次旧的动画，避免动画嵌套执行
            ViewAnimKt.stopRotation(itemView.findViewById<ImageView>(R.id.iv_rotate))
            if (showLoading) {
                ViewAnimKt.startRotation(itemView.findViewById<ImageView>(R.id.iv_rotate), 1000L)
            }
            // A row counts as selected when its id matches the connected device's id; it then gets
            // the selected state, a check icon and a bold name.
            val selectedDevice = DeviceConnectionManager.getConnectedDevice()
            val isItemSelected = selectedDevice?.id == data.id
            itemView.isSelected = isItemSelected
            itemView.findViewById<TextView>(R.id.device_name).text = data.friendlyName
            if (isItemSelected) {
                itemView.findViewById<ImageView>(R.id.iv_check).visibility = VISIBLE
                itemView.findViewById<TextView>(R.id.device_name).setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_check).visibility = GONE
                itemView.findViewById<TextView>(R.id.device_name).setTypeface(Typeface.DEFAULT)
            }
        }

    }

}
