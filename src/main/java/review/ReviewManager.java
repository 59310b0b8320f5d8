/*
 * Sets up the in-app review service connection. It stores the app's package name and binds to the
 * review action inside the Play Store package.
 */
package review;

import android.content.Context;
import android.content.Intent;

import app.task.ContentBuilder;
import reviewservice.AppServiceConnector;
import reviewservice.RecorderStatus;

public final class ReviewManager {
  public static final ContentBuilder LOGGER = new ContentBuilder("ReviewService");
  public AppServiceConnector connector;
  public final String packageName;

  public ReviewManager(Context context) {
    this.packageName = context.getPackageName();
    // When isAvailable returns false, connector stays null, so any caller must check it before
    // use.
    if (RecorderStatus.isAvailable(context)) {
      this.connector = new AppServiceConnector(context, LOGGER, new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"));
    }
  }
}
