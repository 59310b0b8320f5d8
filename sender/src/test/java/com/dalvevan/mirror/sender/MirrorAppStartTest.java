package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.mirror.connect.DeviceConnectionManager;
import app.tasks.DeviceManager;

// S1: MirrorApp sets up its subsystems: device search, each mirroring protocol's session side and
// the LG web-mirror server settings.
@RunWith(RobolectricTestRunner.class)
public class MirrorAppStartTest {

    @Test
    public void startSetsUpTheSubsystems() {
        MirrorApp mirrorApp = (MirrorApp) RuntimeEnvironment.getApplication();
        assertSame(mirrorApp, MirrorApp.instance);
        assertNotNull(DeviceManager.handler);
        assertTrue(DeviceConnectionManager.INSTANCE.getListeners().contains(app.session.MirrorSessionManager.INSTANCE.getAirPlayListener()));
        assertSame(app.mirror3.MirrorManager.INSTANCE, app.firetv.mirror.FireTvMirrorManager.callback);
        assertEquals(8080, app.mirror2.MirrorManager.settings.serverPort);
        assertNotNull(mirror.MirrorManager.handler);
    }
}
