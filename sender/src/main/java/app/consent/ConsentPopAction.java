/*
 * Kotlin no-argument function, shared through a singleton, that tries to show the cached consent
 * form on the current activity. The form is shown only on a BaseMirrorActivity that is neither
 * destroyed nor finishing, and only if DeviceUtils.consentForm is non-null. If that fails, the
 * code logs the reason and completes the "GDPRUtil" step. On any other activity type it completes
 * the step and posts a ConsentRetryTask to the main-thread handler. It always returns Unit.
 */
package app.consent;

import android.app.Activity;
import android.os.Handler;

import com.google.android.ump.ConsentForm;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import app.ui.ActivityTracker;

import app.mirror.ui.BaseMirrorActivity;

import app.network.MainThreadUtils;

import action.ActionManager;

import kotlin.jvm.functions.Function0;
import com.applovin.impl.sdk.ConsentRetryTask;

public final class ConsentPopAction
  extends Lambda
  implements Function0
{
  public static final ConsentPopAction instance = new ConsentPopAction(0);
  
  public ConsentPopAction(int paramInt)
  {
    super(paramInt);
  }
  
  @Override
  public final Object invoke()
  {
    // Stays "null" in the log when no activity is tracked.
    String str = "null";
    Activity localActivity = ActivityTracker.getCurrentActivity();
    boolean bool = MirrorHelper.debugEnabled;
    if (localActivity != null) {
      str = localActivity.getClass().getSimpleName();
    }
    str = " GDPR PopAction ".concat(str);
    MirrorHelper.logDebug(str);
    // A null activity also enters this branch, but the null check below sends it to the failure
    // path.
    if (((localActivity instanceof BaseMirrorActivity)) || (localActivity == null))
    {
      ConsentForm consentForm = DeviceUtils.consentForm;
      // A destroyed or finishing activity would have no usable window to host the form.
      if (localActivity != null
          && !localActivity.isDestroyed()
          && !localActivity.isFinishing()
          && consentForm != null)
      {
          // The listener clears the cached form and starts loading another when the user closes
          // this one.
          consentForm.show(localActivity, new ConsentDismissListener());
      }
      else
      {
        str = "Activity = " + localActivity + ", GDPR= " + consentForm + ", GDPR PopAction Failed";
        MirrorHelper.logDebug(str);
        // The step is completed here too, so it is finished even when no form is shown.
        ActionManager.tryComplete("GDPRUtil", null);
      }
    }
    else
    {
        // Any other screen: finish this step and run a delayed task after 5 s
        ActionManager.tryComplete("GDPRUtil", null);
        
      Handler localHandler = MainThreadUtils.mainHandler;
      final ConsentRetryTask timeoutTask = new ConsentRetryTask(15);
      
      final long l = 5000;
      localHandler.postDelayed(timeoutTask, l);
    }
    return Unit.INSTANCE;
  }
}
