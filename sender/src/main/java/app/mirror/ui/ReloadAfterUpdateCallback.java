/*
 * Zero-argument callback that hides MainActivity's splash screen and only then starts its init
 * events with the flags false and true.
 */
package app.mirror.ui;

import com.dalvevan.mirror.sender.ui.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
public final class ReloadAfterUpdateCallback implements Function0 {
    public final MainActivity activity;

    public ReloadAfterUpdateCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        mainActivity.hideSplashScreen();
        mainActivity.startInitEventsAfterSplash(false, true);
        return Unit.INSTANCE;
    }
}
