/*
 * Handles two main-screen clicks by type. Type 0 closes the exit panel: it restores the home
 * native ad, cancels the home ad timer and fades the panel content over 300 ms. Any other type
 * logs an exit_app event and exits the app.
 */
package app.mirror.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.MainActivity;

import ad.manager.NativeAdManager;
import log.ViewAnimKt;
import app.consent.DeviceUtils;
import events.EventParam;
import app.compat.MiscUtils;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int type;

    public MainClickListener(MainActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View it) {
        MainActivity activity = this.activity;
        switch (type) {
            case 0: {
                // The screen name is set first because native ad observers, such as
                // ConnectObserver type 0, drop results whose current screen name does not match
                // their own.
                NativeAdManager.currentScreenName = MainActivity.activityName;
                // A cached home ad is shown if possible; otherwise a load starts with the reason
                // "exit view close".
                if (!activity.showCachedHomeNativeAd()) {
                    activity.loadHomeNativeAd("exit view close");
                }
                activity.cancelHomeAdTimer();
                ConstraintLayout content = (ConstraintLayout) activity.findCachedViewById(R.id.main_exit_native_content);
                ViewAnimKt.fade(content, false, 300L);
                break;
            }
            default: {
                // The event is logged before exitApp, tagging the exit source as "floating
                // button".
                DeviceUtils.logEvent("exit_app", MiscUtils.bundleOf(new EventParam("exit_button", "floating button")));
                activity.exitApp();
            }
        }
    }
}
