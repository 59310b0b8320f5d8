package inputcontent;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.vungle.ads.OooOoOO_2;

import app.mirror.session.ScreenPullerOverlay;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.consent.ConsentPopAction;
import app.consent.DeviceUtils;
import app.consent.MirrorHelper;

import action.Action;
import action.ActionManager;
import action.Priority;

import ads.BannerCallback;

/**
 * Callback shared by several listener interfaces; {@link #type} selects which behaviour runs.
 */
public final class CallbackDispatcher implements com.vungle.ads.internal.OooO0oO_2, OnSuccessListener, ActivityResultCallback, UserMessagingPlatform.OnConsentFormLoadSuccessListener, Continuation, OnPaidEventListener {
    public final Object target;
    public final int type;

    /**
     * Fixes type 8, so onActivityResult takes its default branch and hands the Boolean to the target
     * as a Function1.
     */
    public CallbackDispatcher(Function1 valueProducer) {
        this.type = 8;
        this.target = valueProducer;
    }

    /**
     * The type picks the branch in every method; a type with no case of its own runs that method's
     * default branch, which casts target to a different class.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.type) {
            case 5: {
                // The result value is not used; this case only runs the target action.
                ActivityResult result2 = (ActivityResult) result;
                ((app.mirror.session.TaskAction) this.target).invoke();
                return;
            }
            case 6: {
                ActivityResult result3 = (ActivityResult) result;
                app.mirror.session.ResultHandler callback = (app.mirror.session.ResultHandler) this.target;
                Intent intent = result3.getData();
                // Only -1 together with a non-null intent counts as success and passes (intent,
                // 1); any other value, or a missing intent, passes (null, -1).
                if (result3.getResultCode() == -1 && intent != null) {
                    callback.invoke(intent, 1);
                    return;
                } else {
                    callback.invoke(null, -1);
                    return;
                }
            }
            case 7: {
                Boolean bool = (Boolean) result;
                FragmentActivity activity = (FragmentActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The overlay is shown only while capture is PREPARING and overlay permission is
                // granted; otherwise the callback does nothing.
                if (app.mirror.session.CaptureState.PREPARING == app.mirror.session.MirrorCaptureManager.state) {
                    Intrinsics.checkNotNullParameter("canDrawOverlays:" + Settings.canDrawOverlays(activity), "msg");
                    if (Settings.canDrawOverlays(activity)) {
                        ScreenPullerOverlay.INSTANCE.show(activity);
                        return;
                    }
                    return;
                }
                return;
            }
            default:
                Boolean bool2 = (Boolean) result;
                Lambda h = (Lambda) this.target;
                // A null result throws here, before the target is called.
                Intrinsics.checkNotNullExpressionValue(bool2, "granted");
                ((Function1) h).invoke(bool2);
                return;
        }
    }

    /**
     * Forwards content committed by an IME to the target view; returns true when the view consumed it.
     */
    public final boolean receiveContent(InputContentInfoCompat inputContentInfo, int i, Bundle bundle) {
        InputContentInfo info;
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                inputContentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            info = (InputContentInfo) inputContentInfo.getInfo();
            // Copies the caller's extras so that adding the info key does not change the caller's
            // Bundle.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));
        ContentInfoCompat.Builder contentBuilder = new ContentInfoCompat.Builder(clipData, 2);
        contentBuilder.setLinkUri(inputContentInfo.getLinkUri());
        contentBuilder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume; null means everything
        // was taken.
        return ViewCompat.performReceiveContent((View) this.target, contentBuilder.build()) == null;
    }

    @Override
    public final void onImpression(View view) {
        switch (this.type) {
            case 2:
                com.vungle.ads.OooOO0o_2.OooO00o((com.vungle.ads.OooOO0o_2) this.target, view);
                return;
            default:
                OooOoOO_2.OooO0Oo((OooOoOO_2) this.target, view);
                return;
        }
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        Intrinsics.checkNotNullParameter((DeviceUtils) this.target, "this$0");
        boolean debugEnabled = MirrorHelper.debugEnabled;
        ConsentInformation consentInformation = DeviceUtils.consentInformation;
        // This log line checks only the consent status; showing the form also requires the rated
        // flag.
        MirrorHelper.logDebug("loadConsentForm " + (consentInformation != null && consentInformation.getConsentStatus() == 2));
        ConsentInformation consentInformation2 = DeviceUtils.consentInformation;
        // Status 2 is UMP's consent-required value. The form is kept, and the pop action queued,
        // only when consent is required and rated is set.
        if (consentInformation2 != null && consentInformation2.getConsentStatus() == 2 && DeviceUtils.rated) {
            DeviceUtils.consentForm = consentForm;
            // The tag check keeps the action from being queued twice.
            if (!ActionManager.isQueued("GDPRUtil")) {
                ActionManager.enqueue(new Action(ConsentPopAction.instance, Priority.PRIORITY_50, "GDPRUtil"));
            }
        }
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        switch (this.type) {
            case 20:
                // Type 20 only validates its arguments; the paid event goes no further.
                Intrinsics.checkNotNullParameter((ads.AppOpenState) this.target, "this$0");
                Intrinsics.checkNotNullParameter(adValue, "adValue");
                return;
            default:
                ads.InterstitialHolder this$0 = (ads.InterstitialHolder) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(adValue, "adValue");
                BannerCallback interstitialClickCallback = this$0.listener;
                // With no listener set, the paid event is dropped.
                if (interstitialClickCallback != null) {
                    interstitialClickCallback.onPaidEvent(adValue);
                }
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        com.vungle.ads.internal.platform.OooO00o_2.OooO0O0((com.vungle.ads.internal.platform.OooO00o_2) this.target, (AppSetIdInfo) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.type) {
            default: {
                boolean successful = task.isSuccessful();
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                // The try* setters leave an already completed source untouched. A failed task with
                // no exception, such as a canceled one, never completes the source.
                if (successful) {
                    source.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    source.trySetException(task.getException());
                }
                return null;
            }
        }
    }
}
