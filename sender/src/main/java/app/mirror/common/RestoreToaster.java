/*
 * Runs a purchase-restore attempt and shows its outcome as a custom toast. startRestore is guarded
 * by isRunning so that only one attempt starts at a time. It records the reason, creates the
 * shared RetryTimer on first use, reports progress 1 to the listeners, starts the timer and asks
 * AdRemoval to refresh purchases. showRestoreToast fills one layout with a success or failure icon
 * and text.
 */
package app.mirror.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.manager.RetryTimer;

import app.mirror.ui.RestoreStatusUpdater;

import app.support.AppUtils;

public final class RestoreToaster {
    public static RetryTimer countDownTimer = null;
    public static boolean isRunning = false;
    public static final RestoreToaster instance = new RestoreToaster();
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public static String reason = "";

    public static void showRestoreToast(boolean success) {
        MirrorApp mirrorApp = MirrorApp.instance;
        Object systemService = AppUtils.getMirrorApp().getSystemService("layout_inflater");
        // Nothing is shown unless the system service is a LayoutInflater.
        if (systemService instanceof LayoutInflater) {
            LayoutInflater layoutInflater = (LayoutInflater) systemService;
            View view = layoutInflater.inflate(R.layout.layout_billing_restore_result_toast, null);
            if (view != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.iv);
                if (imageView != null) {
                    imageView.setImageResource(success ? R.drawable.icon_billing_success : R.drawable.icon_billing_fail);
                }
            }
            TextView textView = view != null ? (TextView) view.findViewById(R.id.tv) : null;
            if (textView != null) {
                textView.setText(AppUtils.getMirrorApp().getString(success ? R.string.string_restore_success : R.string.string_restore_failed));
            }
            Toast toast = new Toast(AppUtils.getMirrorApp());
            toast.setGravity(17, 0, 0);
            toast.setDuration(0);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * Synchronized on the instance, so progress reports do not interleave. Each entry is cast to
     * RestoreStatusUpdater, and an entry of any other type throws ClassCastException.
     */
    public final synchronized void notifyProgress(int progress) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((RestoreStatusUpdater) it.next()).updateStatus(progress);
        }
    }

    public final void startRestore(String reason2) {
        // isRunning is not cleared in this method, so a call made while it is true returns at once
        // and keeps the earlier reason.
        if (isRunning) {
            return;
        }
        isRunning = true;
        reason = reason2;
        // The timer is created once and reused by later restores.
        if (countDownTimer == null) {
            countDownTimer = new RetryTimer(700, 500L, 1);
        }
        notifyProgress(1);
        RetryTimer retryTimer = countDownTimer;
        if (retryTimer != null) {
            retryTimer.start();
        }
        boolean adRemoveEnabled = AdRemoval.adRemoveEnabled;
        AdRemoval.refreshAdState();
    }
}
