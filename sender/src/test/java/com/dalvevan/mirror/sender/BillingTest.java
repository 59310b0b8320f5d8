package com.dalvevan.mirror.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalvevan.mirror.sender.ui.BillingActivity;
import com.dalvevan.mirror.sender.ui.MainActivity;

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
import remote.market.google.iap.BillingClientLifecycle;

/** S10: remove ads. The billing stand-in answers unpaid; only the last test marks a purchase, by test code. */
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

    @Test
    public void buyingEndsUnpaidAndRestoreFindsNothing() {
        BillingActivity page = Robolectric.buildActivity(BillingActivity.class).setup().get();
        idle();
        View serious = page.findViewById(R.id.billing_btn_ot_pay_serious);
        (serious.isShown() ? serious : page.findViewById(R.id.billing_btn_ot_pay_funny)).performClick();
        idle();
        assertEquals(page.getString(R.string.string_payment_failure), ShadowToast.getTextOfLatestToast());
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
        try {
            // test-only: what Play reports after an acknowledged purchase
            billing.setSkuState(SKU, SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED);
            idle();
            assertTrue(AdRemoval.isAdRemoved());
            assertFalse(AdManager.adsEnabled);
            MainActivity home = StartTest.startHome();
            assertEquals(View.GONE, home.findViewById(R.id.main_billing_entrance).getVisibility());
        } finally {
            billing.setSkuState(SKU, SkuState.SKU_STATE_NOT_PURCHASED);
            idle();
        }
    }
}
