package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalvevan.mirror.sender.ui.MainActivity;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consent.DeviceUtils;
import app.consent.ReviewFlowListener;
import events.EventDefaults;
import events.EventItem;
import globals.ClientHolder;

/** In-app update offered at start, in-app review flow run (Play Core's own test doubles). */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndReviewTest {
    @Test public void newerVersionOnPlayStartsTheUpdateFlow() {
        FakeAppUpdateManager update = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        update.setUpdateAvailable(Integer.MAX_VALUE);
        ClientHolder.client = update;
        ClientHolder.updateChecked = false;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(update.isConfirmationDialogVisible());
    }

    @Test public void reviewInfoQueuesTheFlowAndItsEndIsLogged() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceUtils.reviewInfo = new FakeReviewManager(RuntimeEnvironment.getApplication());
        DeviceUtils.reviewInfo.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(a, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        boolean logged = false;
        for (Object e : EventDefaults.events) {
            logged |= "rate_system".equals(((EventItem) e).eventId);
        }
        assertTrue(logged);
    }
}
