/*
 * Sets up the process-wide state of a screen-mirroring sender when the Application is created, and
 * undoes most of it in onTerminate. onCreate first restores saved preferences and builds optional
 * services by reflection. It then builds a shared map of search parameters and the set of enabled
 * device brands in DeviceManager. For each brand it registers a device controller, starts that
 * controller's HandlerThread and attaches listeners, most of them only if not already present.
 * Billing, consent, ads and rating setup come last. Most of the state lives in singletons and
 * companion fields, so every step writes into objects that other parts of the app read later.
 */
package com.dalvevan.mirror.sender

import activities.ActivityTrackerCallbacks
import app.mirror.ads.MirrorAdHandler
import ad.manager.AdManager
import ad.manager.AdStatusEventListener
import ad.manager.InterstitialAdManager
import airplay.discovery.AirPlayController
import app.device.control.DeviceController
import app.device.connection.RemoteControllerHub
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread
import android.os.LocaleList
import android.provider.Settings
import android.util.Log
import androidx.emoji2.text.DiscoveryTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.switchMap
import app.mirror.session.MirrorCaptureManager
import app.cast.session.CastSessionController
import app.cast.CastDeviceRegistry
import com.amazon.whisperplay.fling.media.controller.DiscoveryController
import com.amazon.whisperplay.install.InstallDiscoveryController
import com.dalvevan.airplay_mirror_sender.AirPlayMirrorController
import com.dalvevan.googlecast_sender.GoogleCastSenderManager
import com.dalvevan.mirror.sender.utils.PrivateDeviceSearchManager
import app.mirror.protocol.DeviceDelegate as DeviceControlImpl
import com.common.impl.amazon.https.TokenCache
import com.connectsdk.discovery.DiscoveryManager
import com.google.android.ump.UserMessagingPlatform
import common.AppSettings
import app.brand.ModeFetchListener as FetchResultHandler
import compat.ReceiverCompat
import config.RemoteConfigHolder
import app.connect.control.ConnectControlImpl
import app.connect.control.DeviceHolder
import connect.ConnectParams
import app.consent.DeviceUtils as ConsentManager
import app.consent.RateUtils
import app.tasks.StubHolder
import app.tasks.DispatchRunnable
import app.tasks.DeviceManager
import app.quaretix.DeviceCallbacks
import app.firetv.mirror.FireTvMirrorManager
import mirror.MirrorManager as FlingProjectionManager
import mirror.MirrorCallbacks as FlingStateObserver
import globals.AppGlobals
import globals.ClientHolder
import app.mirror.common.AdRemoval
import app.meldera.MirrorSessionManager
import app.mirror3.MirrorManager
import app.compat.MiscUtils
import app.mirror.protocol.DeviceBrand
import net.syrovel.NetworkMonitor
import remote.common.ui.LifecycleManager
import app.fetch.FetchClient as ConfigManagerBase
import remote.market.google.analytics.AnalyticsManagerGP
import remote.market.google.config.ConfigManagerGP
import app.billing.BillingRepository as IAPManagerBase
import app.connect.AppsService
import app.connect.BaseDeviceService
import app.ssdp.SsdpClient
import app.mirror.connect.DeviceConnectionManager as ConnectionStatusCallback
import storage.PairingCache
import app.dispatch.SdkStartupRunner
import app.network.MainThreadUtils
import app.support.AppUtils
import app.mirror2.MirrorManager as MeldeRaServer
import app.mirror2.MirrorSettings
import app.session.MirrorSessionManager as AirPlaySessionManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.util.Locale

/**
 * The Application subclass that owns startup wiring, with a static handle to the live instance in
 * its companion.
 */
class MirrorApp : Application() {

    init {
        // Runs during construction, before onCreate, so MirrorApp.instance is set before any
        // lifecycle callback or onCreate step can read it.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        // Every later preference read through AppGlobals.spUtils depends on this cache, so it must
        // be the first step.
        AppGlobals.spUtils = PairingCache(this, "COMMON_SP_INSTANCE")

        // Restores the bar heights saved in an earlier run; each is 0 when its key has never been
        // written.
        AppSettings.navigationBarHeight =
            AppGlobals.spUtils.prefs.getInt("WINDOW_NAVIGATION_BAR_HEIGHT_KEY", 0)
        AppSettings.statusBarHeight =
            AppGlobals.spUtils.prefs.getInt("WINDOW_STATUS_BAR_HEIGHT_KEY", 0)

        // Registered early so that the activity and process lifecycle trackers see the first
        // activity the app starts.
        registerActivityLifecycleCallbacks(ActivityTrackerCallbacks())
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(LifecycleManager.ProcessLifecycleListener())

        AppUtils.mirrorApp = this
        AppUtils.launchTime = System.currentTimeMillis()

        val remoteConfigInstance: ConfigManagerBase? =
            try {
                // Built by reflection with the defaults XML resource id as the only constructor
                // argument; any exception leaves the holder null, and later calls on it use ?. so
                // they are skipped.
                val instance = ConfigManagerGP::class.java.getConstructor(
                    Int::class.javaPrimitiveType
                ).newInstance(R.xml.remote_config_defaults) as ConfigManagerBase
                instance
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        RemoteConfigHolder.configManager = remoteConfigInstance

        // The app name is always read in English
        val config = resources?.configuration
        var englishAppName = ""
        if (config != null) {
            // Mutates the Resources configuration in place: it switches to English, makes a
            // throwaway context to read app_name, then puts the saved locale list back.
            // englishAppName stays empty when the configuration or the string is null.
            val localesBackup = config.locales
            config.setLocales(LocaleList(Locale.ENGLISH))
            val englishContext: Context? = createConfigurationContext(config)
            val name: String? = englishContext?.getString(R.string.app_name)
            if (name != null) {
                englishAppName = name
            }
            config.setLocales(localesBackup)
            createConfigurationContext(config)
        }

        // An unchecked cast; the elements are used as DeviceBrand only where they are later
        // compared or copied.
        val enabledDeviceTypes = AppSettings.enabledDeviceTypes as List<DeviceBrand>

        // Service classes that the ConnectSDK discovery task is told to leave out.
        val disabledServers = arrayListOf<Class<*>>(
            AppsService::class.java,
            BaseDeviceService::class.java
        )

        // Search parameters shared by all controllers; the Cast application id is read here and
        // checked for emptiness before Cast is enabled.
        val deviceSearchParams = mapOf(
            "PARAMS_CAST_ONLY" to false,
            "PARAMS_WELCOME_WORD" to getString(R.string.no_trans_string_connected_to) + " " + englishAppName,
            "PARAMS_APP_NAME" to englishAppName,
            "PARAMS_CHROMECAST_CONTROLLER_CHROMECAST_APPLICATION_ID" to
                getString(R.string.no_trans_string_key_for_chromecast_search_application_id)
        )

        // start() must come before reading looper, because a thread's looper only exists once it
        // runs. Each thread can be started only once, or Thread.start throws; a host that creates
        // the Application again in the same process (Robolectric, per test) finds them running.
        val t = DeviceManager.HANDLER_THREAD
        // Started only while still NEW, so a second onCreate in the same process reuses the
        // running thread.
        if (t.state == Thread.State.NEW) t.start()
        DeviceManager.handler = Handler(t.looper)

        try {
            // Any failure while fetching the service or registering the callback is printed and
            // does not stop startup.
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            NetworkMonitor.connectivityManager = connectivityManager
            NetworkMonitor.connectivityManager
                ?.registerNetworkCallback(
                    NetworkMonitor.networkRequest,
                    NetworkMonitor.networkCallback
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val filter = IntentFilter()
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        // Wi-Fi state changes go to NetworkMonitor.wifiReceiver; onTerminate unregisters this same
        // receiver.
        ReceiverCompat.registerReceiver(this, NetworkMonitor.wifiReceiver, filter, 2)

        // DeviceManager.handler is already set at this point, so the network listener has a
        // handler before any callback arrives.
        NetworkMonitor.INSTANCE.addListener(DeviceManager.networkListener)

        val supportedBrands = DeviceManager.enabledDeviceTypes
        // Merges the configured brands into DeviceManager's own collection; the branches below
        // test this merged collection, not the configured list.
        supportedBrands.addAll(enabledDeviceTypes)
        val params = DeviceManager.params as HashMap<String, Any>
        // putAll replaces any earlier values under the same keys, so PARAMS_CAST_ONLY is false
        // from here on.
        params.putAll(deviceSearchParams)

        // Types driven through ConnectSDK
        if (supportedBrands.contains(DeviceBrand.SAMSUNG_TIZEN) ||
            supportedBrands.contains(DeviceBrand.SAMSUNG_LEGACY) ||
            supportedBrands.contains(DeviceBrand.ROKU) ||
            supportedBrands.contains(DeviceBrand.LG_WEBOS) ||
            supportedBrands.contains(DeviceBrand.LG_NetCAST) ||
            supportedBrands.contains(DeviceBrand.DLNA) ||
            supportedBrands.contains(DeviceBrand.VIZIO) ||
            supportedBrands.contains(DeviceBrand.SONY_LEGACY)
        ) {
            // The ConnectSDK controller is registered when at least one of these eight brands is
            // enabled.
            DeviceManager.addDeviceControl(ConnectControlImpl.instance)

            // Chromecast, Amazon and Apple have their own controllers
            val supportedBrandsFilter = ArrayList<DeviceBrand>()
            // The filter starts from the configured list, not the merged one. For example, [ROKU,
            // CHROMECAST, DLNA] becomes [ROKU, DLNA].
            supportedBrandsFilter.addAll(enabledDeviceTypes)
            supportedBrandsFilter.remove(DeviceBrand.CHROMECAST)
            supportedBrandsFilter.remove(DeviceBrand.AMAZON)
            supportedBrandsFilter.remove(DeviceBrand.APPLE)
            // The params are copied into ConnectParams before the discovery task is posted, so the
            // task can read them when it runs.
            for ((key, value) in params.entries) {
                ConnectParams.params[key] = value
            }

            val supportedTypes = ConnectControlImpl.supportedDeviceTypes
            // Clearing first means a repeated onCreate replaces the type list instead of growing
            // it.
            supportedTypes.clear()
            supportedTypes.addAll(supportedBrandsFilter)
            val t1 = ConnectControlImpl.workerThread
            if (t1.state == Thread.State.NEW) t1.start()
            // The looper is read only after the worker thread has started; the task gets the
            // filtered brands and the excluded service classes.
            Handler(t1.looper).post(DiscoveryTask(1, this, supportedBrandsFilter, disabledServers))
            ConnectControlImpl.eventBus = DeviceManager.store
        }

        // Cast is enabled only if the brand is present and the application id is a non-empty
        // String. An empty resource skips the whole Cast setup.
        val castKey = params["PARAMS_CHROMECAST_CONTROLLER_CHROMECAST_APPLICATION_ID"]
        if (supportedBrands.contains(DeviceBrand.CHROMECAST) && castKey is String && castKey.isNotEmpty()) {
            DeviceManager.addDeviceControl(CastDeviceRegistry.INSTANCE)
            MainThreadUtils.post(DispatchRunnable(0, this, castKey))
        }

        if (supportedBrands.contains(DeviceBrand.AMAZON)) {
            DeviceManager.addDeviceControl(DeviceController)

            // Scans the whole map for one key. With the putAll above, localMode ends up false.
            for ((key, value) in params.entries) {
                if (key == "PARAMS_CAST_ONLY") {
                    DeviceController.localMode = value as Boolean
                }
            }

            // Both discovery controllers start here; onTerminate calls stop() on newly built
            // instances of the same classes.
            DiscoveryController(this).start(DeviceController.deviceTracker)
            InstallDiscoveryController(this).start(DeviceController.internalEventBus)

            // onTerminate quits this thread; a host that creates the Application again needs a new one.
            if (RemoteControllerHub.workerThread.state == Thread.State.TERMINATED) {
                RemoteControllerHub.workerThread = HandlerThread("https_remote_controller_thread")
            }
            val t2 = RemoteControllerHub.workerThread
            if (t2.state == Thread.State.NEW) t2.start()
            RemoteControllerHub.workHandler = Handler(t2.looper)

            // Values the remote controller hub needs are set before any discovery result can reach
            // it through the listener added below.
            RemoteControllerHub.pendingIp = getString(R.string.client_key)
            TokenCache.init(this)

            val remoteListener = DeviceController.dispatcher
            val remoteListeners = RemoteControllerHub.eventListeners
            // The contains check keeps a repeated onCreate from registering the same dispatcher
            // twice.
            if (!remoteListeners.contains(remoteListener)) {
                remoteListeners.add(remoteListener)
            }

            // Adds the DIAL and UPnP TV-device search targets to the SSDP client, each only when
            // absent, so the list holds no duplicates.
            val serviceTypes = SsdpClient.searchTargets
            if (!serviceTypes.contains("urn:dial-multiscreen-org:service:dial:1")) {
                serviceTypes.add("urn:dial-multiscreen-org:service:dial:1")
            }
            if (!serviceTypes.contains("urn:schemas-upnp-org:device:tvdevice:1")) {
                serviceTypes.add("urn:schemas-upnp-org:device:tvdevice:1")
            }

            // Events from the device controller go to the DeviceManager pool; onTerminate sets
            // this back to null before anything else.
            DeviceController.eventBus = DeviceManager.pool
        }

        if (supportedBrands.contains(DeviceBrand.APPLE)) {
            DeviceManager.addDeviceControl(AirPlayController.instance)
            // The built-in AirPlay discovery covers only the APPLE brand.
            AirPlayController.start(this, listOf(DeviceBrand.APPLE))

            val airplayListener = DeviceManager.airplayListener
            AirPlayController.addListener(airplayListener)
            // The AirPlay sender module is optional and loaded by reflection
            try {
                // Reaches the module's Kotlin object through its static INSTANCE field, registers
                // it as a device control, then calls init and addListener on it. Only the three
                // reflection lookup errors are caught; an exception thrown inside init, or a
                // failed cast, leaves onCreate.
                val cls = Class.forName("com.dalvevan.airplay_sender.AirplayController")
                val aic = cls.getDeclaredField("INSTANCE")[null]
                DeviceManager.addDeviceControl(aic as DeviceControlImpl)
                cls.getDeclaredMethod("init", Context::class.java).invoke(aic, this@MirrorApp)
                cls.getDeclaredMethod("addListener", StubHolder::class.java)
                    .invoke(aic, airplayListener)
            } catch (e: ClassNotFoundException) {
                Log.e("UniversalDeviceControl", "AirplayController class not found", e)
            } catch (e: NoSuchMethodException) {
                Log.e("UniversalDeviceControl", "AirplayController method not found", e)
            } catch (e: NoSuchFieldException) {
                Log.e("UniversalDeviceControl", "AirplayController field not found", e)
            }
        }

        // Collects ANDROID_TV and GOOGLE_TV, in that order, from the merged brands. For example,
        // only GOOGLE_TV enabled gives [GOOGLE_TV], and the module is loaded with that list.
        val supportedBrandsMaps = arrayListOf<DeviceBrand>()
        if (supportedBrands.contains(DeviceBrand.ANDROID_TV)) {
            supportedBrandsMaps.add(DeviceBrand.ANDROID_TV)
        }
        if (supportedBrands.contains(DeviceBrand.GOOGLE_TV)) {
            supportedBrandsMaps.add(DeviceBrand.GOOGLE_TV)
        }
        if (supportedBrandsMaps.isNotEmpty()) {
            // The Android TV module is optional and loaded by reflection
            try {
                val cls = Class.forName("com.dalvevan.android_tv.AndroidTVRemoteController")
                val aic = cls.getDeclaredField("INSTANCE")[null]
                DeviceManager.addDeviceControl(aic as DeviceControlImpl)
                // The optional module gets the context and the brand list; the two-argument
                // signature must match exactly, or NoSuchMethodException is logged and the module
                // is skipped.
                cls.getDeclaredMethod("init", Context::class.java, List::class.java)
                    .invoke(aic, this@MirrorApp, supportedBrandsMaps)
                cls.getDeclaredMethod("addListener", StubHolder::class.java)
                    .invoke(aic, DeviceManager.androidTvListener)
            } catch (e: ClassNotFoundException) {
                Log.e("UniversalDeviceControl", "AndroidTVRemoteController class not found", e)
            } catch (e: NoSuchMethodException) {
                Log.e("UniversalDeviceControl", "AndroidTVRemoteController method not found", e)
            } catch (e: NoSuchFieldException) {
                Log.e("UniversalDeviceControl", "AndroidTVRemoteController field not found", e)
            }
        }

        // These two registrations are paired with the removals of the same objects in onTerminate.
        DeviceManager.eventListeners.add(ConnectionStatusCallback.noOpListener)
        AirPlayMirrorController.addEventListener(ConnectionStatusCallback.noOpCallback)

        // A separate preference file for the APPLE_NOT_SHOW flags kept by the connection callback.
        ConnectionStatusCallback.appleNotShowSPUtils = PairingCache(this, "APPLE_NOT_SHOW_SP")

        PrivateDeviceSearchManager.INSTANCE.init(this)

        val analyticsManagerGPInstance: AnalyticsManagerGP? =
            try {
                // Same pattern as the config manager: any failure in the no-argument constructor
                // leaves analytics null.
                val instance = AnalyticsManagerGP::class.java.getConstructor()
                    .newInstance() as AnalyticsManagerGP
                instance
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        MiscUtils.analyticsManager = analyticsManagerGPInstance

        val statisticsPrefs = PairingCache(this, "statistics")
        ConsentManager.spUtils = statisticsPrefs
        // Uses -1 as the default. When SP_LAST_LOGON was never stored, -1 < 0 gives enabled =
        // true; any stored value of 0 or more gives false.
        ConsentManager.enabled = statisticsPrefs.prefs.getInt("SP_LAST_LOGON", -1) < 0

        AppUtils.spUtils = PairingCache(this, "mirror_quality_settings")

        MirrorCaptureManager.mirrorApp = this
        val captureThread = MirrorCaptureManager.captureThread
        // The capture thread follows the same start-once rule, and the handler is built on its
        // looper.
        if (captureThread.state == Thread.State.NEW) captureThread.start()
        MirrorCaptureManager.handler = Handler(captureThread.looper)

        // The list is a constant with one element, so the block below runs on every start.
        val devicesTobeAdded = listOf(DeviceBrand.CHROMECAST)
        if (devicesTobeAdded.isNotEmpty()) {
            val castTypes = CastSessionController.sessionList
            // Cleared before filling, so the session list holds exactly CHROMECAST even after a
            // repeated onCreate.
            castTypes.clear()
            castTypes.addAll(devicesTobeAdded)
            try {
                // The loader error is swallowed, and the rest of the Cast sender setup runs
                // whether or not the library loads.
                System.loadLibrary("sender")
            } catch (ignored: UnsatisfiedLinkError) {
                // The native sender library is optional
            }

            val thread1 = GoogleCastSenderManager.handlerThread
            if (thread1.state == Thread.State.NEW) thread1.start()
            GoogleCastSenderManager.senderHandler = Handler(thread1.looper)

            // The session controller hears sender events through this listener, added once; the
            // session observer also follows connection status.
            val senderListener = CastSessionController.eventHandler
            val senderListeners = GoogleCastSenderManager.listeners
            if (!senderListeners.contains(senderListener)) {
                senderListeners.add(senderListener)
            }

            ConnectionStatusCallback.addListener(CastSessionController.sessionObserver)
        }
        // Set outside the block, so the callback is wired even if the brand list were empty.
        CastSessionController.callback = MirrorManager.INSTANCE

        val devicesToBeAdded = listOf(DeviceBrand.AMAZON)
        if (devicesToBeAdded.isNotEmpty()) {
            val fireTvTypes = FireTvMirrorManager.sessions
            fireTvTypes.clear()
            fireTvTypes.addAll(devicesToBeAdded)
            // The context is assigned before the handler thread exists, so code that later runs on
            // that thread finds it set.
            FlingProjectionManager.appContext = this
            // onTerminate calls quitSafely on this thread, so a terminated one is swapped for a
            // new HandlerThread before start.
            if (FlingProjectionManager.handlerThread.state == Thread.State.TERMINATED) {
                FlingProjectionManager.handlerThread = HandlerThread("fire_tv_mirror_manager")
            }
            val thread = FlingProjectionManager.handlerThread
            if (thread.state == Thread.State.NEW) thread.start()
            FlingProjectionManager.handler = Handler(thread.looper)

            // scheduleTimeout posts stateLiveData (send the play request), disconnect posts
            // sessionLiveData (send the stop request).
            val sessionSource = FlingProjectionManager.stateLiveData
            val sessionObserver = FlingStateObserver(0)
            // switchMap maps each value of the source to a LiveData produced by observer 0;
            // observer 1 watches the result. observeForever keeps the chain active for the whole
            // process without a lifecycle owner.
            val sessionMediator = sessionSource.switchMap { sessionObserver.apply(it) as LiveData<Any> }
            sessionMediator.observeForever(FlingStateObserver(1))

            val playbackSource = FlingProjectionManager.sessionLiveData
            val playbackObserver = FlingStateObserver(2)
            val playbackMediator = playbackSource.switchMap { playbackObserver.apply(it) as LiveData<Any> }
            playbackMediator.observeForever(FlingStateObserver(3))

            // The Fire TV event handler is added at most once; onTerminate removes it and the
            // executor again.
            val senderListener = FireTvMirrorManager.eventHandler
            val flingListeners = FlingProjectionManager.listeners
            if (!flingListeners.contains(senderListener)) {
                flingListeners.add(senderListener)
            }

            ConnectionStatusCallback.addListener(FireTvMirrorManager.executor)
        }
        FireTvMirrorManager.callback = MirrorManager.INSTANCE

        val lgDevices = listOf(DeviceBrand.LG_WEBOS)
        if (lgDevices.isNotEmpty()) {
            val lgTypes = MirrorSessionManager.pendingSessions
            // Cleared then filled with LG_WEBOS, so repeated starts keep a single entry.
            lgTypes.clear()
            lgTypes.addAll(lgDevices)
            MeldeRaServer.app = this
            // The LG receiver page is served by MeldeRaServer on port 8080.
            val settings = MirrorSettings(0)
            settings.app = this
            settings.label = "receiver/mirror.html"
            settings.tag = "receiver"
            MeldeRaServer.settings = settings
            MeldeRaServer.serverPort = 8080
            val thread = MeldeRaServer.handlerThread
            if (thread.state == Thread.State.NEW) thread.start()
            MeldeRaServer.handler = Handler(thread.looper)

            // The LG session manager hears server events once, and its dispatch queue also follows
            // connection status.
            val senderListener = MirrorSessionManager.eventDispatcher
            val serverListeners = MeldeRaServer.listeners
            if (!serverListeners.contains(senderListener)) {
                serverListeners.add(senderListener)
            }

            ConnectionStatusCallback.addListener(MirrorSessionManager.dispatchQueue)
        }
        // All three mirroring paths report to the same MirrorManager.INSTANCE.
        MirrorSessionManager.listener = MirrorManager.INSTANCE

        // Receives the English app name computed above; resetCallback runs only after initialize.
        AirPlaySessionManager.initialize(
            this,
            listOf(DeviceBrand.APPLE),
            englishAppName
        )
        AirPlaySessionManager.resetCallback()

        // One app-update client is kept for the whole process in ClientHolder.
        ClientHolder.client = AppUpdateManagerFactory.create(this)

        ConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The name packageName + "_preferences" is the file the default shared preferences use, so
        // the consent code reads the same store as the settings screens.
        ConsentManager.sharedPrefs = getSharedPreferences(
            packageName + "_preferences",
            MODE_PRIVATE
        )

        val onFetchResultHandler = FetchResultHandler(0)
        // The first fetch listener is registered before billing exists; the second one is
        // registered after the billing listeners are attached.
        RemoteConfigHolder.configManager?.registerOnFetchResultListener(onFetchResultHandler)

        // One-time product ids for ad removal; the subscription list is empty.
        val skuIds = arrayOf(
            "com.dalvevan.miracast.remove.ad.default",
            "com.dalvevan.miracast.remove.ad.1",
            "com.dalvevan.miracast.remove.ad.2"
        )
        val subscriptionIds = arrayOf<String>()
        val googlePayKey = getString(R.string.no_trans_string_key_for_google_pay)
        val billingRepo: IAPManagerBase? =
            try {
                // The billing repository is built by reflection with the context, the two id
                // arrays and the key; if that fails, AppGlobals.iapManager is null.
                val instance = IAPManagerBase::class.java.getConstructor(
                    Context::class.java,
                    Array<String>::class.java,
                    Array<String>::class.java,
                    String::class.java
                ).newInstance(this, skuIds, subscriptionIds, googlePayKey) as IAPManagerBase
                instance
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        AppGlobals.iapManager = billingRepo

        val productLoadCallback = AdRemoval.lock
        val repo = AppGlobals.iapManager
        // The ad-removal lock listens for product results only when a repository exists, and it is
        // added only once.
        if (repo != null) {
            val listeners = repo.listeners
            if (!listeners.contains(productLoadCallback)) {
                listeners.add(productLoadCallback)
            }
        }

        val secondFetchHandler = FetchResultHandler(1)
        RemoteConfigHolder.configManager?.registerOnFetchResultListener(secondFetchHandler)

        // On Firebase Test Lab devices this system setting reads "true". Then vipDisabled is true
        // and ads are off; otherwise ads are on unless ad removal is recorded.
        val isTestLab = Settings.System.getString(contentResolver, "firebase.test.lab") == "true"
        AdManager.vipDisabled = isTestLab
        AdManager.adsEnabled = !isTestLab && !AdRemoval.isAdRemoved()

        // Interstitial Ad
        if (!InterstitialAdManager.connectAdInitialized) {
            InterstitialAdManager.connectAdInitialized = true
            InterstitialAdManager.logInfo("start Init Connect InterstitialAd")
            val connectHandler = MirrorAdHandler(7)
            AdManager.connectInterstitial.listener = connectHandler
        }

        if (!InterstitialAdManager.mirrorEndAdInitialized) {
            InterstitialAdManager.mirrorEndAdInitialized = true
            InterstitialAdManager.logInfo("start Init MirrorEnd InterstitialAd")
            val mirrorEndHandler = MirrorAdHandler(8)
            AdManager.mirrorEndInterstitial.listener = mirrorEndHandler
        }

        if (!InterstitialAdManager.enterSettingAdInitialized) {
            InterstitialAdManager.enterSettingAdInitialized = true
            InterstitialAdManager.logInfo("start Init EnterSetting InterstitialAd")
            val enterSettingHandler = DeviceCallbacks()
            AdManager.enterSettingInterstitial.listener = enterSettingHandler
        }

        // The ad status listener joins the ad-removal listeners only when it is not already
        // present.
        val adStatusListener = AdStatusEventListener()
        val adRemovalListeners = AdRemoval.listeners
        if (!adRemovalListeners.contains(adStatusListener)) {
            adRemovalListeners.add(adStatusListener)
        }

        // Rate Utils
        val thread = RateUtils.handlerThread
        // The rate handler is built on this thread's looper, and the launch task is posted to it,
        // so the task runs off the main thread.
        if (thread.state == Thread.State.NEW) thread.start()

        val rateHandler = Handler(thread.looper)
        RateUtils.handler = rateHandler

        val launch = androidx.activity.BackgroundTargetTask(this, 4)
        rateHandler.post(launch)
    }

    /**
     * Android calls onTerminate only in emulated processes. It reverses the onCreate wiring:
     * controllers are detached, listeners removed and threads quit.
     */
    override fun onTerminate() {
        super.onTerminate()
        // The event bus is cleared first, so events raised during the stops below are not
        // delivered to the DeviceManager pool.
        DeviceController.eventBus = null
        DiscoveryController(this).stop()
        InstallDiscoveryController(this).stop()

        val remoteListener = DeviceController.dispatcher
        val remoteListeners = RemoteControllerHub.eventListeners
        if (remoteListeners.contains(remoteListener)) {
            remoteListeners.remove(remoteListener)
        }
        // Pending work is dropped before the looper quits; onCreate later sees the thread
        // TERMINATED and creates a new one.
        RemoteControllerHub.workHandler.removeCallbacksAndMessages(null)
        RemoteControllerHub.workerThread.looper.quit()

        // The listener is removed before the ConnectSDK DiscoveryManager is destroyed; getInstance
        // may return null, and then the removal is skipped.
        DiscoveryManager.getInstance()?.removeListener(ConnectControlImpl.discoveryListener)
        DiscoveryManager.destroy()

        val connectedDevices = ConnectControlImpl.devicesByIp as MutableMap<String, DeviceHolder>
        // Each connected device is disconnected and loses the shared listener before the map is
        // emptied.
        for ((_, connected) in connectedDevices) {
            connected.device.disconnect()
            connected.device.removeListener(ConnectControlImpl.deviceListener)
        }
        connectedDevices.clear()

        val networkListener = DeviceManager.networkListener
        // The listener is removed while holding the monitor of NetworkMonitor.INSTANCE, so the
        // removal does not overlap other code that locks the same object.
        synchronized(NetworkMonitor.INSTANCE) {
            NetworkMonitor.listeners.remove(networkListener)
        }
        // The callback and receiver are unregistered here, matching the two registrations made in
        // onCreate.
        NetworkMonitor.connectivityManager?.unregisterNetworkCallback(NetworkMonitor.networkCallback)
        unregisterReceiver(NetworkMonitor.wifiReceiver)

        val chromecastListener = DeviceManager.castListener
        val castListeners = CastDeviceRegistry.listeners
        if (castListeners.contains(chromecastListener)) {
            castListeners.remove(chromecastListener)
        }
        MainThreadUtils.post(SdkStartupRunner(8))

        // Undoes the two no-op listener registrations made in onCreate.
        DeviceManager.eventListeners.remove(ConnectionStatusCallback.noOpListener)
        AirPlayMirrorController.removeEventListener(ConnectionStatusCallback.noOpCallback)

        // The projection is disconnected before its thread quits. quitSafely lets messages already
        // due run first.
        FlingProjectionManager.instance.disconnect()
        FlingProjectionManager.handlerThread.quitSafely()
        val fireTvListener = FireTvMirrorManager.eventHandler
        val flingListeners = FlingProjectionManager.listeners
        if (flingListeners.contains(fireTvListener)) {
            flingListeners.remove(fireTvListener)
        }
        ConnectionStatusCallback.listeners.remove(FireTvMirrorManager.executor)
        // Clearing the session list lets the next onCreate start from an empty list.
        FireTvMirrorManager.sessions.clear()

        MeldeRaServer.stop()
        MeldeRaServer.stop()
        val lgListener = MirrorSessionManager.eventDispatcher
        val serverListeners = MeldeRaServer.listeners
        if (serverListeners.contains(lgListener)) {
            serverListeners.remove(lgListener)
        }

        // The shared session maps are emptied last, after every path that reports into them has
        // been detached.
        MirrorManager.sessionStates.clear()
        MirrorManager.mirrorSessionMap.clear()
    }

    companion object {
        /**
         * A static field for Java callers, set by the init block and nullable until the
         * Application has been constructed.
         */
        @JvmField
        var instance: MirrorApp? = null
    }
}
