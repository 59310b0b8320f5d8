package com.applovin.impl.adview;

import androidx.lifecycle.Observer;

import com.dalvevan.mirror.sender.ui.MainActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import ad.manager.AdManager;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;
import inputcontent.CallbackDispatcher;

/**
 * Merged callbacks, chosen by kind (or by the MainActivity target):
 * MainActivity: consent info updated, so the consent form is loaded and ad consent refreshed;
 * 13: MirrorActivity's ad state changes (logged); 15: consent info update failed;
 * 16: consent form load failed; 17: in-app review flow failed; 26: a banner's paid event.
 */
public final class ConsentAndLogCallbacks implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, UserMessagingPlatform.OnConsentFormLoadFailureListener,
        OnFailureListener, OnPaidEventListener, Observer {
    public final int kind;
    public final Object target;

    public ConsentAndLogCallbacks(MainActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public ConsentAndLogCallbacks(int kind) {
        this.kind = kind;
        this.target = null;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The same loading step as after the form is dismissed (ConsentDismissListener).
        UserMessagingPlatform.loadConsentForm(((MainActivity) target).getApplicationContext(),
                new CallbackDispatcher(DeviceUtils.instance, 9), new ConsentAndLogCallbacks(16));
        AdManager.updateConsent();
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        MirrorHelper.logDebug("consent info update failed " + formError.getErrorCode() + " " + formError.getMessage());
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        MirrorHelper.logDebug("consent form load failed " + formError.getErrorCode() + " " + formError.getMessage());
    }

    @Override
    public void onFailure(Exception e) {
        MirrorHelper.logDebug("review flow failed " + e);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Kind 26 (banner): like the interstitial handlers, the paid event goes no further.
    }

    @Override
    public void onChanged(Object value) {
        MirrorHelper.logDebug("mirror page ad state " + value);
    }
}
