/*
 * Holds one BaseMirrorActivity and closes its open-ad loading dialog; the activity puts this
 * object in AppOpenAdManager.listeners in onResume and removes it in onStop.
 */
package app.mirror.ui;

import app.dialog.OpenAdLoadingDialog;

/**
 * Dismisses the host activity's open-ad loading dialog.
 */
public final class LoadingDialogCloser {

    public final BaseMirrorActivity host;

    public LoadingDialogCloser(BaseMirrorActivity baseMirrorActivity) {
        this.host = baseMirrorActivity;
    }

    public final void dismissLoadingDialog() {
        BaseMirrorActivity baseMirrorActivity = this.host;
        OpenAdLoadingDialog openAdLoadingDialog = baseMirrorActivity.loadingDialog;
        if (openAdLoadingDialog != null) {
            openAdLoadingDialog.dismiss();
        }
        // Clearing the field lets a later onResume or onStop find no dialog; a second call when no
        // dialog exists just stores null again.
        baseMirrorActivity.loadingDialog = null;
    }
}
