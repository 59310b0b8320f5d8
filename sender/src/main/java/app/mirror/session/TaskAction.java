package app.mirror.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.consent.DeviceUtils;
import app.consent.ReviewFlowListener;
import app.mirror.device.DeviceInfo;
import app.mirror.nativead.DeviceListViewModel;
import action.ActionManager;
import ad.manager.DelegatingTaskInvoker;
import com.dalvevan.mirror.sender.ui.BillingActivity;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import globals.ClientHolder;
import com.google.android.gms.tasks.Task;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import kotlin.jvm.internal.Lambda;

/**
 * Which action runs is picked by kind, and payload and extra are cast differently for each kind. A
 * caller must pass the types the chosen case casts to, or invoke throws ClassCastException.
 */
public final class TaskAction extends Lambda implements Function0 {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public TaskAction(int i, Object payload, Object extra) {
        super(0);
        this.kind = i;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        Object extra = this.extra;
        switch (this.kind) {
            // Kind 0: payload is a FragmentActivity and extra is the MirrorStartParams. A missing
            // overlay permission reports 1 and turns enableSystemAlert off, so the session goes on
            // without the system alert. A granted one reports -1.
            case 0:
                FragmentActivity activity = (FragmentActivity) payload;
                if (!Settings.canDrawOverlays(activity)) {
                    MirrorCaptureManager.INSTANCE.dispatchEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", 1);
                    ((MirrorStartParams) extra).enableSystemAlert = false;
                } else {
                    MirrorCaptureManager.INSTANCE.dispatchEvent("EVENT_SYSTEM_OVERLAY_PERMISSION", -1);
                }
                // The projection permission is only asked for while capture is still PREPARING. In
                // IDLE or CAPTURING nothing is launched.
                if (CaptureState.PREPARING == MirrorCaptureManager.state) {
                    MirrorCaptureManager.INSTANCE.onProjectionIntent((FragmentActivity) payload);
                }
                return unit;
            // Kind 1: payload is any Context and extra is the source string sent as
            // OPEN_BILL_SOURCE.
            case 1:
                Context context = (Context) payload;
                Intent intent = new Intent(context, BillingActivity.class);
                intent.putExtra("OPEN_BILL_SOURCE", (String) extra);
                context.startActivity(intent);
                return unit;
            // Kind 2: extra is the DeviceInfo handed to the device list view model.
            case 2:
                ConnectActivity connectActivity = (ConnectActivity) payload;
                connectActivity.getViewModel();
                DeviceListViewModel.connectDevice((DeviceInfo) extra);
                return unit;
            // Kind 3: payload is the Activity and extra a ReviewInfo. With no review
            // manager the request goes to ActionManager under "InAppReviewer".
            case 3:
                Activity activity2 = (Activity) payload;
                ReviewManager reviewManager = DeviceUtils.reviewInfo;
                if (reviewManager != null) {
                    Task task = reviewManager.launchReviewFlow(activity2, (ReviewInfo) extra);
                    // Both listeners are attached to the flow task: kind 1 on
                    // completion, kind 2 on failure.
                    task.addOnCompleteListener(new ReviewFlowListener(activity2, 1))
                            .addOnFailureListener(new ReviewFlowListener(activity2, 2));
                } else {
                    ActionManager.tryComplete("InAppReviewer", new DelegatingTaskInvoker(activity2, 5));
                }
                return unit;
            // Kind 4 only runs while the update client is set. payload is the AppUpdateInfo and
            // may be null. extra is the MainActivity that receives result code 100. The client
            // starts each update info's flow at most once.
            case 4:
                if (ClientHolder.client != null) {
                    AppUpdateInfo updateInfo = (AppUpdateInfo) payload;
                    if (updateInfo != null) {
                        try {
                            ClientHolder.client.startUpdateFlowForResult(updateInfo, (MainActivity) extra,
                                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 100);
                        } catch (IntentSender.SendIntentException e) {
                            // SendIntentException is checked and invoke declares nothing, so
                            // it is rethrown unchanged without wrapping.
                            throw sneakyThrow(e);
                        }
                    }
                }
                return unit;
            // The enum-descriptor default was serialization library code nothing here constructs.
            default:
                return unit;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
