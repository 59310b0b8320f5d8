package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MainActivity;

import java.time.Duration;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetwork;

import action.Action;
import action.ActionManager;
import action.Priority;
import ad.manager.AdManager;
import ad.manager.AppOpenAdManager;
import ad.manager.NativeAdManager;
import app.consent.DeviceUtils;
import app.mirror.connect.DeviceConnectionManager;
import app.ssdp.SsdpClient;
import app.support.AppUtils;
import events.EventDefaults;
import events.EventItem;
import net.syrovel.NetworkMonitor;
import sockets.SsdpSockets;

/** Splash then home screen; consent and ads through the stand-ins, which fill nothing. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Robolectric makes a new MirrorApp per test but keeps statics: the once-per-process flags go back. */
    static void freshProcess() {
        MainActivity.hasInitialized = false;
        DeviceUtils.reviewStarted = false;
        AppOpenAdManager.lastRequestTime = -1L;
        NativeAdManager.nativeAdFailCount = 0;
        NativeAdManager.nativeAd1Loading = false;
        NativeAdManager.nativeAd2Loading = false;
        NetworkMonitor.wifiNetwork = null;
        DeviceConnectionManager.currentDevice = null;
        // toasts are throttled to one per 2 s app-wide
        AppUtils.lastTimestamp = 0L;
        EventDefaults.events.clear();
        // the home screen starts the private SSDP search and queues its pop-ups; both outlive the app
        SsdpClient.stop();
        SsdpClient.enabled = false;
        SsdpClient.devicesByUuid.clear();
        SsdpClient.foundDeviceMap.clear();
        SsdpSockets.groupHost = "127.0.0.1";
        ActionManager.queue = null;
        ActionManager.actionMap.clear();
        // an LG TV session's player page server outlives the app
        if (app.mirror2.MirrorManager.pageServer != null) {
            app.mirror2.MirrorManager.pageServer.stop();
            app.mirror2.MirrorManager.pageServer = null;
        }
    }

    /** A Wi-Fi network is up; with it the ads load, and their endless loading sweeps would keep idle() busy. */
    static void joinWifi() {
        ShadowChoreographer.setPaused(true);
        NetworkMonitor.wifiNetwork = ShadowNetwork.newInstance(1);
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the app as a user does: the window gets focus, the splash runs out (no app-open ad fills). */
    static MainActivity startHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onWindowFocusChanged(true);
        // the 5 s splash timer and the 500 ms fade
        idleFor(10000);
        return home;
    }

    static boolean logged(String eventName) {
        synchronized (EventDefaults.lock) {
            for (EventItem event : EventDefaults.events) {
                if (eventName.equals(event.eventId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Before
    public void fresh() {
        freshProcess();
    }

    @After
    public void leave() {
        freshProcess();
    }

    @Test
    public void appSetsUpThenSplashGivesWayToTheHomeScreen() {
        // MirrorApp set up device search, each protocol's session side and the LG web-mirror server
        assertSame(RuntimeEnvironment.getApplication(), MirrorApp.instance);
        assertNotNull(app.tasks.DeviceManager.handler);
        assertTrue(DeviceConnectionManager.INSTANCE.getListeners().contains(app.session.MirrorSessionManager.INSTANCE.getAirPlayListener()));
        assertSame(app.mirror3.MirrorManager.INSTANCE, app.firetv.mirror.FireTvMirrorManager.callback);
        assertEquals(8080, app.mirror2.MirrorManager.serverPort);
        MainActivity home = startHome();
        assertEquals(View.GONE, home.findViewById(R.id.splash_content).getVisibility());
        assertTrue(home.findViewById(R.id.main_mirror_btn).isShown());
        assertTrue(home.findViewById(R.id.main_connect_status).isShown());
        assertTrue(home.findViewById(R.id.main_setting).isShown());
        // unpaid: the remove-ads entrance is offered
        assertTrue(home.findViewById(R.id.main_billing_entrance).isShown());
        assertTrue(logged("open_app"));

        // no TV yet: the mirror button leads to the search screen
        home.findViewById(R.id.main_mirror_btn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
    }

    static final class Noop extends Lambda implements Function0 {
        Noop() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    }

    @Test
    public void popUpsQueuedInTheSameMillisecondAreToldApart() {
        ActionManager.enqueue(new Action(new Noop(), Priority.PRIORITY_10, "running"));
        HashSet<Long> ids = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            Action waiting = new Action(new Noop(), Priority.PRIORITY_10, "waiting" + i);
            ActionManager.enqueue(waiting);
            ids.add(waiting.getActionId());
        }
        assertEquals(20, ids.size());
        ActionManager.tryComplete("waiting0", null);
        assertEquals("running", ActionManager.queue.current.getTag());
    }

    @Test
    public void consentIsAskedAndAdsAreRequestedButNothingFills() {
        joinWifi();
        MainActivity home = startHome();
        idleFor(1000);
        assertTrue(DeviceUtils.reviewStarted);
        // the app-open ad was asked for and failed: none held, the splash gave way on its timer
        assertTrue(logged("app_open_request"));
        assertNull(AdManager.appOpenAdHolder.ad);
        assertFalse(AdManager.appOpenAdHolder.loading);
        assertTrue(home.isInitEventsStarted);
        // the home native ad was asked for; the page counts its failure and holds no ad
        assertTrue(home.homeNativeShowCount > 0);
        assertNull(NativeAdManager.nativeAd1);
    }
}
