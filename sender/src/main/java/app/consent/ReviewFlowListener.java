/*
 * Handles the callbacks of the two in-app review steps and drives an ActionManager entry tagged
 * InAppReviewer. After a successful review info request it enqueues the review action; when the
 * flow launch completes, or on any failure, it completes that tagged action, and a finished launch
 * is also logged as rate_system.
 */
package app.consent;

import action.Action;
import action.ActionManager;
import action.Priority;

import ad.manager.DelegatingTaskInvoker;

import android.app.Activity;

import app.mirror.session.TaskAction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewFlowListener implements OnCompleteListener, OnFailureListener {
    // 0: the review info request finished; otherwise: the review flow launch finished
    public final int step;
    public final Activity activity;

    public ReviewFlowListener(Activity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        Activity activity = this.activity;
        switch (step) {
            case 0:
                // A failed request enqueues nothing here, and enqueuing is skipped when an
                // InAppReviewer action is already queued, so repeated callbacks add no duplicate.
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    if (!ActionManager.isQueued("InAppReviewer")) {
                        ActionManager.enqueue(new Action(new TaskAction(3, activity, reviewInfo),
                                Priority.PRIORITY_5, "InAppReviewer"));
                    }
                }
                return;
            default:
                ActionManager.tryComplete("InAppReviewer", new DelegatingTaskInvoker(activity, 5));
                DeviceUtils.logEvent("rate_system", null);
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        Activity activity = this.activity;
        ActionManager.tryComplete("InAppReviewer", new DelegatingTaskInvoker(activity, 5));
    }
}
