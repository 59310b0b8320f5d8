/*
 * Listens for Play in-app update install state changes and, once a state reports the
 * finished-download status, calls showUpdateDownloadFinish(true) on the held MainActivity. Each
 * callback also reads the status, error code and byte counts into a log string.
 */
package app.consent;

import com.dalvevan.mirror.sender.ui.MainActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlin.jvm.internal.Intrinsics;

public final class InAppUpdateListener implements InstallStateUpdatedListener {
    /**
     * The activity is held for the listener's whole lifetime, and onStateUpdate calls into it
     * directly.
     */
    public final MainActivity activity;

    public InAppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called on each install state change; installState must not be null. The log text combines
     * status, error code and both byte counts.
     */
    @Override
    public final void onStateUpdate(InstallState installState) {
        boolean z = MirrorHelper.debugEnabled;
        int installStatus = installState.installStatus();
        int installErrorCode = installState.installErrorCode();
        long bytesDownloaded = installState.bytesDownloaded();
        long totalBytesToDownload = installState.totalBytesToDownload();
        StringBuilder sb = new StringBuilder();
        sb.append("registerListener =");
        sb.append(installStatus);
        sb.append("  ");
        sb.append(installErrorCode);
        sb.append("  ");
        sb.append(bytesDownloaded);
        sb.append("   ");
        sb.append(totalBytesToDownload);
        Intrinsics.checkNotNullParameter(sb.toString(), "log");
        // 11: the update has finished downloading
        if (installState.installStatus() == 11) {
            // Runs again on each qualifying callback, so repeated status 11 updates call the
            // activity repeatedly.
            this.activity.showUpdateDownloadFinish(true);
        }
    }
}
