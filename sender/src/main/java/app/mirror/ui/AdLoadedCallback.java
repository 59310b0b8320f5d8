/*
 * Kotlin one-argument callback run when an app-open ad finishes loading; it reacts only while the
 * splash is still up.
 */
package app.mirror.ui;

import com.dalvevan.mirror.sender.ui.MainActivity;

import ad.manager.AppOpenAdManager;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 在 MainActivity 中处理广告加载完成回调的类
 */
public final class AdLoadedCallback implements Function1 {
    public final MainActivity activity;

    public AdLoadedCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity;
        Intrinsics.checkNotNullParameter(obj, "result");
        // A non-Boolean result, a false result or a null splashTimer leaves the screen as is.
        // Otherwise the splash is ended first, then an interstitial or app-open ad is requested.
        if ((obj instanceof Boolean) && ((Boolean) obj).booleanValue() && (mainActivity = this.activity).splashTimer != null) {
            mainActivity.destroySplash("AppOpen-Ad loaded");
            AppOpenAdManager.showInterstitialOrAppOpen(true);
        }
        return Unit.INSTANCE;
    }
}
