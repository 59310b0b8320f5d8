/*
 * Routes a billing-screen button click by a type code fixed at construction. Type 0 logs a
 * remove_ad_skip event with the activity's billSource and closes the screen. Every other type
 * starts the billing flow.
 */
package app.mirror.ui;

import android.os.Bundle;
import android.view.View;

import com.dalvevan.mirror.sender.ui.BillingActivity;

import app.consent.DeviceUtils;
import events.EventParam;
import app.compat.MiscUtils;

/**
 * 移除广告页面的按钮点击事件监听
 */
public final class BillingClickListener implements View.OnClickListener {
    public final BillingActivity activity;
    public final int type;

    public BillingClickListener(BillingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View it) {
        BillingActivity activity = this.activity;
        // Only type 0 takes a different path, so case 1 and the default branch do the same thing.
        switch (type) {
            case 0: {
                // The skip event records billSource under the key "source" before finish() is
                // called.
                Bundle bundle = MiscUtils.bundleOf(new EventParam("source", activity.billSource));
                DeviceUtils.logEvent("remove_ad_skip", bundle);
                activity.finish();
                break;
            }
            case 1: {
                activity.launchBilling();
                break;
            }
            default: {
                activity.launchBilling();
            }
        }
    }
}
