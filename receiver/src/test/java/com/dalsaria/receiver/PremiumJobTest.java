package com.dalsaria.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.ui.activity.AppSettingActivity;
import com.dalsaria.receiver.ui.activity.HomeActivity1;
import com.dalsaria.receiver.ui.activity.MirrorActivity;
import com.smart.framework.debugview.DebugLogEventManager;
import com.smart.framework.debugview.LogEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import payment.PaymentSource;
import payment.PaymentState;

/** Premium page (billing lists the catalog's prices and answers unpaid), and the 5-minute trial that ends in the pay dialog. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobTest extends ReceiverTestBase {

    @Test
    public void restoreFindsNothingToRestore() throws Exception {
        HomeActivity1 home = Robolectric.buildActivity(HomeActivity1.class).setup().get();
        AppSettingActivity.startAppSettingActivityToPayment(home, PaymentSource.OPEN_APP_TIPS);
        Intent intent = shadowOf(home).getNextStartedActivity();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.tv_restore).performClick();
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(settings.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(PaymentState.Holder.instance.isSubscribed());
    }

    @Test
    public void trialEndsLocksTheSessionAndACanceledPurchaseKeepsItLocked() {
        PaymentState state = PaymentState.Holder.instance;
        assertFalse(state.isLocked()); // a run starts in its trial
        Robolectric.buildActivity(HomeActivity1.class).setup();
        MirrorActivity mirror = mirrorUntilLocked("t1");
        assertTrue(state.isTrialExpired());
        DialogFragment payDialog = (DialogFragment) mirror.getSupportFragmentManager().findFragmentByTag("showTrialExpirationDialog");
        assertNotNull(payDialog);

        payDialog.getDialog().findViewById(R.id.tvBuyNow).performClick();
        Intent toPayment = shadowOf(mirror).getNextStartedActivity();
        assertEquals("mirror", toPayment.getStringExtra("show_pro_source"));
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, toPayment).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, settings.findViewById(R.id.group_moth_loading).getVisibility());
        assertEquals("$2.99", ((TextView) settings.findViewById(R.id.tv_moth_preferential_price)).getText().toString());

        // the store cancels every purchase: the page's pay-failed handling; the next session locks after its trial again
        settings.findViewById(R.id.cl_moth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.google_pay_failed), ShadowToast.getTextOfLatestToast());
        List<LogEvent> events = DebugLogEventManager.getInstance().getAll();
        assertTrue(events.stream().anyMatch(e -> e.name.startsWith("vip_cancel_purchase_month_subscription:") && e.name.contains("user_canceled")));
        assertFalse(state.isSubscribed());
        mirrorUntilLocked("t2");
    }

    /** A mirroring session runs its 5-minute trial, then locks. */
    private static MirrorActivity mirrorUntilLocked(String sid) {
        AirPlayConnect.getInstance().onSessionConnect(sid, "127.0.0.1", 50003, "DACP4");
        AirPlayConnect.getInstance().onSetupMirror(sid, "{}");
        Intent intent = shadowOf(App.instance).getNextStartedActivity();
        MirrorActivity mirror = Robolectric.buildActivity(MirrorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(299, TimeUnit.SECONDS);
        assertFalse(PaymentState.Holder.instance.isLocked());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(PaymentState.Holder.instance.isLocked());
        return mirror;
    }
}
