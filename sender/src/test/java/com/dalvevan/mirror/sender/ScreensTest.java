package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MirrorActivity;
import com.dalvevan.mirror.sender.ui.SettingActivity;
import com.dalvevan.mirror.sender.ui.TroubleshootActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetwork;

import app.dialog.RateUsDialog;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceInfo;
import app.mirror.nativead.MirrorSettingsViewModel;
import app.mirror.protocol.DeviceBrand;
import app.mirror3.MirrorManager;
import app.support.AppUtils;
import app.tasks.DeviceManager;
import net.syrovel.NetworkMonitor;

/** TV list states, tutorial routing, quality/sound, settings, troubleshoot FAQ. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before public void freshMediaRouter() throws Exception {
        // The app is created again for each test, but androidx's global router would outlive
        // Robolectric's reset of the platform MediaRouter.
        Field global = MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        global.set(null, null);
    }

    @After public void clear() {
        DeviceManager.devices.clear();
        NetworkMonitor.wifiNetwork = null;
    }

    static DeviceInfo addTv(String name, DeviceBrand brand, ConnectionStatus status) {
        DeviceInfo tv = new DeviceInfo(name, "127.0.0.1", name, status, name, brand);
        DeviceManager.devices.add(tv);
        return tv;
    }

    static Intent next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test public void tvListShowsNoWifiThenEmptyThenFoundTvs() {
        ConnectActivity a = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.connect_no_wifi_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rv_devices).getVisibility());

        // with a network the search page loads its native ad; the endless loading sweep would
        // keep idle() busy, so frames run only as the clock advances
        ShadowChoreographer.setPaused(true);
        NetworkMonitor.wifiNetwork = ShadowNetwork.newInstance(1);
        a = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.connect_no_wifi_content).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.connect_no_device_content).getVisibility());

        addTv("Living room", DeviceBrand.ROKU, ConnectionStatus.DISCONNECTED);
        a.refreshDeviceList();
        a.updateViewVisibility();
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_devices)).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.connect_no_device_content).getVisibility());
    }

    @Test public void goMirroringRoutesByConnectedTv() {
        BeforeMirrorActivity a = Robolectric.buildActivity(BeforeMirrorActivity.class).setup().get();
        a.findViewById(R.id.mirror_btn).performClick();
        assertEquals(ConnectActivity.class.getName(), next(a).getComponent().getClassName());

        DeviceInfo fire = addTv("Fire", DeviceBrand.AMAZON, ConnectionStatus.CONNECTED);
        a.findViewById(R.id.mirror_btn).performClick();
        assertEquals(MirrorActivity.class.getName(), next(a).getComponent().getClassName());

        DeviceManager.devices.remove(fire);
        addTv("Roku", DeviceBrand.ROKU, ConnectionStatus.CONNECTED);
        a.findViewById(R.id.mirror_btn).performClick();
        assertEquals("android.settings.CAST_SETTINGS", next(a).getAction());
    }

    @Test public void qualityIsStoredPerProtocolAndSoundTurnsOff() {
        DeviceInfo tv = addTv("Cast", DeviceBrand.CHROMECAST, ConnectionStatus.CONNECTED);
        MirrorManager.INSTANCE.onSessionStarted(7L, new app.cast.session.MirrorSession(7L, tv));
        MirrorActivity a = Robolectric.buildActivity(MirrorActivity.class).setup().get();
        a.findViewById(R.id.mirror_quality_low).performClick();
        assertEquals(3, AppUtils.getSavedQuality());
        assertTrue(a.findViewById(R.id.mirror_quality_low).isSelected());

        SwitchCompat sound = a.findViewById(R.id.mirror_sound_switch);
        sound.setPressed(true);
        sound.setChecked(false);
        assertFalse(MirrorSettingsViewModel.isAudioEnabled());
    }

    @Test public void settingsOpenTroubleshootAndLinks() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.setting_troubleshoot).performClick();
        assertEquals(TroubleshootActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.setting_privacy).performClick();
        Intent privacy = next(a);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().contains("privacy"));
        // the remote "custom rate" flag (on by default) makes rate us open the app's own rating
        // dialog; taps within the first 500 ms of uptime are dropped as repeats
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(R.id.setting_rate_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("rateUsDialog") != null);
    }

    static void opensPage(android.app.Activity a) {
        Intent page = next(a);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://"));
    }

    @Test public void contactAndLowStarFeedbackOpenTheirPagesAndRecommendedAppsShow() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.setting_contact_us).performClick();
        opensPage(a);
        RecyclerView apps = a.findViewById(R.id.rv_recommend);
        assertEquals(View.VISIBLE, apps.getVisibility());
        assertEquals(5, apps.getAdapter().getItemCount());

        RateUsDialog rate = new RateUsDialog();
        rate.show(a.getSupportFragmentManager(), "rateUsDialog");
        shadowOf(Looper.getMainLooper()).idle();
        rate.getView().findViewById(R.id.iv_star_2).performClick();
        rate.getView().findViewById(R.id.tv_action).performClick();
        opensPage(a);

        TroubleshootActivity t = Robolectric.buildActivity(TroubleshootActivity.class).setup().get();
        assertEquals(View.GONE, t.findViewById(R.id.topic_8_desc_1).getVisibility());
        t.findViewById(R.id.iv_right).performClick();
        opensPage(t);
    }

    @Test public void troubleshootTopicExpandsAndCollapses() {
        TroubleshootActivity a = Robolectric.buildActivity(TroubleshootActivity.class).setup().get();
        View topic = a.findViewById(R.id.topic_title_1);
        topic.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.topic_1_child_content).getVisibility());
        topic.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.topic_1_child_content).getVisibility());
    }
}
