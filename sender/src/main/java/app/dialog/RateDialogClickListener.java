/*
 * Handles every click in the rate dialog, with one instance per view and the action value choosing
 * the behaviour. Actions 4, 5, default, 1 and 2 set one to five stars and redraw them with
 * resetStars; action 0 submits the rating and action 3 cancels, both logging an event and
 * dismissing the dialog.
 */
package app.dialog;

import android.view.View;

import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import config.ConfigManager;
import events.EventParam;
import launcher.IntentLauncher;
import kotlin.jvm.internal.Intrinsics;

public final class RateDialogClickListener implements View.OnClickListener {
    // Selects which button of the rate dialog this listener handles.
    public final int action;
    public final RateUsDialog dialog;

    public RateDialogClickListener(RateUsDialog rateUsDialog, int i) {
        this.action = i;
        this.dialog = rateUsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RateUsDialog rateUsDialog = this.dialog;
        switch (this.action) {
            case 0:
                // Up to three stars opens the feedback page at the configured URL, four or five
                // the store page; a count of 3 goes to feedback, 4 to the store.
                if (rateUsDialog.starCount <= 3) {
                    IntentLauncher.openFeedbackPage(rateUsDialog.getContext(), ConfigManager.getFeedbackUrl());
                } else {
                    IntentLauncher.openStorePage(rateUsDialog.getContext());
                }
                // Logged after the page opens, with the count as text, e.g. "4".
                DeviceUtils.logEvent("custom_rate_submit", MiscUtils.bundleOf(new EventParam[]{new EventParam("star_count", String.valueOf(rateUsDialog.starCount))}));
                rateUsDialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(rateUsDialog, "this$0");
                rateUsDialog.starCount = 4;
                rateUsDialog.resetStars();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(rateUsDialog, "this$0");
                rateUsDialog.starCount = 5;
                rateUsDialog.resetStars();
                return;
            case 3:
                // Cancel logs with no parameters and leaves the star count as it is.
                DeviceUtils.logEvent("custom_rate_cancel", null);
                rateUsDialog.dismiss();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(rateUsDialog, "this$0");
                rateUsDialog.starCount = 1;
                rateUsDialog.resetStars();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(rateUsDialog, "this$0");
                rateUsDialog.starCount = 2;
                rateUsDialog.resetStars();
                return;
            // Any action value not matched above sets three stars.
            default:
                Intrinsics.checkNotNullParameter(rateUsDialog, "this$0");
                rateUsDialog.starCount = 3;
                rateUsDialog.resetStars();
                return;
        }
    }
}
