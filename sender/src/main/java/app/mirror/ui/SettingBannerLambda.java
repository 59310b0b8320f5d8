/*
 * Kotlin one-argument function object that SettingActivity uses for two callbacks, chosen by
 * index. Index 0 handles a View click on the rate-us entry. Any other index receives a Boolean and
 * passes it to stopAnimation on the cached setting banner wrapper.
 */
package app.mirror.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.SettingActivity;
import com.dalvevan.mirror.sender.ui.view.LoadingAnimationWrapper;

import app.consent.DeviceUtils;
import app.dialog.RateUsDialog;
import app.fetch.FetchClient;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import launcher.IntentLauncher;

import kotlin.Unit;
import config.RemoteConfigHolder;

public final class SettingBannerLambda extends Lambda implements Function1 {
    public final int index;
    public final SettingActivity activity;

    public SettingBannerLambda(SettingActivity settingActivity, int i) {
        // Arity 1 matches Function1. The argument type that invoke expects depends on index, a
        // View for 0 and a Boolean otherwise, and a mismatch throws ClassCastException.
        super(1);
        this.index = i;
        this.activity = settingActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                DeviceUtils.logEvent("click_rate_us", null);
                FetchClient fetchClient = RemoteConfigHolder.configManager;
                // The remote flag counts as false when the config holder is not yet set, so
                // IntentLauncher.openRatingPage is the fallback.
                boolean z = fetchClient != null ? fetchClient.getBoolean("miracast_enable_custom_rate") : false;
                FragmentActivity fragmentActivity = this.activity;
                if (z) {
                    DeviceUtils.logEvent("custom_rate_us", null);
                    new RateUsDialog().show(fragmentActivity.getSupportFragmentManager(), "rateUsDialog");
                } else {
                    IntentLauncher.openRatingPage(fragmentActivity);
                }
                return Unit.INSTANCE;
            default:
                ((LoadingAnimationWrapper) this.activity.findCachedView(R.id.setting_banner_wrapper)).stopAnimation(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
