/*
 * Binder callback stub for an in-app review request that holds the manager and the task to
 * complete.
 */
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.task.ContentBuilder;
import appupdate.service.ServiceCallbackStub;

public final class ReviewCallbackStub extends ServiceCallbackStub {
  public final ContentBuilder logger;
  public final ReviewManager manager;
  public final TaskCompletionSource completionSource;

  public ReviewCallbackStub(ReviewManager reviewManager, TaskCompletionSource taskCompletionSource) {
    super(1);
    this.logger = new ContentBuilder("OnRequestInstallCallback");
    this.manager = reviewManager;
    // attachInterface registers this object under the review callback descriptor, so
    // queryLocalInterface with that descriptor in the same process returns this object instead of
    // a proxy.
    attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    this.completionSource = taskCompletionSource;
  }
}
