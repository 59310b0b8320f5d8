/*
 * Completes a Play Services task as soon as any result is delivered, with delivery running on the
 * Handler given to the constructor.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {
  public final TaskCompletionSource completionSource;

  public ReviewResultReceiver(Handler handler, TaskCompletionSource taskCompletionSource) {
    super(handler);
    this.completionSource = taskCompletionSource;
  }

  @Override
  public final void onReceiveResult(int i, Bundle bundle) {
    // The result code and Bundle are ignored, so every result completes the task with null, and
    // trySetResult leaves an already completed task unchanged.
    this.completionSource.trySetResult(null);
  }
}
