package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mirror.connect.DeviceConnectionManager;
import app.mirror.device.ConnectionStatus;
import app.mirror.device.DeviceEvent;
import app.mirror.device.DeviceEventListener;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;
import com.dalvevan.mirror.sender.ui.MainActivity;

// S14: leaving the app disconnects the connected TV before the task closes.
@RunWith(RobolectricTestRunner.class)
public class ExitDisconnectTest {

    @Test
    public void exitDisconnectsTheCurrentDevice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DeviceInfo tv = new DeviceInfo("roku-1", "127.0.0.1", "Living room", ConnectionStatus.CONNECTED, new Object(), DeviceBrand.ROKU);
        DeviceConnectionManager.currentDevice = tv;
        ArrayList<DeviceEvent> events = new ArrayList<>();
        DeviceEventListener listener = events::add;
        DeviceConnectionManager.addListener(listener);
        try {
            activity.exitApp();
        } finally {
            DeviceConnectionManager.removeListener(listener);
        }
        assertNull(DeviceConnectionManager.currentDevice);
        assertEquals(ConnectionStatus.DISCONNECTED, tv.status);
        assertEquals(ConnectionStatus.DISCONNECTED, events.get(events.size() - 1).subType);
    }
}
