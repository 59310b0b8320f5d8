package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvevan.mirror.sender.ui.SettingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AppleConnectRemindDialog;
import app.dialog.RateUsDialog;
import config.ConfigManager;
import kotlin.Unit;

/** Rate-us dialog and Apple first-time instructions. */
@RunWith(RobolectricTestRunner.class)
public class RateAndAppleDialogTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void rateUsLowStarsAskToConfirmHighStarsOpenTheStore() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RateUsDialog dialog = new RateUsDialog();
        dialog.show(a.getSupportFragmentManager(), "rateUsDialog");
        idle();
        View root = dialog.getView();
        TextView action = root.findViewById(R.id.tv_action);
        root.findViewById(R.id.iv_star_2).performClick();
        assertEquals(a.getString(R.string.string_confirm), action.getText().toString());
        assertTrue(root.findViewById(R.id.iv_star_2).isSelected());
        assertFalse(root.findViewById(R.id.iv_star_3).isSelected());
        root.findViewById(R.id.iv_star_5).performClick();
        assertEquals(a.getString(R.string.string_sure), action.getText().toString());
        action.performClick();
        idle();
        assertEquals(ConfigManager.storeUrl(), shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test public void appleReminderConfirmsOnlyAfterCountdownThenResumesTheConnect() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        boolean[] resumed = {false};
        AppleConnectRemindDialog dialog = new AppleConnectRemindDialog();
        dialog.setDismissCallback(() -> {
            resumed[0] = true;
            return Unit.INSTANCE;
        });
        dialog.show(a.getSupportFragmentManager(), "Apple-Connect-Info-Dialog");
        idle();
        TextView positive = dialog.getView().findViewById(R.id.dialog_btn_positive);
        assertFalse(positive.isEnabled());
        assertEquals(a.getString(R.string.string_get_num, 5), positive.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(positive.isEnabled());
        assertEquals(a.getString(R.string.string_get), positive.getText().toString());
        positive.performClick();
        idle();
        assertTrue(resumed[0]);
    }
}
