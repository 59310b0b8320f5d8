package com.smart.framework.debugview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugLogEventManagerTest {
    @Test
    public void eventsAreListedNewestFirstWithTheirParams() throws Exception {
        DebugLogEventManager manager = DebugLogEventManager.getInstance();
        manager.clear();
        Bundle open = new Bundle();
        open.putString("source", "launcher");
        manager.addLogEvent("open_app", open);
        Thread.sleep(5);
        manager.addLogEvent("home_show", new Bundle());

        List<LogEvent> all = manager.getAll();
        assertEquals(2, all.size());
        assertTrue(all.get(0).name.startsWith("home_show:"));
        assertTrue(all.get(1).name.contains("source : launcher"));
        manager.clear();
        assertTrue(manager.getAll().isEmpty());
    }
}
