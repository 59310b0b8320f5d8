package com.dalsaria.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalsaria.receiver.ui.activity.AppSettingActivity;
import com.dalsaria.receiver.ui.activity.HelpActivity;
import com.dalsaria.receiver.ui.activity.HomeActivity1;
import com.dalsaria.receiver.ui.activity.SplashActivity;
import com.smart.framework.debugview.DebugLogEventManager;
import com.smart.framework.debugview.LogEvent;
import com.smart.framework.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;

/** The app starts, the splash logs the open and routes to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest extends ReceiverTestBase {

    @Test
    public void splashOpensHomeWithReceiverNameWifiAndDebugEvents() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity1.class.getName(), next.getComponent().getClassName());
        // The native AirPlay library is absent here, so every native call stays off.
        assertFalse(App.instance.nativeReady);

        HomeActivity1 home = Robolectric.buildActivity(HomeActivity1.class, next).setup().get();
        assertEquals("AMR-" + Build.MODEL, ((TextView) home.findViewById(R.id.tvDeviceName)).getText().toString());

        shadowOf(App.instance).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf((WifiManager) App.instance.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        home.findViewById(R.id.cl_wifi).performClick();
        assertEquals("HomeNet", ((TextView) home.findViewById(R.id.tv_connection_tip)).getText().toString());

        home.findViewById(R.id.cl_help).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.cl_setting).performClick();
        assertEquals(AppSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        @SuppressWarnings("unchecked")
        List<LogEvent> events = DebugLogEventManager.getInstance().getAll();
        assertTrue(events.stream().anyMatch(e -> e.name.startsWith("open_app:")));
        assertTrue(events.stream().anyMatch(e -> e.name.startsWith("click_setting:")));
    }

    @Test
    public void ratePromptShowsAtMostThreeTimesAndNeverAfterRating() {
        for (int i = 0; i < 4; i++) {
            HomeActivity1 home = Robolectric.buildActivity(HomeActivity1.class).setup().get();
            DialogFragment prompt = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("scoreDialog");
            if (i < 3) assertNotNull(prompt);
            else assertNull(prompt);
        }
        assertEquals(3, PreferenceUtil.readInt(App.instance, "rate_us_cancel_count", 0));

        PreferenceUtil.write(App.instance, "rate_us_cancel_count", 0);
        PreferenceUtil.write(App.instance, "is_rate_us", true);
        HomeActivity1 home = Robolectric.buildActivity(HomeActivity1.class).setup().get();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("scoreDialog"));
    }
}
