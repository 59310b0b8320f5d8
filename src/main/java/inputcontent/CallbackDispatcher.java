package inputcontent;

import sessions.PairingCache;

import widget.ContentReceiverView;

import futures.CastTask;
import futures.Completer;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.ql;
import com.applovin.impl.sdk.ad.b;
import com.dalvevan.mirror.sender.ui.MirrorActivity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import webkit.compat.CompatAdapter;

import app.mirror.session.ScreenPullerOverlay;

import app.mirror.ui.CallbackAction;

import app.flow.SessionEvents;

import callbacks.ValueProducer;

import log.DialogCallback;
import log.Preconditions;

import coroutines.BaseJob;
import coroutines.DeferredJob;

import websocket.VungleAd;

import app.work.TypedHolder;

import contentinfo.ContentBuilder;
import contentinfo.ContentBuilderImpl;

import builder.TypedBuilder;

import metrics.DropReason;
import metrics.Event;

import eventstore.EventStore;

import scheduling.RecorderStatus;
import scheduling.WorkInitializer;

import runtime.TransportContext;

import functions.TypedFunction;

import crashlytics.FileBackend;

import crashreports.ReportResult;

import logging.Logger;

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
public final class CallbackDispatcher implements inputmethod.CommitContentListener, com.vungle.ads.internal.OooO0oO_2, OnSuccessListener, androidx.activity.result.OooO0O0_2, UserMessagingPlatform.OnConsentFormLoadSuccessListener, app.vungle.task.GuardedTask, Continuation, CastTask, transport.ValueTransformer, VungleAd, OnPaidEventListener {
    public final Object target;
    public final int type;

    /**
     * Fixes type 8, so OooO00o takes its default branch and hands the Boolean to the target as a
     * ValueProducer.
     */
    public CallbackDispatcher(ValueProducer valueProducer) {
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
    public final void OooO00o(Object result) {
        switch (this.type) {
            case 5: {
                // The result value is not used; this case only runs the target action.
                androidx.activity.result.OooO00o_2 result2 = (androidx.activity.result.OooO00o_2) result;
                ((app.mirror.session.TaskAction) this.target).invoke();
                return;
            }
            case 6: {
                androidx.activity.result.OooO00o_2 result3 = (androidx.activity.result.OooO00o_2) result;
                app.mirror.session.ResultHandler callback = (app.mirror.session.ResultHandler) this.target;
                Intent intent = result3.OooOO0O;
                // Only -1 together with a non-null intent counts as success and passes (intent,
                // 1); any other value, or a missing intent, passes (null, -1).
                if (result3.OooOO0 == -1 && intent != null) {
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
                Preconditions.checkNotNullParameter(activity, "$activity");
                // The overlay is shown only while capture is PREPARING and overlay permission is
                // granted; otherwise the callback does nothing.
                if (app.mirror.session.CaptureState.PREPARING == app.mirror.session.MirrorCaptureManager.state) {
                    Preconditions.checkNotNullParameter("canDrawOverlays:" + Settings.canDrawOverlays(activity), "msg");
                    if (Settings.canDrawOverlays(activity)) {
                        ScreenPullerOverlay.Companion.show(activity);
                        return;
                    }
                    return;
                }
                return;
            }
            default:
                Boolean bool2 = (Boolean) result;
                int i = MirrorActivity.FLAGS;
                DialogCallback h = (DialogCallback) this.target;
                // A null result throws here, before the target is called.
                Preconditions.checkNotNullExpressionValue(bool2, "granted");
                ((ValueProducer) h).invoke(bool2);
                return;
        }
    }

    /**
     * Forwards content committed by an IME to the target view; returns true when the view consumed it.
     */
    public final boolean receiveContent(TypedHolder typedHolder, int i, Bundle bundle) {
        InputContentInfo info;
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                ((InputContentInfoCompat) typedHolder.target).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            info = (InputContentInfo) ((InputContentInfoCompat) typedHolder.target).getInfo();
            // Copies the caller's extras so that adding the info key does not change the caller's
            // Bundle.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(((InputContentInfoCompat) typedHolder.target).getDescription(), new ClipData.Item(((InputContentInfoCompat) typedHolder.target).getContentUri()));
        ContentBuilder contentBuilder;
        // Both builders get the same clip and the source value 2, so receivers see the same
        // content on every API level.
        if (Build.VERSION.SDK_INT >= 31) {
            contentBuilder = new CompatAdapter(clipData, 2);
        } else {
            ContentBuilderImpl builderImpl = new ContentBuilderImpl();
            contentBuilder = builderImpl;
            builderImpl.clip = clipData;
            builderImpl.source = 2;
        }
        contentBuilder.setLinkUri(((InputContentInfoCompat) typedHolder.target).getLinkUri());
        contentBuilder.setExtras(bundle);
        // performReceiveContent returns whatever the view did not consume; null means everything
        // was taken.
        return ViewCompat.performReceiveContent((ContentReceiverView) this.target, contentBuilder.build()) == null;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 1:
                return b.OooOo00((com.applovin.impl.sdk.ad.OooO0OO_2) this.target, (ql) obj);
            default:
                // The target is only checked for null; the event is encoded, logged in full at
                // debug level and returned as UTF-8 bytes.
                app.flow.ViewHolder event = (app.flow.ViewHolder) obj;
                ((PairingCache) this.target).getClass();
                String s = SessionEvents.SESSION_EVENT_ENCODER.encode(event);
                Preconditions.checkNotNullExpressionValue(s, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                Log.d("EventGDTLogger", "Session Event: ".concat(s));
                byte[] bytes = s.getBytes(text.Charsets.UTF_8);
                Preconditions.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
        }
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        BaseJob deferred = (DeferredJob) this.target;
        // The completion handler carries the deferred's outcome into the completer; the returned
        // string only labels the future.
        deferred.invokeOnCompletion(false, true, new CallbackAction(1, completer, deferred));
        return "Deferred.asListenableFuture";
    }

    @Override
    public final Object execute() {
        Object obj = this.target;
        switch (this.type) {
            case 11: {
                EventStore credits = (EventStore) obj;
                credits.getClass();
                int i = Event.FLAGS;
                TypedBuilder event = new TypedBuilder(4, false);
                event.window = null;
                event.logSourceMetrics = new ArrayList();
                event.globalMetrics = null;
                // Starts as an empty namespace until the cursor callback fills the builder.
                event.appNamespace = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = credits.getDb();
                // Reads every dropped-event row inside one transaction, so the aggregated counts
                // come from a single consistent state.
                database.beginTransaction();
                Event result;
                try {
                    result = (Event) EventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new app.mirror.session.TypedCallback(3, credits, hashMap, event));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
            }
            case 12: {
                EventStore store = (EventStore) obj;
                // Events strictly older than the cutoff expire. Example: now 1,000,000 ms with a
                // max age of 600,000 ms removes timestamps below 400,000; one exactly at 400,000
                // stays.
                long cutoff = store.clock.getTime() - store.config.maxEventAgeMs;
                SQLiteDatabase database = store.getDb();
                database.beginTransaction();
                int deleted;
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Per-transport counts are recorded as MESSAGE_TOO_OLD drops before the
                    // delete, within the same transaction and with the same argument, so recorded
                    // counts match the deleted rows.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int count = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return deleted;
            }
            case 13: {
                EventStore store = (EventStore) ((RecorderStatus) obj).eventStore;
                SQLiteDatabase database = store.getDb();
                database.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping the upload time happen together, so
                    // neither change persists without the other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                WorkInitializer initializer = (WorkInitializer) obj;
                // Each context the store returns is scheduled with 1 and false; the store lookup
                // runs in its own transaction.
                for (TransportContext context : (Iterable<TransportContext>) ((EventStore) initializer.store).runInTransaction(new TypedFunction(6))) {
                    initializer.scheduler.schedule(context, 1, false);
                }
                return null;
            }
        }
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
        Preconditions.checkNotNullParameter((DeviceUtils) this.target, "this$0");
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
                Preconditions.checkNotNullParameter((ads.AppOpenState) this.target, "this$0");
                Preconditions.checkNotNullParameter(adValue, "adValue");
                return;
            default:
                ads.InterstitialHolder this$0 = (ads.InterstitialHolder) this.target;
                Preconditions.checkNotNullParameter(this$0, "this$0");
                Preconditions.checkNotNullParameter(adValue, "adValue");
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
            case 15: {
                ((FileBackend) this.target).getClass();
                boolean z;
                if (task.isSuccessful()) {
                    ReportResult result = (ReportResult) task.getResult();
                    Logger logger = Logger.DEFAULT;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.reportId);
                    File file = result.file;
                    // The report file is deleted only after a successful enqueue. A failed delete
                    // only warns; the result stays true.
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.getPath());
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    z = true;
                } else {
                    // On failure the file is kept and false is returned.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    z = false;
                }
                return z;
            }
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
