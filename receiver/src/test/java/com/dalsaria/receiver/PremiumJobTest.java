package com.dalsaria.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.ui.activity.AppSettingActivity;
import com.dalsaria.receiver.ui.activity.HomeActivity1;
import com.dalsaria.receiver.ui.activity.MirrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import payment.PaymentSource;
import payment.PaymentState;

/** R5: premium page (billing answers unpaid), and the 5-minute trial that ends in the pay dialog. */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobTest extends ReceiverTestBase {

    @Test
    public void purchaseAndRestoreLeaveTheUserUnpaid() throws Exception {
        HomeActivity1 home = Robolectric.buildActivity(HomeActivity1.class).setup().get();
        AppSettingActivity.startAppSettingActivityToPayment(home, PaymentSource.OPEN_APP_TIPS);
        Intent intent = shadowOf(home).getNextStartedActivity();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No product details come from the billing stand-in, so the prices keep loading.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.group_moth_loading).getVisibility());

        settings.findViewById(R.id.cl_moth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PaymentState.Holder.instance.isSubscribed());

        settings.findViewById(R.id.tv_restore).performClick();
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(settings.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(PaymentState.Holder.instance.isSubscribed());
    }

    @Test
    public void trialEndsAfterFiveMinutesLocksTheSessionAndOffersPurchase() {
        PaymentState state = PaymentState.Holder.instance;
        assertFalse(state.isLocked()); // a run starts in its trial
        Robolectric.buildActivity(HomeActivity1.class).setup();
        AirPlayConnect.getInstance().onSessionConnect("t1", "127.0.0.1", 50003, "DACP4");
        AirPlayConnect.getInstance().onSetupMirror("t1", "{}");
        Intent intent = shadowOf(App.instance).getNextStartedActivity();
        MirrorActivity mirror = Robolectric.buildActivity(MirrorActivity.class, intent).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(299, TimeUnit.SECONDS);
        assertFalse(state.isLocked());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(state.isTrialExpired());
        assertTrue(state.isLocked());
        DialogFragment payDialog = (DialogFragment) mirror.getSupportFragmentManager().findFragmentByTag("showTrialExpirationDialog");
        assertNotNull(payDialog);

        payDialog.getDialog().findViewById(R.id.tvBuyNow).performClick();
        Intent toPayment = shadowOf(mirror).getNextStartedActivity();
        assertEquals(AppSettingActivity.class.getName(), toPayment.getComponent().getClassName());
        assertEquals("mirror", toPayment.getStringExtra("show_pro_source"));
    }
}
