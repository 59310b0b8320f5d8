/*
 * Handles the closing of a consent form. It clears the cached form in DeviceUtils.consentForm,
 * logs any form error, and marks the "GDPRUtil" action as complete. It then asks the User
 * Messaging Platform to load a new form and tells AdManager to update consent. ConsentPopAction
 * reads the same DeviceUtils.consentForm field before showing a form.
 */
package app.consent;

import com.dalvevan.mirror.sender.MirrorApp;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.support.AppUtils;

import action.ActionManager;

import ad.manager.AdManager;

import inputcontent.CallbackDispatcher;

import com.applovin.impl.adview.ConsentAndLogCallbacks;

public final class ConsentDismissListener
  implements ConsentForm.OnConsentFormDismissedListener
{
  @Override
  public final void onConsentFormDismissed(FormError paramFormError)
  {
    // A form that was shown is not reused. While the field is null, ConsentPopAction takes its
    // failure branch.
    DeviceUtils.consentForm = null;
    
    boolean bool = MirrorHelper.debugEnabled;
    Integer errorCode = null;
    // On a normal dismissal the error is null, so the code and the message both stay null and the
    // log line ends in "null null".
    if (paramFormError != null) {
      errorCode = Integer.valueOf(paramFormError.getErrorCode());
    }
    String str1;
    if (paramFormError != null) {
      str1 = paramFormError.getMessage();
    } else {
      str1 = null;
    }
    MirrorHelper.logDebug("consentForm dismiss " + errorCode + " " + str1);

    ActionManager.tryComplete("GDPRUtil", null);
    DeviceUtils localDeviceUtils = DeviceUtils.instance;
    MirrorApp app = MirrorApp.instance;

    // A new form is requested with the application context, so it does not depend on the activity
    // that showed the old one.
    UserMessagingPlatform.loadConsentForm(
        AppUtils.getMirrorApp(),
        new CallbackDispatcher(localDeviceUtils, 9),
        new ConsentAndLogCallbacks(16));
    
    AdManager.updateConsent();
  }
}
