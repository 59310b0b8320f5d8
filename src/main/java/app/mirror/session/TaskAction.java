package app.mirror.session;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import app.compat.MediaNotificationAction;
import app.compat.ValueProducer;
import app.consent.DeviceUtils;
import app.consent.ReviewFlowListener;
import app.mirror.device.DeviceInfo;
import action.ActionManager;
import ad.manager.DelegatingTaskInvoker;
import com.dalvevan.mirror.sender.ui.BillingActivity;
import com.dalvevan.mirror.sender.ui.ConnectActivity;
import com.dalvevan.mirror.sender.ui.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.List;

import connection.ConnectionController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import inappreview.ReviewManager;
import kotlin.jvm.internal.Lambda;
import log.ViewAnimKt;
import review.ParcelableReviewInfo;
import review.ReviewInfo;
import review.ReviewResultReceiver;
import serialization.EnumTypeDescriptor;
import serialization.EnumValuesSerializer;
import serialization.GeneratedDescriptor;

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
                    MirrorCaptureManager.INSTANCE.requestProjectionPermission((FragmentActivity) payload);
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
            // Kind 2: extra is the DeviceInfo handed to ConnectionController.
            case 2:
                ConnectActivity connectActivity = (ConnectActivity) payload;
                List list = ConnectActivity.platformTypes;
                connectActivity.getViewModel();
                ConnectionController.connectDevice((DeviceInfo) extra);
                return unit;
            // Kind 3: payload is the Activity and extra a ParcelableReviewInfo. With no review
            // manager the request goes to ActionManager under "InAppReviewer".
            case 3:
                Activity activity2 = (Activity) payload;
                ReviewManager reviewManager = DeviceUtils.reviewInfo;
                if (reviewManager != null) {
                    ReviewInfo reviewInfo = (ReviewInfo) (ParcelableReviewInfo) extra;
                    Task task;
                    // skipFlow gives a task that has already succeeded, so the listeners below
                    // still run without showing any flow.
                    if (reviewInfo.skipFlow) {
                        task = Tasks.forResult(null);
                    } else {
                        // Show the review flow through Play Core's wrapper activity
                        Intent reviewIntent = new Intent(activity2, PlayCoreDialogWrapperActivity.class);
                        reviewIntent.putExtra("confirmation_intent", reviewInfo.confirmationIntent);
                        // The caller's system UI visibility goes along so the wrapper can match
                        // it.
                        reviewIntent.putExtra("window_flags",
                                activity2.getWindow().getDecorView().getWindowSystemUiVisibility());
                        // The source is handed to the result receiver, and the task returned from
                        // it is completed through that receiver on the manager's handler.
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        Handler handler = (Handler) reviewManager.handler;
                        reviewIntent.putExtra("result_receiver", new ReviewResultReceiver(handler, source));
                        activity2.startActivity(reviewIntent);
                        task = source.getTask();
                    }
                    // Both listeners are attached to whichever task was chosen: kind 1 on
                    // completion, kind 2 on failure.
                    task.addOnCompleteListener(new ReviewFlowListener(activity2, 1))
                            .addOnFailureListener(new ReviewFlowListener(activity2, 2));
                } else {
                    ActionManager.tryComplete("InAppReviewer", new DelegatingTaskInvoker(activity2, 5));
                }
                return unit;
            // Kind 4 only runs while ViewAnimKt.current is set. payload is a
            // MediaNotificationAction and may be null. extra is the MainActivity that receives
            // result code 100.
            case 4:
                if (ViewAnimKt.current != null) {
                    ValueProducer.produce();
                    ComponentActivity mainActivity = (MainActivity) extra;
                    MediaNotificationAction mediaNotificationAction = (MediaNotificationAction) payload;
                    if (mediaNotificationAction != null) {
                        PendingIntent pendingIntent = mediaNotificationAction.contentIntent;
                        if (pendingIntent == null) {
                            pendingIntent = null;
                        }
                        // enabled is set before the send, so each action launches its content
                        // intent at most once. It stays true even if the send throws.
                        if (pendingIntent != null && !mediaNotificationAction.enabled) {
                            mediaNotificationAction.enabled = true;
                            PendingIntent pendingIntent2 = pendingIntent;
                            if (pendingIntent2 == null) {
                                pendingIntent2 = null;
                            }
                            try {
                                mainActivity.startIntentSenderForResult(pendingIntent2.getIntentSender(), 100, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException e) {
                                // SendIntentException is checked and invoke declares nothing, so
                                // it is rethrown unchanged without wrapping.
                                throw sneakyThrow(e);
                            }
                        }
                    }
                }
                return unit;
            // Any other kind builds a descriptor named by extra, with one element per enum
            // constant in values() order. Each element uses Enum.name(), so renaming a constant
            // changes the descriptor. This branch returns the descriptor instead of Unit.
            default:
                EnumValuesSerializer serializer = (EnumValuesSerializer) payload;
                Enum[] values = serializer.values;
                GeneratedDescriptor descriptor = new EnumTypeDescriptor((String) extra, values.length);
                for (Enum value : values) {
                    descriptor.addElement(value.name(), false);
                }
                return descriptor;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
