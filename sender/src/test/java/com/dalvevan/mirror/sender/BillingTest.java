package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvevan.mirror.sender.ui.BillingActivity;
import com.dalvevan.mirror.sender.ui.MainActivity;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ad.manager.AdManager;
import app.billing.SkuState;
import app.mirror.common.AdRemoval;
import app.mirror.common.RestoreToaster;
import events.EventDefaults;
import events.EventItem;
import events.ParamItem;
import remote.market.google.iap.BillingClientLifecycle;

/** Remove ads. The billing stand-in lists the catalog's price and answers unpaid; only the last test marks a purchase, by test code. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String SKU = "com.dalvevan.miracast.remove.ad.default";

    @Before
    public void fresh() {
        StartTest.freshProcess();
    }

    @After
    public void leave() {
        StartTest.freshProcess();
    }

    static void idle() {
        StartTest.idleFor(0);
    }

    /** The billing client answers from its worker threads. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000L);
            idle();
        }
    }

    @Test
    public void buyingShowsThePriceEndsCanceledUnpaidAndRestoreFindsNothing() {
        BillingActivity page = Robolectric.buildActivity(BillingActivity.class).setup().get();
        TextView pay = page.findViewById(R.id.billing_btn_ot_pay_serious);
        await(pay::isEnabled);
        assertEquals(page.getString(R.string.string_one_time_payment_of, "$3.99"), pay.getText().toString());
        pay.performClick();
        idle();
        assertEquals(page.getString(R.string.string_payment_failure), ShadowToast.getTextOfLatestToast());
        EventItem failed = EventDefaults.events.stream().filter(e -> e.eventId.equals("remove_ad_purchase_cancel")).findFirst().get();
        assertTrue(failed.eventParams.contains(new ParamItem("puchase_failed_reason", "cancel")));
        assertFalse(AdRemoval.isAdRemoved());

        page.findViewById(R.id.billing_otp_restore).performClick();
        StartTest.idleFor(2000);
        assertFalse(RestoreToaster.isRunning);
        TextView result = ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals(page.getString(R.string.string_restore_failed), result.getText().toString());
        assertFalse(AdRemoval.isAdRemoved());
    }

    @Test
    public void aPaidUserSeesNoAdsAndNoRemoveAdsEntrance() {
        BillingClientLifecycle billing = BillingClientLifecycle.instance;
        MainActivity home = StartTest.startHome();
        // the store's own answers (no purchases) come first
        ThreadPoolExecutor pool = (ThreadPoolExecutor) billing.billingClient.executorService;
        await(() -> pool.getCompletedTaskCount() == pool.getTaskCount() && shadowOf(Looper.getMainLooper()).isIdle());
        try {
            // test-only: what Play reports after an acknowledged purchase
            billing.setSkuState(SKU, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
            idle();
            assertTrue(AdRemoval.isAdRemoved());
            assertFalse(AdManager.adsEnabled);
            assertEquals(View.GONE, home.findViewById(R.id.main_billing_entrance).getVisibility());
        } finally {
            billing.setSkuState(SKU, SkuState.SKU_STATE_NOT_PURCHASED);
            idle();
        }
    }
}
