package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalvevan.mirror.sender.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;
import app.support.AppUtils;

/** Back opens the exit overlay (or, without the exit ad, asks for a second back); leaving disconnects the TV. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void fresh() {
        StartTest.freshProcess();
    }

    @After
    public void leave() {
        StartTest.freshProcess();
    }

    @Test
    public void backShowsTheExitOverlayThenDisconnectsAndLeaves() {
        StartTest.joinWifi();
        MainActivity home = StartTest.startHome();
        DeviceInfo tv = new DeviceInfo("roku-1", "127.0.0.1", "Living room", ConnectionStatus.CONNECTED, new Object(), DeviceBrand.ROKU);
        DeviceConnectionManager.currentDevice = tv;
        home.onBackPressed();
        StartTest.idleFor(400);
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_exit_native_content).getVisibility());
        // the exit ad was asked for and did not fill: the page counts the failure
        assertTrue(home.exitNativeShowCount > 0);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertNull(DeviceConnectionManager.currentDevice);
        assertEquals(ConnectionStatus.DISCONNECTED, tv.status);
        StartTest.idleFor(400);
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutTheExitAdTwoBacksWithinThreeSecondsLeave() {
        // no network: no exit ad
        MainActivity home = StartTest.startHome();
        AppUtils.lastTimestamp = 0L;
        home.onBackPressed();
        assertEquals(home.getString(R.string.string_tap_again_to_exit), ShadowToast.getTextOfLatestToast());
        StartTest.idleFor(400);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        StartTest.idleFor(400);
        assertTrue(home.isFinishing());
    }
}
