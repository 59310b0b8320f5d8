/*
 * Runs the sender's home screen: a splash phase, then the home page with the mirror button, a
 * connection indicator, a banner or home native ad, and an exit overlay with its own native ad.
 * onCreate wires views, consent, ad setup and view-model observers, and uses hasInitialized to
 * decide whether the splash is skipped. On first window focus, onWindowFocusChanged logs open-app
 * analytics, counts marker folders under Music/.VERS and preloads interstitials, then either waits
 * for an app-open ad or hides the splash and calls startInitEventsAfterSplash. Native ads come
 * from NativeAdManager's cache or a new request and are bound to a portrait or standard layout
 * chosen by media aspect ratio. The static flags and screen names are shared with other code, and
 * both reload timers are cancelled in onStop and onDestroy.
 */
package com.dalvevan.mirror.sender.ui;

import androidx.core.content.res.ResourcesCompat;

import insets.InsetsControllerApi20;
import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;

import viewmodel.ViewModelInit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.view.LoadingAnimationWrapper;
import com.dalvevan.mirror.sender.utils.PrivateDeviceSearchManager;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import mirror.SyncTask;
import mirror.MirrorCallbacks;

import ad.manager.AdManager;
import ad.manager.ActionCountDownTimer;
import ad.manager.AppOpenAdManager;
import ad.manager.InterstitialAdManager;
import ad.manager.NativeAdManager;

import app.mirror.connect.DeviceConnectionManager;

import action.ActionManager;
import action.Action;
import action.Priority;

import app.mirror.ui.BaseMirrorActivity;
import app.mirror.ui.MainClickListener2;
import app.mirror.ui.MainActivityCallback;
import app.mirror.ui.MainClickListener;
import app.mirror.ui.PreferenceChangeListener;
import app.mirror.ui.ReloadCountDownTimer;
import app.mirror.ui.AdLoadedCallback;
import app.mirror.ui.ReloadAfterUpdateCallback;
import app.mirror.ui.UpdateBannerAnimListener;
import app.mirror.ui.UpdateResultHandler;

import app.consent.MirrorHelper;
import app.consent.ConsentPopAction;
import app.consent.DeviceUtils;
import folder.FolderResult;
import app.consent.InAppUpdateListener;

import app.mirror.nativead.MirrorNativeAdViewModel;

import app.mirror.device.DeviceInfo;
import app.mirror.device.ConnectionStatus;


import app.support.AppUtils;
import kotlin.LazyKt;

import app.ui.ActivityTracker;

import ads.AppOpenState;

import app.mirror.ui.ActivityFunction;
import app.compat.MiscUtils;
import com.google.android.play.core.appupdate.AppUpdateManager;
import globals.ClientHolder;

import events.EventParam;
import kotlin.Lazy;

import log.ViewAnimKt;
import insets.InsetsController;


import common.AppSettings;

import app.mirror.ads.MirrorAdHandler;



import app.network.MainThreadUtils;


import app.mirror.common.AdRemoval;

import kotlin.text.StringsKt;


import remote.common.firebase.admob.BannerAdView;
import config.RemoteConfigHolder;
import app.fetch.FetchClient;

public final class MainActivity extends BaseMirrorActivity {
    /**
     * Static, so it outlives a single activity instance within the process. onCreate resets it
     * from the saved bundle, the notification extra can set it, and first window focus sets it. It
     * gates the banner refresh in onResume and the home native ad in onStart, and
     * onSaveInstanceState saves it.
     */
    public static boolean hasInitialized = false;
    /**
     * True from onCreate until onDestroy; static so it can be read without holding the activity.
     */
    public static boolean isCreated = false;
    /**
     * Both names are set in onCreate. NativeAdManager.currentScreenName holds one or the other to tell
     * the home page from the exit overlay.
     */
    public static String exitActivityName = "";
    public static String activityName = "";
    /**
     * The same final instance is added to the inherited listeners list in onCreate (portrait only)
     * and removed in onDestroy, so both calls match on identity.
     */
    public final UpdateResultHandler eventHandler = new UpdateResultHandler();
    /**
     * The view model is built on the first getValue. Many methods call getViewModel and drop the
     * result, which only makes sure it exists before static managers are read.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInit(this, 3));
    /**
     * Set in onCreate. onStart and onStop register and unregister prefsChangeListener on it, and
     * reportDeferredDeepLink reads its "deeplink" key.
     */
    public SharedPreferences deeplinkPrefs;
    public PreferenceChangeListener prefsChangeListener;
    /**
     * False until startInitEventsAfterSplash runs. Until then onBackPressed returns at once, so
     * back does nothing during the splash.
     */
    public boolean isInitEventsStarted;
    /**
     * Maps a boxed view id to its View. It is filled lazily by findCachedViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Null when no home reload timer is pending. startHomeAdTimer cancels any old one before it
     * stores a new one.
     */
    public ReloadCountDownTimer homeAdTimer;
    /**
     * Null when no exit reload timer is pending. It is started with 30 s after a cached exit ad is
     * bound.
     */
    public ReloadCountDownTimer exitAdTimer;
    public int homeNativeShowCount = 0;
    /**
     * isExitNativeAdEnabled offers the exit ad only while this is below 4.
     */
    public int exitNativeShowCount = 0;
    /**
     * Countdown started while the splash waits for an app-open ad. destroySplash cancels it and
     * sets it to null.
     */
    public ActionCountDownTimer splashTimer;
    /**
     * Keeps the value from the last bound home ad, so updateMirrorButtonMargins restores the same
     * wrapper when it reruns in onStart.
     */
    public boolean isPortraitNativeAd;
    /**
     * Epoch millis of the last back press that took the toast path. It starts at 0, so the first
     * press with the exit ad disabled always shows the toast instead of exiting.
     */
    public long lastBackPressTime;
    /**
     * Registered with the update manager in startInitEventsAfterSplash and unregistered in
     * onDestroy.
     */
    private InAppUpdateListener updateListener;

    public MainActivity() {
    }

    /**
     * A null preferences object and a missing or null value both report an empty deeplink, so the
     * event is logged every time. Called from onStart.
     */
    public static void reportDeferredDeepLink(SharedPreferences preferences) {
        String deepLink = "";
        if (preferences != null) {
            String stored = preferences.getString("deeplink", "");
            if (stored != null) {
                deepLink = stored;
            }
        }
        DeviceUtils.logEvent("test_ads_group_app_information",
                MiscUtils.bundleOf(new EventParam("deeplink", deepLink)));
    }

    /**
     * Takes from the same NativeAdManager cache that showCachedHomeNativeAd uses. If an ad is
     * cached, it binds it to the exit overlay, starts the exit reload timer and returns true.
     * Otherwise it does nothing and returns false, so onBackPressed requests a new ad.
     */
    public final boolean showCachedExitNativeAd() {
        getViewModel();
        NativeAd cachedAd = NativeAdManager.getCurrentNativeAd();
        if (cachedAd != null) {
            DeviceUtils.logEvent("native_exit_device_user_trigger", null);
            MirrorHelper.logDebug("has cached native: " + cachedAd.hashCode());
            bindExitNativeAd(cachedAd);
            // 30000 ms, so the exit reload timer runs for 30 seconds after a cached ad is shown.
            startExitAdTimer(30000L);
            return true;
        }
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * The first lookup of an id goes through findViewById. Only a non-null result is cached, so a
     * lookup that misses is retried on the next call. The return can be null, and callers cast and
     * use it directly.
     */
    public final View findCachedViewById(int viewCacheId) {
        LinkedHashMap viewCacheExistingView = this.viewCache;
        View cachedCompactView = (View) viewCacheExistingView.get(viewCacheId);
        if (cachedCompactView == null) {
            View filledViewMap = findViewById(viewCacheId);
            if (filledViewMap != null) {
                viewCacheExistingView.put(viewCacheId, filledViewMap);
            }
            cachedCompactView = filledViewMap;
        }

        return cachedCompactView;
    }

    /**
     * Returns false without touching the cache when the home native ad is switched off in
     * AdManager. Once a cached ad is handed to bindHomeNativeAd it returns true, even if that
     * method then stops early because isHomeNativeAdEnabled is false.
     */
    public final boolean showCachedHomeNativeAd() {
        getViewModel();
        if (!AdManager.isHomeNativeEnabled()) {
            return false;
        }
        getViewModel();
        NativeAd cachedAd = NativeAdManager.getCurrentNativeAd();
        if (cachedAd != null) {
            MirrorHelper.logDebug("has cached native: " + cachedAd.hashCode());
            DeviceUtils.logEvent("home_page_user_trigger", null);
            bindHomeNativeAd(cachedAd);
            return true;
        }
        return false;
    }

    /**
     * The trigger event is logged whenever ads are on and the remote flag is set. The request
     * itself also needs isExitNativeAdEnabled, which adds the search-running check and the two
     * limits of 4. The from text is used only in the debug log.
     */
    public final void loadExitNativeAd(String from) {
        getViewModel();
        boolean configEnabled = false;
        if (AdManager.adsEnabled) {
            FetchClient config = RemoteConfigHolder.configManager;
            configEnabled = config != null && config.getBoolean("miracast_enable_exit_app_native_ad");
        }
        // Example: flag on but exitNativeShowCount at 4 logs the trigger event but sends no
        // request.
        if (configEnabled) {
            DeviceUtils.logEvent("native_exit_device_user_trigger", null);
        }
        if (isExitNativeAdEnabled()) {
            MirrorHelper.logDebug("\n" + from + " trigger load");
            getViewModel();
            NativeAdManager.requestNativeAd2(this);
        }
    }

    /**
     * Mirrors loadExitNativeAd for the home page. The event depends only on AdManager's flag,
     * while the request goes through requestNativeAd1 and needs search running and fewer than 4
     * failures.
     */
    public final void loadHomeNativeAd(String from) {
        getViewModel();
        if (AdManager.isHomeNativeEnabled()) {
            DeviceUtils.logEvent("home_page_user_trigger", null);
        }
        if (isHomeNativeAdEnabled()) {
            MirrorHelper.logDebug("\n" + from + " trigger load");
            getViewModel();
            NativeAdManager.requestNativeAd1(this);
        }
    }

    /**
     * Can be called when no timer exists. The field is null afterwards in every case.
     */
    public final void cancelHomeAdTimer() {
        CountDownTimer timer = homeAdTimer;
        if (timer != null) {
            timer.cancel();
        }
        homeAdTimer = null;
    }

    /**
     * Same as cancelHomeAdTimer for the exit overlay's timer.
     */
    public final void cancelExitAdTimer() {
        CountDownTimer timer = exitAdTimer;
        if (timer != null) {
            timer.cancel();
        }
        exitAdTimer = null;
    }

    /**
     * Called by hideSplashScreen, onDestroy and first window focus. The log shows whether a splash
     * countdown was still pending.
     */
    public final void destroySplash(String from) {
        MirrorHelper.logInfo("Destroy Splash from= " + from + " with " + (splashTimer != null));
        CountDownTimer timer = splashTimer;
        if (timer != null) {
            timer.cancel();
        }
        splashTimer = null;
    }

    /**
     * Disconnects the current device if one is set, passing false as the second argument. The
     * posted task runs on the main handler 300 ms later.
     */
    public final void exitApp() {
        getViewModel();
        DeviceConnectionManager connectionManager = DeviceConnectionManager.INSTANCE;
        DeviceInfo currentDevice = DeviceConnectionManager.currentDevice;
        if (currentDevice != null) {
            connectionManager.disconnectDevice(currentDevice, false);
        }
        // Prebuilt task with argument 13, posted below.
        com.applovin.impl.sdk.NoArgTask finishTask = new com.applovin.impl.sdk.NoArgTask(13);
        MainThreadUtils.mainHandler.postDelayed(finishTask, 300L);
    }

    /**
     * Clears the two static hooks that onWindowFocusChanged gives AppOpenAdManager, and stops the
     * splash countdown. It then switches the system bars to the home-page look and fades the
     * splash out.
     */
    public final void hideSplashScreen() {
        AppOpenAdManager.interstitialCallback = null;
        AppOpenAdManager.settingsModel = null;
        destroySplash("hide Splash Screen");
        Window secureWindow = getWindow();
        View decorView = getWindow().getDecorView();
        int secureSdk = Build.VERSION.SDK_INT;
        InsetsController insetsController;
        // API 30 and up use the window's own insets controller. API 26–29 and anything older use
        // two separate window and decor-view wrappers. Example: API 28 gets the Api26 variant.
        if (secureSdk >= 30) {
            InsetsControllerApi30 api30Controller = new InsetsControllerApi30(secureWindow.getInsetsController());
            insetsController = api30Controller;
            api30Controller.window = secureWindow;
        } else {
            insetsController = secureSdk >= 26
                    ? new InsetsControllerApi26(secureWindow, decorView)
                    : new InsetsControllerApi20(secureWindow, decorView);
        }

        // The splash setup in onCreate passes false to the same two calls, so the bars change look
        // when the splash goes.
        insetsController.setStatusBarLight(true);
        insetsController.setNavigationBarLight(true);
        Window secureWindow2 = getWindow();
        if (secureWindow2 != null) {
            Resources secureResources = getResources();
            // Transparent navigation bar from API 26, black below it. The colour is resolved with
            // no theme.
            int secureColor = secureSdk >= 26 ? R.color.transparent : R.color.black;
            secureWindow2.setNavigationBarColor(ResourcesCompat.getColor(secureResources, secureColor, (Resources.Theme) null));
        }

        // Read before the fade starts, so enter_home_page is logged here only on the
        // splash-to-home transition. onResume logs it when the splash is already GONE.
        if (((ConstraintLayout) findCachedViewById(R.id.splash_content)).getVisibility() == View.VISIBLE) {
            DeviceUtils.logEvent("enter_home_page", null);
        }

        ConstraintLayout secureSplashContent = (ConstraintLayout) findCachedViewById(R.id.splash_content);
        ViewAnimKt.fade(secureSplashContent, false, 500L);
        SyncTask afterHideTask = new SyncTask(1);
        // The 500 ms delay matches the fade length above, so the posted task runs when the fade
        // should be finished.
        MainThreadUtils.mainHandler.postDelayed(afterHideTask, 500L);
    }

    /**
     * Cast is needed because the Lazy field is raw.
     */
    public final MirrorNativeAdViewModel getViewModel() {
        return (MirrorNativeAdViewModel) viewModelLazy.getValue();
    }

    /**
     * A banner is shown only when ads are on, the remote banner flag is set, the home native ad is
     * off and device search is running, so this check never picks a banner while the home native
     * ad is on. Example: flag on and home native on gives false.
     */
    public final boolean isBannerAdEnabled() {
        boolean configEnabled = false;
        if (AdManager.adsEnabled) {
            FetchClient config = RemoteConfigHolder.configManager;
            configEnabled = config != null && config.getBoolean("miracast_enable_home_page_banner_ad");
        }
        // A missing remote config manager counts as a disabled flag.
        if (configEnabled && !AdManager.isHomeNativeEnabled()) {
            getViewModel();
            if (DeviceConnectionManager.isSearchRunning()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called with (true, false) when onCreate skips the splash, and with (true, true) when first
     * focus finds app-open ads disabled. It refreshes the banner, shows or loads the home native
     * ad, starts the private SSDP search manager, and checks for an app update at most once per
     * process.
     */
    public final void startInitEventsAfterSplash(boolean showBanner, boolean checkUpdate) {
        MirrorHelper.logInfo("start Init Events After Splash Gone, Banner= " + showBanner + ", checkUpdate= " + checkUpdate);
        if (showBanner) {
            updateBannerAdView();
        }
        getViewModel();
        // A cached ad is used first, and a network request is made only when none was bound.
        if (DeviceConnectionManager.isSearchRunning() && !showCachedHomeNativeAd()) {
            loadHomeNativeAd("enter home page");
        }
        // Setting this flag is what lets onBackPressed start handling back presses.
        isInitEventsStarted = true;
        PrivateDeviceSearchManager.INSTANCE.startInitPrivateSSDPSearchManager();
        // The process-wide flag is set before the request, so a later call never asks again even
        // if this request fails.
        if (checkUpdate && !ClientHolder.updateChecked) {
            ClientHolder.updateChecked = true;
            AppUpdateManager updateClient = ClientHolder.client;
            if (updateClient != null) {
                Task task = updateClient.getAppUpdateInfo();
                if (task != null) {
                    Task successTask = task.addOnSuccessListener(new MainActivityCallback(this, 7));
                    if (successTask != null) {
                        successTask.addOnFailureListener(new MirrorCallbacks(4));
                    }
                }
            }
            // The client is read again for the listener, separately from the info request.
            AppUpdateManager listenerClient = ClientHolder.client;
            if (listenerClient != null) {
                updateListener = new InAppUpdateListener(this);
                // The listener is registered even when the update request failed.
                listenerClient.registerListener(updateListener);
            }
        }
    }

    /**
     * Needs AdManager's home-native flag and a running device search, and also the failure limit
     * noted inside.
     */
    public final boolean isHomeNativeAdEnabled() {
        getViewModel();
        if (AdManager.isHomeNativeEnabled()) {
            getViewModel();
            // Stops once NativeAdManager.nativeAdFailCount reaches 4.
            if (DeviceConnectionManager.isSearchRunning() && NativeAdManager.nativeAdFailCount < 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs ads on, the remote exit flag, a running search, fewer than 4 exit shows and fewer than
     * 4 native failures. Example: shows 3 and failures 0 gives true; shows 4 gives false.
     */
    public final boolean isExitNativeAdEnabled() {
        getViewModel();
        boolean configEnabled = false;
        if (AdManager.adsEnabled) {
            FetchClient config = RemoteConfigHolder.configManager;
            configEnabled = config != null && config.getBoolean("miracast_enable_exit_app_native_ad");
        }
        if (configEnabled) {
            getViewModel();
            // Both counters are compared with strict less-than, so the value 4 already blocks.
            if (DeviceConnectionManager.isSearchRunning() && exitNativeShowCount < 4 && NativeAdManager.nativeAdFailCount < 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slides the update banner vertically: Y translation 0 shows it, 400 px pushes it down. It
     * keeps the current X and runs for 400 ms. It does nothing after the activity is destroyed or
     * finishing, or when the view is missing. onCreate calls it with false so the banner starts
     * hidden.
     */
    public final void showUpdateDownloadFinish(boolean show) {
        if (!isDestroyed() && !isFinishing()
                && (ConstraintLayout) findCachedViewById(R.id.app_update_download_finish_content) != null) {
            ConstraintLayout downloadFinishContent = (ConstraintLayout) findCachedViewById(R.id.app_update_download_finish_content);
            ViewAnimKt.animateTranslation(
                    downloadFinishContent,
                    downloadFinishContent.getTranslationX(),
                    downloadFinishContent.getTranslationY(),
                    downloadFinishContent.getTranslationX(),
                    show ? 0.0F : 400.0F,
                    400L,
                    new UpdateBannerAnimListener(show, this));
        }
    }

    /**
     * Run from onCreate only when the navigation bar height is known, that is above 0. It
     * recomputes the mirror button and home ad margins, raises the update banner by the bar
     * height, and pads the exit overlay.
     */
    public final void adjustUpdateAndNativeMargins() {
        updateMirrorButtonMargins();
        ViewGroup.LayoutParams layoutParams = ((ConstraintLayout) findCachedViewById(R.id.app_update_download_finish_content))
                .getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.bottomMargin = AppSettings.navigationBarHeight;
            ((ConstraintLayout) findCachedViewById(R.id.app_update_download_finish_content)).setLayoutParams(layoutParams);
        }
        View exitNativeContent = findCachedViewById(R.id.main_exit_native_content);
        // Bottom padding is the bar height less 10 dp. Example: a 48 px bar with dp_10 at 30 px
        // gives 18 px.
        exitNativeContent.setPadding(0, 0, 0,
                AppSettings.navigationBarHeight - (int) getResources().getDimension(R.dimen.dp_10));
    }

    /**
     * Shows the wrapper and loads a banner into the embedded AdView, or hides the wrapper with
     * GONE when isBannerAdEnabled is false.
     */
    public final void updateBannerAdView() {
        if (isBannerAdEnabled()) {
            ((LoadingAnimationWrapper) findCachedViewById(R.id.main_banner_wrapper)).setVisibility(View.VISIBLE);
            MirrorAdHandler.loadBanner(AdManager.adCacheOne,
                    ((BannerAdView) findCachedViewById(R.id.main_bannerAdView)).getAdView(), new ActivityFunction(this, 1));
            ViewGroup.LayoutParams layoutParams = ((BannerAdView) findCachedViewById(R.id.main_bannerAdView)).getLayoutParams();
            AdSize adSize = ((BannerAdView) findCachedViewById(R.id.main_bannerAdView)).getAdView().getAdSize();
            // Uses the ad size's pixel height when the AdView already has a size, and WRAP_CONTENT
            // otherwise. The params object is changed in place.
            layoutParams.height = adSize != null ? adSize.getHeightInPixels(this) : ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            ((LoadingAnimationWrapper) findCachedViewById(R.id.main_banner_wrapper)).setVisibility(View.GONE);
        }
    }

    /**
     * Marks the status icon as selected when any device is connected.
     */
    public final void updateConnectStatus() {
        ImageView connectStatus = (ImageView) findCachedViewById(R.id.main_connect_status);
        getViewModel();
        DeviceInfo connectedDevice = DeviceConnectionManager.currentDevice;
        ConnectionStatus connected = ConnectionStatus.CONNECTED;
        boolean isConnected;
        // A current device that is not CONNECTED still counts when another device is. Example: the
        // current device is connecting and a second one is connected, so the icon is selected.
        if (connectedDevice == null || connected != connectedDevice.status) {
            isConnected = !DeviceConnectionManager.INSTANCE.getDevicesByState(connected).isEmpty();
        } else {
            isConnected = true;
        }
        connectStatus.setSelected(isConnected);
    }

    /**
     * Fills the home native ad view from the given ad. Each asset view is registered with the
     * NativeAdView before setNativeAd, and the ad is then released back to NativeAdManager.
     */
    public final void bindHomeNativeAd(NativeAd ad) {
        LoadingAnimationWrapper wrapper = (LoadingAnimationWrapper) findCachedViewById(R.id.home_native_wrapper);
        wrapper.stopAnimation(true);
        LoadingAnimationWrapper portraitWrapper = (LoadingAnimationWrapper) findCachedViewById(R.id.home_native_wrapper_portrait);
        portraitWrapper.stopAnimation(true);
        // Both loading animations are stopped first, so neither keeps running when this early
        // return is taken.
        if (!isHomeNativeAdEnabled()) {
            return;
        }
        if (((NativeAdView) findCachedViewById(R.id.home_native_ad)).getVisibility() != View.VISIBLE) {
            ((NativeAdView) findCachedViewById(R.id.home_native_ad)).setVisibility(View.VISIBLE);
        }
        MediaContent mediaContent = ad.getMediaContent();
        // True when the media aspect ratio is above 1.0. Ads without media count as ratio 0 and
        // use the standard layout. updateMirrorButtonMargins reads this later to choose a wrapper.
        isPortraitNativeAd = (mediaContent != null ? mediaContent.getAspectRatio() : 0.0F) > 1.0F;
        MediaContent ratioContent = ad.getMediaContent();
        MirrorHelper.logDebug("home consume nativeAd: " + ad.hashCode() + ", Ratio = "
                + (ratioContent != null ? Float.valueOf(ratioContent.getAspectRatio()) : null));
        // Example: 16:9 media has ratio 1.78 and selects the views with the _portrait suffix. A
        // square ratio of 1.0 keeps the standard views.
        if (isPortraitNativeAd) {
            ((LoadingAnimationWrapper) findCachedViewById(R.id.home_native_wrapper)).setVisibility(View.GONE);
            ((LoadingAnimationWrapper) findCachedViewById(R.id.home_native_wrapper_portrait)).setVisibility(View.VISIBLE);
            ((TextView) findCachedViewById(R.id.home_native_ad_action_portrait)).setEnabled(true);
            ((TextView) findCachedViewById(R.id.home_native_ad_action_portrait))
                    .setText(getString(R.string.no_trans_string_install));
            ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                    .setCallToActionView((TextView) findCachedViewById(R.id.home_native_ad_action_portrait));
            // The icon falls back to the first entry of getImages. With neither available, no icon
            // view is registered and the view keeps its previous drawable.
            NativeAd.Image icon = ad.getIcon();
            if ((icon != null ? icon.getDrawable() : null) != null) {
                ImageView iconView = (ImageView) findCachedViewById(R.id.home_iv_ad_icon_portrait);
                NativeAd.Image adIcon = ad.getIcon();
                iconView.setImageDrawable(adIcon != null ? adIcon.getDrawable() : null);
                ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                        .setIconView((ImageView) findCachedViewById(R.id.home_iv_ad_icon_portrait));
            } else if (ad.getImages().size() > 0) {
                ((ImageView) findCachedViewById(R.id.home_iv_ad_icon_portrait))
                        .setImageDrawable(ad.getImages().get(0).getDrawable());
                ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                        .setIconView((ImageView) findCachedViewById(R.id.home_iv_ad_icon_portrait));
            }
            ((MediaView) findCachedViewById(R.id.home_native_media_view_portrait)).setMediaContent(ad.getMediaContent());
            ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                    .setMediaView((MediaView) findCachedViewById(R.id.home_native_media_view_portrait));
            ((TextView) findCachedViewById(R.id.home_native_ad_title_portrait)).setText(ad.getHeadline());
            ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                    .setHeadlineView((TextView) findCachedViewById(R.id.home_native_ad_title_portrait));
            ((TextView) findCachedViewById(R.id.home_native_ad_info_portrait)).setText(ad.getBody());
            ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                    .setBodyView((TextView) findCachedViewById(R.id.home_native_ad_info_portrait));
            ((NativeAdView) findCachedViewById(R.id.home_native_ad)).setNativeAd(ad);
        } else {
            ((LoadingAnimationWrapper) findCachedViewById(R.id.home_native_wrapper)).setVisibility(View.VISIBLE);
            ((LoadingAnimationWrapper) findCachedViewById(R.id.home_native_wrapper_portrait)).setVisibility(View.GONE);
            ((TextView) findCachedViewById(R.id.home_native_ad_action)).setEnabled(true);
            ((TextView) findCachedViewById(R.id.home_native_ad_action)).setText(getString(R.string.no_trans_string_install));
            ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                    .setCallToActionView((TextView) findCachedViewById(R.id.home_native_ad_action));
            // Unlike the portrait branch, the standard layout sets no body text or body view.
            NativeAd.Image icon = ad.getIcon();
            if ((icon != null ? icon.getDrawable() : null) != null) {
                ImageView iconView = (ImageView) findCachedViewById(R.id.home_iv_ad_icon);
                NativeAd.Image adIcon = ad.getIcon();
                iconView.setImageDrawable(adIcon != null ? adIcon.getDrawable() : null);
                ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                        .setIconView((ImageView) findCachedViewById(R.id.home_iv_ad_icon));
            } else if (ad.getImages().size() > 0) {
                ((ImageView) findCachedViewById(R.id.home_iv_ad_icon))
                        .setImageDrawable(ad.getImages().get(0).getDrawable());
                ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                        .setIconView((ImageView) findCachedViewById(R.id.home_iv_ad_icon));
            }
            ((MediaView) findCachedViewById(R.id.home_native_media_view)).setMediaContent(ad.getMediaContent());
            ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                    .setMediaView((MediaView) findCachedViewById(R.id.home_native_media_view));
            ((TextView) findCachedViewById(R.id.home_native_ad_title)).setText(ad.getHeadline());
            ((NativeAdView) findCachedViewById(R.id.home_native_ad))
                    .setHeadlineView((TextView) findCachedViewById(R.id.home_native_ad_title));
            ((NativeAdView) findCachedViewById(R.id.home_native_ad)).setNativeAd(ad);
        }
        // Runs after setNativeAd in both branches, so the ad is released only once it has been
        // attached to the view.
        getViewModel();
        NativeAdManager.releaseNativeAd(ad);
    }

    /**
     * Unlike bindHomeNativeAd, there is no enabled check here. Any ad passed in is bound to the
     * exit overlay and then released to NativeAdManager.
     */
    public final void bindExitNativeAd(NativeAd ad) {
        LoadingAnimationWrapper wrapper = (LoadingAnimationWrapper) findCachedViewById(R.id.main_native_wrapper);
        wrapper.stopAnimation(true);
        LoadingAnimationWrapper portraitWrapper = (LoadingAnimationWrapper) findCachedViewById(R.id.main_native_wrapper_portrait);
        portraitWrapper.stopAnimation(true);
        MediaContent mediaContent = ad.getMediaContent();
        // Same rule as the home ad: a ratio above 1.0 selects the _portrait views, and missing
        // media counts as 0.
        boolean isWideMedia = (mediaContent != null ? mediaContent.getAspectRatio() : 0.0F) > 1.0F;
        MediaContent ratioContent = ad.getMediaContent();
        MirrorHelper.logDebug("exit consume nativeAd: " + ad.hashCode() + ", Ratio = "
                + (ratioContent != null ? Float.valueOf(ratioContent.getAspectRatio()) : null));
        // Only the standard branch below shows the main_tv_ad label and adjusts the title and
        // content margins.
        if (isWideMedia) {
            ((LoadingAnimationWrapper) findCachedViewById(R.id.main_native_wrapper_portrait)).setVisibility(View.VISIBLE);
            ((LoadingAnimationWrapper) findCachedViewById(R.id.main_native_wrapper)).setVisibility(View.GONE);
            ((TextView) findCachedViewById(R.id.main_tv_ad_action_portrait)).setEnabled(true);
            ((TextView) findCachedViewById(R.id.main_tv_ad_action_portrait)).setText(getString(R.string.no_trans_string_install));
            ((NativeAdView) findCachedViewById(R.id.native_ad))
                    .setCallToActionView((TextView) findCachedViewById(R.id.main_tv_ad_action_portrait));
            NativeAd.Image icon = ad.getIcon();
            if ((icon != null ? icon.getDrawable() : null) != null) {
                ImageView iconView = (ImageView) findCachedViewById(R.id.main_iv_ad_icon_portrait);
                NativeAd.Image adIcon = ad.getIcon();
                iconView.setImageDrawable(adIcon != null ? adIcon.getDrawable() : null);
                ((NativeAdView) findCachedViewById(R.id.native_ad))
                        .setIconView((ImageView) findCachedViewById(R.id.main_iv_ad_icon_portrait));
            } else if (ad.getImages().size() > 0) {
                ((ImageView) findCachedViewById(R.id.main_iv_ad_icon_portrait))
                        .setImageDrawable(ad.getImages().get(0).getDrawable());
                ((NativeAdView) findCachedViewById(R.id.native_ad))
                        .setIconView((ImageView) findCachedViewById(R.id.main_iv_ad_icon_portrait));
            }
            ((MediaView) findCachedViewById(R.id.main_native_media_view_portrait)).setMediaContent(ad.getMediaContent());
            ((NativeAdView) findCachedViewById(R.id.native_ad))
                    .setMediaView((MediaView) findCachedViewById(R.id.main_native_media_view_portrait));
            ((TextView) findCachedViewById(R.id.main_tv_ad_title_portrait)).setText(ad.getHeadline());
            ((NativeAdView) findCachedViewById(R.id.native_ad))
                    .setHeadlineView((TextView) findCachedViewById(R.id.main_tv_ad_title_portrait));
            ((TextView) findCachedViewById(R.id.main_tv_ad_content_portrait)).setText(ad.getBody());
            ((NativeAdView) findCachedViewById(R.id.native_ad))
                    .setBodyView((TextView) findCachedViewById(R.id.main_tv_ad_content_portrait));
            ((NativeAdView) findCachedViewById(R.id.native_ad)).setNativeAd(ad);
        } else {
            ((LoadingAnimationWrapper) findCachedViewById(R.id.main_native_wrapper_portrait)).setVisibility(View.GONE);
            ((LoadingAnimationWrapper) findCachedViewById(R.id.main_native_wrapper)).setVisibility(View.VISIBLE);
            ((TextView) findCachedViewById(R.id.main_tv_ad)).setVisibility(View.VISIBLE);
            // Sets the title start margin to dp_5 and the content top margin to 0. Both are
            // applied only when the params are ConstraintLayout params.
            ViewGroup.LayoutParams titleParams = ((TextView) findCachedViewById(R.id.main_tv_ad_title)).getLayoutParams();
            if (titleParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) titleParams).setMarginStart((int) getResources().getDimension(R.dimen.dp_5));
                ((TextView) findCachedViewById(R.id.main_tv_ad_title)).setLayoutParams(titleParams);
            }
            ViewGroup.LayoutParams contentParams = ((TextView) findCachedViewById(R.id.main_tv_ad_content)).getLayoutParams();
            if (contentParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) contentParams).topMargin = 0;
                ((TextView) findCachedViewById(R.id.main_tv_ad_content)).setLayoutParams(contentParams);
            }
            ((TextView) findCachedViewById(R.id.main_tv_ad_action)).setEnabled(true);
            ((TextView) findCachedViewById(R.id.main_tv_ad_action)).setText(getString(R.string.no_trans_string_install));
            ((NativeAdView) findCachedViewById(R.id.native_ad))
                    .setCallToActionView((TextView) findCachedViewById(R.id.main_tv_ad_action));
            NativeAd.Image icon = ad.getIcon();
            if ((icon != null ? icon.getDrawable() : null) != null) {
                ImageView iconView = (ImageView) findCachedViewById(R.id.main_iv_ad_icon);
                NativeAd.Image adIcon = ad.getIcon();
                iconView.setImageDrawable(adIcon != null ? adIcon.getDrawable() : null);
                ((NativeAdView) findCachedViewById(R.id.native_ad)).setIconView((ImageView) findCachedViewById(R.id.main_iv_ad_icon));
            } else if (ad.getImages().size() > 0) {
                ((ImageView) findCachedViewById(R.id.main_iv_ad_icon))
                        .setImageDrawable(ad.getImages().get(0).getDrawable());
                ((NativeAdView) findCachedViewById(R.id.native_ad)).setIconView((ImageView) findCachedViewById(R.id.main_iv_ad_icon));
            }
            ((MediaView) findCachedViewById(R.id.main_native_media_view)).setMediaContent(ad.getMediaContent());
            ((NativeAdView) findCachedViewById(R.id.native_ad))
                    .setMediaView((MediaView) findCachedViewById(R.id.main_native_media_view));
            ((TextView) findCachedViewById(R.id.main_tv_ad_title)).setText(ad.getHeadline());
            ((NativeAdView) findCachedViewById(R.id.native_ad))
                    .setHeadlineView((TextView) findCachedViewById(R.id.main_tv_ad_title));
            ((TextView) findCachedViewById(R.id.main_tv_ad_content)).setText(ad.getBody());
            ((NativeAdView) findCachedViewById(R.id.native_ad))
                    .setBodyView((TextView) findCachedViewById(R.id.main_tv_ad_content));
            ((NativeAdView) findCachedViewById(R.id.native_ad)).setNativeAd(ad);
        }
        // Same release step as the home ad, after all views are registered.
        getViewModel();
        NativeAdManager.releaseNativeAd(ad);
    }

    /**
     * Places the mirror button and the home ad for the current ad state. It is called from onStart
     * and adjustUpdateAndNativeMargins.
     */
    public final void updateMirrorButtonMargins() {
        ViewGroup.LayoutParams mirrorLayoutParams = ((TextView) findCachedViewById(R.id.main_mirror_btn)).getLayoutParams();
        if (mirrorLayoutParams instanceof ConstraintLayout.LayoutParams) {
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) mirrorLayoutParams;
            int bottomMargin;
            // With the home ad on, the margin is 35 dp. Otherwise it is 242 dp plus the navigation
            // bar. Example: dp_242 at 484 px and a 48 px bar gives 532 px.
            if (isHomeNativeAdEnabled()) {
                bottomMargin = (int) getResources().getDimension(R.dimen.dp_35);
            } else {
                bottomMargin = (int) getResources().getDimension(R.dimen.dp_242) + AppSettings.navigationBarHeight;
            }
            params.bottomMargin = bottomMargin;
            ((TextView) findCachedViewById(R.id.main_mirror_btn)).setLayoutParams(mirrorLayoutParams);
        }
        // isHomeNativeAdEnabled is checked again here, so a change between the two checks can give
        // a margin and a visibility that disagree.
        View homeNativeAd = findCachedViewById(R.id.home_native_ad);
        homeNativeAd.setVisibility(isHomeNativeAdEnabled() ? View.VISIBLE : View.GONE);
        if (((NativeAdView) findCachedViewById(R.id.home_native_ad)).getVisibility() == View.VISIBLE) {
            ((LoadingAnimationWrapper) findCachedViewById(R.id.home_native_wrapper))
                    .setVisibility(!isPortraitNativeAd ? View.VISIBLE : View.GONE);
            ((LoadingAnimationWrapper) findCachedViewById(R.id.home_native_wrapper_portrait))
                    .setVisibility(isPortraitNativeAd ? View.VISIBLE : View.GONE);
            // The wrapper choice follows isPortraitNativeAd from the last bound ad.
            ViewGroup.LayoutParams nativeAdParams = ((NativeAdView) findCachedViewById(R.id.home_native_ad)).getLayoutParams();
            if (nativeAdParams instanceof ConstraintLayout.LayoutParams) {
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) nativeAdParams;
                int bottomMargin = 0;
                // The home ad sits at the bottom edge with margin 0 while the update banner is
                // visible. Otherwise it is raised by the navigation bar height.
                if (((ConstraintLayout) findCachedViewById(R.id.app_update_download_finish_content)).getVisibility() != View.VISIBLE) {
                    bottomMargin = AppSettings.navigationBarHeight;
                }
                params.bottomMargin = bottomMargin;
                ((NativeAdView) findCachedViewById(R.id.home_native_ad)).setLayoutParams(nativeAdParams);
            }
        }
    }

    /**
     * A duration of 0 or less is ignored and leaves any running exit timer alone. Otherwise the
     * old timer is cancelled and a mode-0 timer replaces it.
     */
    public final void startExitAdTimer(long duration) {
        if (duration > 0L) {
            cancelExitAdTimer();
            ReloadCountDownTimer timer = exitAdTimer = new ReloadCountDownTimer(duration, this, 0);
            timer.start();
        }
    }

    /**
     * Same as startExitAdTimer, but builds the timer with mode 1 and stores it in homeAdTimer.
     */
    public final void startHomeAdTimer(long duration) {
        if (duration <= 0L) {
            return;
        }
        cancelHomeAdTimer();
        ReloadCountDownTimer timer = homeAdTimer = new ReloadCountDownTimer(duration, this, 1);
        timer.start();
    }

    @Override
    public final void onBackPressed() {
        if (!isInitEventsStarted) {
            return;
        }
        // With the exit ad on, the first press opens the overlay and a press while it is visible
        // exits. With the exit ad off, two presses within 3 s exit.
        if (isExitNativeAdEnabled()) {
            if (((ConstraintLayout) findCachedViewById(R.id.main_exit_native_content)).getVisibility() != View.VISIBLE) {
                cancelHomeAdTimer();
                NativeAdManager.currentScreenName = exitActivityName;
                ConstraintLayout exitNativeContent = (ConstraintLayout) findCachedViewById(R.id.main_exit_native_content);
                ViewAnimKt.fade(exitNativeContent, true, 300L);
                // Listeners are attached only once, checked with hasOnClickListeners. The click
                // listener on the native body is cleared first.
                if (!((ConstraintLayout) findCachedViewById(R.id.main_exit_native_content)).hasOnClickListeners()) {
                    ((ConstraintLayout) findCachedViewById(R.id.main_native_body)).setOnClickListener(null);
                    ((ConstraintLayout) findCachedViewById(R.id.main_exit_native_content))
                            .setOnClickListener(new MainClickListener(this, 0));
                }
                if (!((TextView) findCachedViewById(R.id.tv_ad_exit)).hasOnClickListeners()) {
                    ((TextView) findCachedViewById(R.id.tv_ad_exit)).setOnClickListener(new MainClickListener(this, 1));
                }
                // A cached ad is shown if one exists. Otherwise a load is requested and the
                // overlay shows its loading state.
                if (!showCachedExitNativeAd()) {
                    loadExitNativeAd("user back");
                }
            } else {
                // Pressing back while the overlay is open counts as confirming the exit.
                DeviceUtils.logEvent("exit_app", MiscUtils.bundleOf(new EventParam("exit_button", "back")));
                exitApp();
            }
        } else if (System.currentTimeMillis() - lastBackPressTime < 3000L) {
            DeviceUtils.logEvent("exit_app", MiscUtils.bundleOf(new EventParam("exit_button", "back")));
            exitApp();
        } else {
            // The toast text is loaded even when the toast is then suppressed.
            String message = getString(R.string.string_tap_again_to_exit);
            // AppUtils.lastTimestamp is shared, so at most one toast is shown every 2 s across all
            // callers. The toast uses the application context.
            if (System.currentTimeMillis() - AppUtils.lastTimestamp >= 2000L) {
                AppUtils.lastTimestamp = System.currentTimeMillis();
                MirrorApp app = AppUtils.mirrorApp;
                Toast.makeText(app, message, Toast.LENGTH_LONG).show();
            }
            // Updated even when the toast is suppressed, so the 3 s window always counts from the
            // latest press.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isCreated = true;
        activityName = MainActivity.class.getName();
        exitActivityName = MainActivity.class.getName().concat("_exit");
        Context applicationContext = getApplicationContext();
        // A launch with data marks the install as campaign-driven in this private file, so the
        // test label also shows on later launches without data.
        SharedPreferences campaignPrefs = applicationContext.getSharedPreferences("campaign", Context.MODE_PRIVATE);
        Uri data = getIntent().getData();
        // A missing param1 or param2 is reported as an empty string.
        if (data != null) {
            String param1 = data.getQueryParameter("param1");
            String param2 = "";
            if (param1 == null) {
                param1 = "";
            }
            String queryParam2 = data.getQueryParameter("param2");
            if (queryParam2 != null) {
                param2 = queryParam2;
            }
            ((TextView) findCachedViewById(R.id.tv_test_campaign)).setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = campaignPrefs.edit();
            editor.putBoolean("campaign_install", true);
            editor.apply();
            DeviceUtils.logEvent("test_ads_group_app_url",
                    MiscUtils.bundleOf(new EventParam("param1", param1), new EventParam("param2", param2)));
        } else if (campaignPrefs.getBoolean("campaign_install", false)) {
            ((TextView) findCachedViewById(R.id.tv_test_campaign)).setVisibility(View.VISIBLE);
        }
        // This file holds the deferred deeplink that reportDeferredDeepLink reads in onStart.
        deeplinkPrefs = getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE);
        prefsChangeListener = new PreferenceChangeListener();
        ((BannerAdView) findCachedViewById(R.id.main_bannerAdView)).bind(this);
        // The home screen is only set up in portrait orientation
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The static flag is overwritten on every portrait create. A fresh launch without a
            // saved bundle resets it to false even if it was true earlier in the process.
            hasInitialized = bundle != null
                    ? bundle.getBoolean("###___...___BOOST_UNIVERSAL_PREFIX___HAS_INIT_JUMP_AND_STATISTICS_STORE_KEY")
                    : false;
            // A non-empty value for this intent extra also marks the screen as initialised, which
            // skips the splash.
            Intent intent = getIntent();
            if (intent != null) {
                String backMainExtra = intent.getStringExtra("###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_MAIN_KEY");
                if (backMainExtra != null && backMainExtra.length() > 0) {
                    hasInitialized = true;
                }
            }
            MirrorHelper.logInfo("MainActivity orientation PORTRAIT, hasInit= " + hasInitialized);
            // The consent request is made at most once per process, using
            // DeviceUtils.reviewStarted, and not at all once ads are removed.
            if (AdManager.adsEnabled) {
                MirrorHelper.logDebug("checkIfConsentInformation isChecked: " + DeviceUtils.reviewStarted + ", isVip= "
                        + AdRemoval.isAdRemoved() + ", activity: MainActivity");
                // The flag is set before the request, so a failed request is not retried by a
                // later create.
                if (!DeviceUtils.reviewStarted && !AdRemoval.isAdRemoved()) {
                    DeviceUtils.reviewStarted = true;
                    ConsentInformation information = DeviceUtils.consentInformation;
                    if (information != null) {
                        information.requestConsentInfoUpdate(this,
                                new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
                                new com.applovin.impl.adview.ConsentAndLogCallbacks(this),
                                new com.applovin.impl.adview.ConsentAndLogCallbacks(15));
                    }
                }
                // initAds is called in both branches, with false when ads are on and true when
                // they are off.
                AdManager.initAds(false);
            } else {
                AdManager.initAds(true);
            }
            // The window-insets callback is attached to the settings icon.
            ViewCompat.setOnApplyWindowInsetsListener((ImageView) findCachedViewById(R.id.main_setting),
                    new MainActivityCallback(this, 6));
            // A bar height of 0 leaves the margins as they are; onStart still calls
            // updateMirrorButtonMargins.
            if (AppSettings.navigationBarHeight > 0) {
                adjustUpdateAndNativeMargins();
            }
            UpdateResultHandler handler = eventHandler;
            CopyOnWriteArrayList handlers = listeners;
            // The contains check stops the handler being added twice when onCreate runs again on
            // the same instance.
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
            ((ImageView) findCachedViewById(R.id.main_billing_entrance)).setOnClickListener(new MainClickListener2(this, 1));
            ((ImageView) findCachedViewById(R.id.main_connect_status)).setOnClickListener(new MainClickListener2(this, 2));
            ((ImageView) findCachedViewById(R.id.main_setting)).setOnClickListener(new MainClickListener2(this, 3));
            ((TextView) findCachedViewById(R.id.main_mirror_btn)).setOnClickListener(new MainClickListener2(this, 4));
            // Three outcomes. If already initialised, the splash is hidden and init events start
            // at once without the update check. If not initialised and app-open ads are off, the
            // splash is hidden and init waits for first focus. Otherwise the splash is shown with
            // dark-styled bars and the logo.
            boolean initialized = hasInitialized;
            Priority priority = Priority.PRIORITY_50;
            ConsentPopAction popAction = ConsentPopAction.instance;
            // The consent popup is queued at most once per process, through DeviceUtils.rated. It
            // needs a consent form and is skipped when an action tagged GDPRUtil is already
            // queued.
            if (initialized) {
                if (!DeviceUtils.rated) {
                    DeviceUtils.rated = true;
                    if (DeviceUtils.consentForm != null && !ActionManager.isQueued("GDPRUtil")) {
                        ActionManager.enqueue(new Action(popAction, priority, "GDPRUtil", 0));
                    }
                }
                ((ConstraintLayout) findCachedViewById(R.id.splash_content)).setVisibility(View.GONE);
                startInitEventsAfterSplash(true, false);
            } else {
                // Here the splash is hidden but startInitEventsAfterSplash is not called.
                // onWindowFocusChanged calls it through its non-app-open branch.
                if (!AppOpenAdManager.isAppOpenEnabled()) {
                    if (!DeviceUtils.rated) {
                        DeviceUtils.rated = true;
                        if (DeviceUtils.consentForm != null && !ActionManager.isQueued("GDPRUtil")) {
                            ActionManager.enqueue(new Action(popAction, priority, "GDPRUtil", 0));
                        }
                    }
                    ((ConstraintLayout) findCachedViewById(R.id.splash_content)).setVisibility(View.GONE);
                } else {
                    ((ConstraintLayout) findCachedViewById(R.id.splash_content)).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) findCachedViewById(R.id.splash_content)).setOnClickListener(null);
                    // The same API-level choice of insets controller as in hideSplashScreen.
                    Window splashWindow = getWindow();
                    View decorView = getWindow().getDecorView();
                    int sdk = Build.VERSION.SDK_INT;
                    InsetsController insetsController;
                    if (sdk >= 30) {
                        InsetsControllerApi30 api30Controller = new InsetsControllerApi30(splashWindow.getInsetsController());
                        insetsController = api30Controller;
                        api30Controller.window = splashWindow;
                    } else {
                        insetsController = sdk >= 26
                                ? new InsetsControllerApi26(splashWindow, decorView)
                                : new InsetsControllerApi20(splashWindow, decorView);
                    }
                    // false here and true in hideSplashScreen, so the bars change look when the
                    // splash goes.
                    insetsController.setStatusBarLight(false);
                    insetsController.setNavigationBarLight(false);
                    Window navigationWindow = getWindow();
                    if (navigationWindow != null) {
                        Resources resources = getResources();
                        // Transparent from API 26, black below it, as in hideSplashScreen.
                        int navigationColor = sdk >= 26 ? R.color.transparent : R.color.black;
                        navigationWindow.setNavigationBarColor(ResourcesCompat.getColor(resources, navigationColor, (Resources.Theme) null));
                    }
                    // Glide loads the splash logo into its view, tied to this activity's
                    // lifecycle.
                    com.bumptech.glide.Glide.with(this).asDrawable().load(R.drawable.icon_splash_logo)
                            .into((ImageView) findCachedViewById(R.id.splash_logo));
                }
            }
            ((TextView) findCachedViewById(R.id.app_update_action)).setOnClickListener(new MainClickListener2(this, 0));
            // Starts the update banner off-screen, translated 400 px down.
            showUpdateDownloadFinish(false);
            // Each observer is tied to this activity as lifecycle owner, so LiveData stops calling
            // it after destroy. The int picks the callback's behaviour.
            getViewModel().liveData3.observe(this, new MainActivityCallback(this, 0));
            getViewModel().liveData2.observe(this, new MainActivityCallback(this, 1));
            getViewModel().adType2LiveData.observe(this, new MainActivityCallback(this, 2));
            getViewModel().adType1LiveData.observe(this, new MainActivityCallback(this, 3));
            getViewModel().liveData.observe(this, new MainActivityCallback(this, 4));
            getViewModel().fetchTimeLiveData.observe(this, new MainActivityCallback(this, 5));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared right after the super call, before the other teardown steps.
        isCreated = false;
        destroySplash("Main On Destroy");
        AppUpdateManager listenerClient = ClientHolder.client;
        // Unregisters only when both the listener and the client exist. The field is cleared in
        // every case.
        if (updateListener != null && listenerClient != null) {
            listenerClient.unregisterListener(updateListener);
        }
        updateListener = null;
        cancelExitAdTimer();
        cancelHomeAdTimer();
        UpdateResultHandler handler = eventHandler;
        CopyOnWriteArrayList handlers = listeners;
        // The remove is skipped when the handler was never added, for example when the activity
        // was created in landscape.
        if (handlers.contains(handler)) {
            handlers.remove(handler);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Before the first window focus the banner is not refreshed, because the splash may still
        // be showing.
        if (hasInitialized) {
            updateBannerAdView();
        }
        // Logged only when the splash view is GONE. A visible splash leaves the event to
        // hideSplashScreen.
        if (View.GONE == ((ConstraintLayout) findCachedViewById(R.id.splash_content)).getVisibility()) {
            DeviceUtils.logEvent("enter_home_page", null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("###___...___BOOST_UNIVERSAL_PREFIX___HAS_INIT_JUMP_AND_STATISTICS_STORE_KEY", hasInitialized);
    }

    @Override
    public final void onStart() {
        // Runs on each start and sets up the home screen state.
        super.onStart();
        SharedPreferences preferences = deeplinkPrefs;
        // The listener is registered only between onStart and onStop.
        if (preferences != null) {
            preferences.registerOnSharedPreferenceChangeListener(prefsChangeListener);
        }
        // The deferred deeplink is reported on every start, not only the first.
        reportDeferredDeepLink(deeplinkPrefs);
        getViewModel();
        AdRemoval.refreshAdState();
        ImageView billingEntrance = (ImageView) findCachedViewById(R.id.main_billing_entrance);
        getViewModel();
        int visibility;
        // The purchase entrance is visible only when removing ads by purchase is on and ads are
        // not removed yet; every other combination hides it.
        if (AdRemoval.isPurchaseRemoveAd()) {
            getViewModel();
            if (!AdRemoval.isAdRemoved()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
        } else {
            visibility = View.GONE;
        }
        billingEntrance.setVisibility(visibility);
        updateConnectStatus();
        // Marks the home page as the current native-ad screen. onBackPressed switches this to the
        // exit name when the overlay opens.
        NativeAdManager.currentScreenName = activityName;
        updateMirrorButtonMargins();
        // A cached home ad is shown first. If none is cached and search is running, a load is
        // requested.
        if (hasInitialized) {
            getViewModel();
            if (DeviceConnectionManager.isSearchRunning() && !showCachedHomeNativeAd()) {
                loadHomeNativeAd("enter home page");
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        SharedPreferences preferences = deeplinkPrefs;
        if (preferences != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(prefsChangeListener);
        }
        // Pending reloads are dropped, not paused.
        cancelExitAdTimer();
        cancelHomeAdTimer();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Setting hasInitialized here also means a later onStart serves the home native ad.
        if (hasFocus && !hasInitialized) {
            hasInitialized = true;
            MirrorHelper.logInfo("startLaterInitWhenVisible, isAppOpenEnable: " + AppOpenAdManager.isAppOpenEnabled());
            // Days are counted from the epoch in UTC, as millis / 86,400,000. The default -1 means
            // no previous open.
            int lastLogonDay = DeviceUtils.spUtils.prefs.getInt("SP_LAST_LOGON", -1);
            long currentTimeMillis = System.currentTimeMillis();
            long dayMillis = 86400000;
            int today = (int) (currentTimeMillis / dayMillis);
            // Example: a stored day of 19800 and today of 19803 logs last_days_logon 3. A first
            // open logs 0.
            if (lastLogonDay < 0) {
                DeviceUtils.logEvent("open_app", MiscUtils.bundleOf(new EventParam("last_days_logon", 0)));
            } else {
                DeviceUtils.logEvent("open_app",
                        MiscUtils.bundleOf(new EventParam("last_days_logon", today - lastLogonDay)));
            }
            // The day is computed again instead of reusing today, which differs only if midnight
            // passed in between.
            DeviceUtils.spUtils.putInt((int) (System.currentTimeMillis() / dayMillis), "SP_LAST_LOGON");
            int openCount = DeviceUtils.getOpenCount();
            DeviceUtils.spUtils.putInt(openCount + 1, "SP_APP_OPEN_COUNT");
            // The first-open day is written once and kept after that.
            if (DeviceUtils.spUtils.prefs.getInt("SP_FIRST_OPEN_DAY", -1) < 0) {
                DeviceUtils.spUtils.putInt((int) (System.currentTimeMillis() / dayMillis), "SP_FIRST_OPEN_DAY");
            }
            // Reports the downloader marker folders kept under Music/.VERS
            downloaderCheck: {
                // The whole check runs only when DeviceUtils.enabled is set. The system bucket is
                // always logged; the folder work happens only on API 30 and up.
                if (DeviceUtils.enabled) {
                    int sdk = Build.VERSION.SDK_INT;
                    // Example: API 31 falls in the middle bucket, API 34 and up in the first, and
                    // API 29 or lower in the last.
                    String systemRange = sdk >= 34 ? ">=android_14" : sdk >= 30 ? ">=android_11&<android_14" : "<android_11";
                    DeviceUtils.logEvent("downloader_system",
                            MiscUtils.bundleOf(new EventParam("device_info", systemRange)));
                    // Below API 30 only the system bucket is logged.
                    if (sdk >= 30) {
                        String path = Environment.getExternalStorageDirectory().getPath();
                        if (path.length() != 0) {
                            String musicDirectory = Environment.DIRECTORY_MUSIC;
                            if (musicDirectory.length() != 0) {
                                // createFolder returns a pair whose first item is the folder as a
                                // File and whose second is a number. A null result is logged as a
                                // write failure.
                                FolderResult versInfo = DeviceUtils.createFolder(path + "/" + Environment.DIRECTORY_MUSIC + "/.VERS");
                                if (versInfo != null) {
                                    // Marker folders are named from this prefix, a separator and a
                                    // number. Example: the prefix followed by "-3".
                                    String markerPrefix = com.google.android.gms.ads.internal.client.OutlinedHelpers.concat4(path, "/",
                                            Environment.DIRECTORY_MUSIC, "/.VERS/.VERS6");
                                    // listFiles can return null. That case is treated like an
                                    // empty folder, so the next marker number becomes 1.
                                    File[] files = ((File) versInfo.first).listFiles();
                                    int latestVersion;
                                    long latestModified;
                                    if (files != null) {
                                        latestVersion = 0;
                                        latestModified = 0L;
                                        // Finds the highest marker number and that folder's
                                        // lastModified.
                                        for (File file : files) {
                                            MirrorHelper.logInfo("UserInstalled-Check: child file= " + file.getAbsolutePath());
                                            if (file.isDirectory()) {
                                                String absolutePath = file.getAbsolutePath();
                                                // Only directories whose path starts with the prefix
                                                // and contains a hyphen are parsed.
                                                if (StringsKt.startsWith(absolutePath, markerPrefix, false)) {
                                                    String markerPath = file.getAbsolutePath();
                                                    if (StringsKt.contains(markerPath, "-", false)) {
                                                        try {
                                                            String versionPath = file.getAbsolutePath();
                                                            // Skips the prefix plus one separator character and
                                                            // parses the rest as an int. Example: markers 2 and
                                                            // 5 give latestVersion 5.
                                                            String versionText = versionPath.substring(markerPrefix.length() + 1,
                                                                    file.getAbsolutePath().length());
                                                            int version = Integer.parseInt(versionText);
                                                            if (latestVersion < version) {
                                                                latestModified = file.lastModified();
                                                                latestVersion = version;
                                                            }
                                                        } catch (Exception e) {}
                                                        // Every matching marker is deleted, parsed or not,
                                                        // so only the marker created below is left.
                                                        DeviceUtils.deleteDir(file);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        latestVersion = 0;
                                        latestModified = 0L;
                                    }
                                    // Example: an existing marker 5 leads to creating marker 6. No
                                    // marker found gives 1.
                                    int nextVersion = latestVersion + 1;
                                    FolderResult markerInfo = DeviceUtils.createFolder(markerPrefix + "-" + nextVersion);
                                    // A positive second value from createFolder counts as success.
                                    // A null result or 0 goes on to the failure event.
                                    long markerValue = markerInfo != null ? ((Number) markerInfo.second).longValue() : 0L;
                                    if (markerValue > 0L) {
                                        // Marker 1 means no earlier marker was found. This logs a
                                        // successful write with the two folder values added
                                        // together as duration, and marks the user as not
                                        // returning.
                                        if (1 == nextVersion) {
                                            long firstMarkerValue = markerInfo != null ? ((Number) markerInfo.second).longValue() : 0L;
                                            EventParam[] params = new EventParam[2];
                                            // Duration is the .VERS folder's second value plus the
                                            // new marker's second value.
                                            params[0] = new EventParam("duration", ((Number) versInfo.second).longValue() + firstMarkerValue);
                                            params[1] = new EventParam("status", "success");
                                            DeviceUtils.logEvent("new_downloader_write_file_in",
                                                    MiscUtils.bundleOf(params));
                                            DeviceUtils.logEvent("downloader_status",
                                                    MiscUtils.bundleOf(new EventParam("status", "not_returning")));
                                            break downloaderCheck;
                                        }
                                        // Whole hours since the newest deleted marker was
                                        // modified, with integer division truncating. Example:
                                        // 7,500 s gives 2 hours.
                                        long elapsedSeconds = (System.currentTimeMillis() - latestModified) / 1000;
                                        long sixty = 60;
                                        Long elapsedHours = elapsedSeconds / sixty / sixty;
                                        EventParam durationParam = new EventParam("duration", elapsedHours);
                                        // Marker numbers 2 and 3 give returning_2 and returning_3.
                                        // Marker 4 and above give returning_n.
                                        String returningStatus = nextVersion < 4 ? "returning_" + nextVersion : "returning_n";
                                        DeviceUtils.logEvent("downloader_status",
                                                MiscUtils.bundleOf(durationParam, new EventParam("status", returningStatus)));
                                        break downloaderCheck;
                                    }
                                    // Creating the new marker folder failed.
                                    DeviceUtils.logEvent("new_downloader_write_file_in",
                                            MiscUtils.bundleOf(new EventParam("status", "failed")));
                                    break downloaderCheck;
                                }
                                // Creating the .VERS folder itself failed.
                                DeviceUtils.logEvent("new_downloader_write_file_in",
                                        MiscUtils.bundleOf(new EventParam("status", "failed")));
                                break downloaderCheck;
                            }
                        }
                        // Reached on API 30 and up when the storage path or the music directory
                        // name is empty.
                        DeviceUtils.logEvent("new_downloader_write_file_in",
                                MiscUtils.bundleOf(new EventParam("status", "failed")));
                    }
                }
            }
            // Stops any earlier splash countdown before the app-open branch may start a new one.
            destroySplash("start later Init when App first visible");
            // The interstitial cache is set up and preloading starts once per process, guarded by
            // InterstitialAdManager.initialized.
            if (!InterstitialAdManager.initialized) {
                InterstitialAdManager.initialized = true;
                InterstitialAdManager.initCache();
                InterstitialAdManager.startPreload();
            }
            // Both app-open paths install AdLoadedCallback as the static settingsModel hook.
            // hideSplashScreen clears it.
            if (AppOpenAdManager.isAppOpenEnabled()) {
                AppOpenAdManager.settingsModel = new AdLoadedCallback(this);
                AppOpenState appOpenState = AdManager.appOpenAdHolder;
                Activity topActivity = ActivityTracker.getCurrentActivity();
                // Shows at once only when an app-open ad is loaded, none is showing and the top
                // tracked activity is a BaseMirrorActivity.
                if (appOpenState.ad != null && !appOpenState.showing && topActivity != null
                        && topActivity instanceof BaseMirrorActivity) {
                    AppOpenAdManager.showInterstitialOrAppOpen(true);
                } else {
                    // Otherwise the timeout state is reset, a new app-open load starts, and a
                    // splash countdown keeps the splash up until the load finishes or the
                    // countdown ends.
                    ActionCountDownTimer countDownTimer = new ActionCountDownTimer(this);
                    AppOpenAdManager.interstitialCallback = new ReloadAfterUpdateCallback(this);
                    // The cycle count is reset and any old timeout timer is cancelled before
                    // loading, so a previous attempt does not affect this one.
                    AppOpenAdManager.cycleCount = 0;
                    CountDownTimer timeoutTimer = AppOpenAdManager.callback;
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                    }
                    AppOpenAdManager.callback = null;
                    // The countdown starts after the load call and is stored so destroySplash can
                    // cancel it.
                    AppOpenAdManager.loadAppOpenAd();
                    countDownTimer.start();
                    splashTimer = countDownTimer;
                }
            } else {
                // With app-open ads off, the splash goes at once and the update check runs,
                // because checkUpdate is passed as true.
                hideSplashScreen();
                startInitEventsAfterSplash(true, true);
            }
        }
    }
}
