package app.util;

import cache.LongSparseArrayUtils;

import concurrent.CastTask;
import concurrent.Completer;
import concurrent.NoOpHandler;
import concurrent.TaskFuture;

import popup.RecorderParams;

import handler.HandlerWrapper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.widget.PopupWindow;

import app.ads.ImageConfigProvider;
import app.compat.MiscUtils;
import app.coroutine.context.CoroutineContext;
import app.mirror.ui.BaseMirrorActivity;
import app.session3.AdErrorFactory;

import com.dalvevan.mirror.sender.ui.MainActivity;
import com.google.android.gms.ads.AdError;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import coroutine.state.SuspendState;

import log.Preconditions;
import log.ViewAnimKt;

import websocket.Protocol;

import functions.Action;
import functions.AdResultCallback;
import functions.Callback;

import coroutines.Continuation;
import coroutines.Deferred;
import coroutines.Failure;
import coroutines.JobStates;

import scope.ContextUtils;
import scope.SafeContinuation;

import model.Message;

import builders.ForeignKeyList;

import collections.ArrayUtils;
import collections.CollectionUtils;

import database.DatabaseHandle;

import recorder.RecorderBuilder;
import recorder.RecorderCallback;
import recorder.RecorderStatus;
import recorder.SettingViewModel;

import proto.ProtoDescriptors;
import proto.ProtoLiteWrapper;
import proto.ProtoWrapper;

import db.ConnectionState;
import db.IndexInfo;

public abstract class AppUtils {
    /**
     * Used both as the parcel marker for a null object and as the default flags for Base64
     * decoding.
     */
    public static final int UNSET = 0;
    public static Field sDrawableCacheField;
    public static boolean sDrawableCacheFieldFetched;
    public static Class sThemedResourceCacheClazz;
    public static boolean sThemedResourceCacheClazzFetched;
    public static boolean sThemedResourceCache_mUnthemedEntriesFieldFetched;
    public static Field sThemedResourceCache_mUnthemedEntriesField;
    public static Field sResourcesImplField;
    public static boolean sResourcesImplFieldFetched;

    /**
     * Null sorts before any non-null value. The same reference, including two nulls, compares
     * equal without calling compareTo.
     */
    public static int compareNullable(final Comparable first, final Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    public static final ProtoWrapper createAdapter(final Message message) {
        final ProtoDescriptors defaultInstance = ProtoDescriptors.defaultInstance;
        return new ProtoWrapper(defaultInstance, message, 1);
    }

    /**
     * Expects an int flag before the object: 0 means null and nothing else is read. The writer
     * must write that flag, or the stream falls out of step.
     */
    public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> parcelableCreator) {
        return parcel.readInt() != UNSET ? parcelableCreator.createFromParcel(parcel) : null;
    }

    public static final Message ensureBuffered(final Message message) {
        Preconditions.checkNotNullParameter(message, "<this>");
        // Proto3 messages are returned unchanged; all others are wrapped.
        if (message.getDescriptor().isProto3()) {
            return message;
        }
        return new ProtoLiteWrapper(message);
    }

    /**
     * The builder starts from every DEFAULT setting and module, and builderAction may then change
     * any of them. The returned model is built from the builder's final values.
     */
    public static SettingViewModel buildConfig(final AdResultCallback builderAction) {
        final RecorderCallback DEFAULT = RecorderCallback.DEFAULT;
        Preconditions.checkNotNullParameter(DEFAULT, "from");
        Preconditions.checkNotNullParameter(builderAction, "builderAction");
        final RecorderBuilder builder = new RecorderBuilder();
        final RecorderStatus status = DEFAULT.status;
        builder.prettyPrint = status.prettyPrint;
        builder.ignoreUnknownKeys = status.ignoreUnknownKeys;
        builder.isLenient = status.isLenient;
        builder.allowSpecialFloats = status.allowSpecialFloats;
        final String prettyPrintIndent = status.prettyPrintIndent;
        builder.prettyPrintIndent = prettyPrintIndent;
        builder.classDiscriminator = status.classDiscriminator;
        builder.useAlternativeNames = status.useAlternativeNames;
        builder.module = DEFAULT.module;
        builderAction.invoke(builder);
        if (Preconditions.areEqual(prettyPrintIndent, "    ")) {
            boolean prettyPrint = builder.prettyPrint;
            boolean isLenient = builder.isLenient;
            boolean allowSpecialFloats = builder.allowSpecialFloats;
            boolean ignoreUnknownKeys = builder.ignoreUnknownKeys;
            boolean useAlternativeNames = builder.useAlternativeNames;
            String prettyPrintIndent2 = builder.prettyPrintIndent;
            String classDiscriminator = builder.classDiscriminator;
            final RecorderStatus newStatus = new RecorderStatus(prettyPrint, isLenient, allowSpecialFloats,
                    ignoreUnknownKeys, prettyPrintIndent2,
                    classDiscriminator, useAlternativeNames);
            ImageConfigProvider module = builder.module;
            Preconditions.checkNotNullParameter(module, "module");
            return new SettingViewModel(newStatus, module);
        }
        throw new IllegalArgumentException("Indent should not be specified when default printing mode is used");
    }

    public static void requireNonNull(Object object) {
        checkNotNull(object, "Argument must not be null");
    }

    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void cancelDeferred(Deferred deferred) {
        deferred.cancel(null);
    }

    public static final void runOrReturnToMain(BaseMirrorActivity activity, Action action) {
        if (MainActivity.isRunning) {
            action.invoke();
        } else {
            // Restart MainActivity in a fresh task and close this screen
            Intent intent = new Intent(activity, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing task before MainActivity
            // starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            intent.putExtra("###___...___BOOST_UNIVERSAL_PREFIX___APP_NOTIFICATION_BACK_MAIN_KEY", "value");
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public static HandlerWrapper wrapHandler(Handler handler) {
        return new HandlerWrapper(handler);
    }

    public static TaskFuture createFuture(CastTask task) {
        Completer completer = new Completer();
        completer.handler = new NoOpHandler();
        TaskFuture future = new TaskFuture(completer);
        // The future and completer are linked before attachCompleter runs, so the task can
        // complete the future during that call.
        completer.future = future;
        // The tag defaults to the task's class and is replaced only by a non-null tag from
        // attachCompleter.
        completer.tag = task.getClass();
        try {
            Object tag = task.attachCompleter(completer);
            if (tag != null) {
                completer.tag = tag;
            }
        } catch (Exception e) {
            // An exception from attachCompleter fails the returned future instead of reaching the
            // caller.
            future.delegate.setException(e);
        }
        return future;
    }

    // Runs the block inside the continuation's context and resumes it unless the block suspended
    public static final void runCoroutineBlock(final Callback block, final Continuation continuation, final Continuation continuation2) {
        Object value;
        try {
            final CoroutineContext context = continuation2.context;
            final Object enterContext = ContextUtils.enterContext(context, null);
            try {
                ViewAnimKt.probeCoroutineCreated(2, block);
                value = block.invoke(continuation, continuation2);
            } finally {
                // The previous context is restored in finally, so it is put back even when the
                // block throws.
                ContextUtils.restoreContext(context, enterContext);
            }
        } catch (Throwable t) {
            // A throw from the block is delivered to the continuation as a failure and is never
            // rethrown to the caller.
            continuation2.resumeWith(Preconditions.createFailure(t));
            return;
        }
        // The suspended marker means the block will resume the continuation itself later; resuming
        // here too would complete it twice.
        if (value != SuspendState.COROUTINE_SUSPENDED) {
            continuation2.resumeWith(value);
        }
    }

    public static final List readRowsFromCursor(final Cursor cursor) {
        final int columnIndex = cursor.getColumnIndex("id");
        final int columnIndex2 = cursor.getColumnIndex("seq");
        final int columnIndex3 = cursor.getColumnIndex("from");
        final int columnIndex4 = cursor.getColumnIndex("to");
        final ForeignKeyList list = new ForeignKeyList();
        while (cursor.moveToNext()) {
            final int int1 = cursor.getInt(columnIndex);
            final int int2 = cursor.getInt(columnIndex2);
            final String string = cursor.getString(columnIndex3);
            // A null "from" or "to" value throws, so these columns must be non-null in every row.
            Preconditions.checkNotNull(string, "cursor.getString(fromColumnIndex)");
            final String string2 = cursor.getString(columnIndex4);
            Preconditions.checkNotNull(string2, "cursor.getString(toColumnIndex)");
            list.add(new ConnectionState(int1, int2, string, string2));
        }
        list.sort();
        List onQueryConnected;
        // Lists of zero or one row skip the array copy and sort.
        if (list.size() <= 1) {
            onQueryConnected = CollectionUtils.toImmutableList(list);
        } else {
            final Object[] rows = list.toArray(new Comparable[0]);
            final Comparable[] comparables = (Comparable[]) rows;
            if (comparables.length > 1) {
                Arrays.sort(comparables);
            }
            onQueryConnected = ArrayUtils.asList(rows);
        }
        return onQueryConnected;
    }

    public static final IndexInfo readIndexInfo(final DatabaseHandle database, final String str, final boolean unique) {
        final Closeable query = (Closeable) database.query("PRAGMA index_xinfo(`" + str + "`)");
        IndexInfo indexInfo = null;
        try {
            final Closeable closeable = query;
            final Cursor cursor = (Cursor) closeable;
            final int columnIndex = cursor.getColumnIndex("seqno");
            final int columnIndex2 = cursor.getColumnIndex("cid");
            final int columnIndex3 = cursor.getColumnIndex("name");
            final int columnIndex4 = cursor.getColumnIndex("desc");
            // If any expected column is missing, no rows are read and null is returned.
            if (columnIndex != -1 && columnIndex2 != -1 && columnIndex3 != -1 && columnIndex4 != -1) {
                // Both maps are keyed by seqno, so their values come out in index order and stay
                // aligned: the n-th column matches the n-th order. A repeated seqno keeps the last
                // row.
                final TreeMap<Integer, String> sortedMap = new TreeMap<>();
                final TreeMap<Integer, String> sortedMap2 = new TreeMap<>();
                while (cursor.moveToNext()) {
                    // Rows with a negative cid are skipped because they describe the rowid or an
                    // expression rather than a named column.
                    if (cursor.getInt(columnIndex2) < 0) {
                        continue;
                    }
                    final int int1 = cursor.getInt(columnIndex);
                    final String string = cursor.getString(columnIndex3);
                    // A desc value above 0 means descending; 0 or less gives "ASC".
                    final String s = (cursor.getInt(columnIndex4) > 0) ? "DESC" : "ASC";
                    Preconditions.checkNotNull(string, "columnName");
                    sortedMap.put(int1, string);
                    sortedMap2.put(int1, s);
                }
                final Collection values = sortedMap.values();
                Preconditions.checkNotNull(values, "columnsMap.values");
                final List immutableList = CollectionUtils.toImmutableList(values);
                final Collection values2 = sortedMap2.values();
                Preconditions.checkNotNull(values2, "ordersMap.values");
                indexInfo = new IndexInfo(str, immutableList, CollectionUtils.toImmutableList(values2), unique);
            }
        }
        catch (Throwable t) {
            // On failure the cursor is closed with the throwable attached, then the throwable
            // propagates. The close at the end only runs on the normal path.
            try {
                throw t;
            } finally {
                MiscUtils.closeQuietly(query, t);
            }
        }
        MiscUtils.closeQuietly(query, null);
        return indexInfo;
    }

    public static final Object runWithSuspendResult(final SafeContinuation safeContinuation, final SafeContinuation safeContinuation2, final Callback block) {
        Object result;
        try {
            ViewAnimKt.probeCoroutineCreated(2, block);
            result = block.invoke(safeContinuation2, safeContinuation);
        }
        catch (Throwable t) {
            // A throw from the block is wrapped as a Failure so it takes the same tryResume path
            // as a normal result, not a direct throw.
            result = new Failure(false, t);
        }
        final Object coroutine_SUSPENDED = SuspendState.COROUTINE_SUSPENDED;
        if (result == coroutine_SUSPENDED) {
            return coroutine_SUSPENDED;
        }
        // The block's result, or its wrapped failure, goes through tryResume. A
        // COMPLETING_WAITING_CHILDREN answer is reported as suspended, so the caller waits instead
        // of using a value.
        final Object tryResume = safeContinuation.tryResume(result);
        if (tryResume == JobStates.COMPLETING_WAITING_CHILDREN) {
            return coroutine_SUSPENDED;
        }
        if (tryResume instanceof Failure) {
            // A Failure coming back from tryResume is rethrown as is, including checked
            // exceptions, rather than being returned as a value.
            throw sneakyThrow(((Failure) tryResume).exception);
        }
        return JobStates.unboxState(tryResume);
    }

    public static Protocol parseProtocol(final String str) throws IOException {
        Protocol protocol;
        // Matching is exact and case-sensitive. Any other string, such as "HTTP/1.1", throws
        // IOException.
        if (str.equals("http/1.0")) {
            protocol = Protocol.HTTP_1_0;
        }
        else if (str.equals("http/1.1")) {
            protocol = Protocol.HTTP_1_1;
        }
        else if (str.equals("h2_prior_knowledge")) {
            protocol = Protocol.H2_PRIOR_KNOWLEDGE;
        }
        else if (str.equals("h2")) {
            protocol = Protocol.HTTP_2;
        }
        else if (str.equals("spdy/3.1")) {
            protocol = Protocol.SPDY_3;
        }
        else {
            if (!str.equals("quic")) {
                throw new IOException(Preconditions.concat(str, "Unexpected protocol: "));
            }
            protocol = Protocol.QUIC;
        }
        return protocol;
    }

    public static boolean verifyPurchase(String signedData, String str2, String str3) {
        // signedData, the signature (str2) and the encoded key (str3) must all be non-empty.
        // Otherwise the method logs and returns false without decoding anything.
        if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(str3) && !TextUtils.isEmpty(str2)) {
            try {
                return AppUtils.verifySignature(AppUtils.decodePublicKey(str3), signedData, str2);
            } catch (IOException e) {
                StringBuilder append = new StringBuilder().append("Error generating PublicKey from encoded key: ");
                Log.e("IABUtil/Security", append.append(e.getMessage()).toString());
                return false;
            }
        } else {
            Log.w("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
    }

    public static PublicKey decodePublicKey(String str) throws IOException {
        try {
            byte[] decode = Base64.decode(str, UNSET);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
        } catch (NoSuchAlgorithmException e) {
            // RSA is a KeyFactory algorithm every Java platform must provide, so this is treated
            // as unrecoverable.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e2) {
            StringBuilder append = new StringBuilder().append("Invalid key specification: ");
            String stringBuilder = append.append(e2).toString();
            Log.w("IABUtil/Security", stringBuilder);
            throw new IOException(stringBuilder);
        }
    }

    public static Boolean verifySignature(PublicKey publicKey, String str, String str2) {
        byte[] bArr;
        try {
            // A signature that is not valid Base64 gives false rather than an exception.
            bArr = Base64.decode(str2, UNSET);
        } catch (IllegalArgumentException e) {
            Log.w("IABUtil/Security", "Base64 decoding failed.");
            return false;
        }
        try {
            Signature instance = Signature.getInstance("SHA1withRSA");
            instance.initVerify(publicKey);
            instance.update(str.getBytes());
            if (instance.verify(bArr)) {
                return true;
            }
            Log.w("IABUtil/Security", "Signature verification failed...");
            return false;
        } catch (NoSuchAlgorithmException e2) {
            // An unavailable algorithm is rethrown unchecked, while a bad key or signature error
            // is logged and gives false.
            throw new RuntimeException(e2);
        } catch (InvalidKeyException e3) {
            Log.e("IABUtil/Security", "Invalid key specification.");
        } catch (SignatureException e4) {
            Log.e("IABUtil/Security", "Signature exception.");
        }
        return false;
    }

    public abstract void onResultCode(int i);

    public abstract void onTypefaceReceived(Typeface typeface, boolean z);

    public static final float spToPx(final float value) {
        return TypedValue.applyDimension(0, value, Resources.getSystem().getDisplayMetrics());
    }

    public static void parseArn(final String input) {
        // The limit of 6 keeps any further colons inside the last part. For example,
        // "a:b:c:d:e:f:g" gives six parts, the last being "f:g".
        final String[] parts = input.split(":", 6);
        if (parts.length != 6) {
            throw new IllegalArgumentException("Invalid ARN");
        }
        // The last part is split once at its first ':' or '/'.
        final String[] array = parts[5].split("[:/]", 2);
        final String s = parts[2];
        final String s2 = parts[3];
        final String s3 = parts[4];
        final String s4 = array[0];
        final String s5 = array[1];
    }

    // Clears the unthemed drawable cache through reflection on releases before API 28
    public static void flushResourcesCache(Resources recorderCallback) {
        // From API 28 this returns at once. Below that, each reflective lookup runs only once per
        // process.
        if (Build.VERSION.SDK_INT >= 28) {
            return;
        }
        if (!AppUtils.sResourcesImplFieldFetched) {
            try {
                AppUtils.sResourcesImplField = Resources.class.getDeclaredField("mResourcesImpl");
                AppUtils.sResourcesImplField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve Resources#mResourcesImpl field", e);
            }
            // The fetched flag is set even when the lookup fails, so a missing field is logged
            // once and never retried. The null field then stops every later flush.
            AppUtils.sResourcesImplFieldFetched = true;
        }
        if (AppUtils.sResourcesImplField == null) {
            return;
        }
        try {
            Object resourcesImpl = AppUtils.sResourcesImplField.get(recorderCallback);
            if (resourcesImpl != null) {
                if (!AppUtils.sDrawableCacheFieldFetched) {
                    try {
                        AppUtils.sDrawableCacheField = resourcesImpl.getClass().getDeclaredField("mDrawableCache");
                        AppUtils.sDrawableCacheField.setAccessible(true);
                    } catch (NoSuchFieldException e2) {
                        Log.e("ResourcesFlusher", "Could not retrieve ResourcesImpl#mDrawableCache field", e2);
                    }
                    AppUtils.sDrawableCacheFieldFetched = true;
                }
                Object drawableCache = null;
                if (AppUtils.sDrawableCacheField != null) {
                    try {
                        drawableCache = AppUtils.sDrawableCacheField.get(resourcesImpl);
                    } catch (IllegalAccessException e3) {
                        Log.e("ResourcesFlusher", "Could not retrieve value from ResourcesImpl#mDrawableCache", e3);
                    }
                }
                // Any missing link in the chain (impl, drawable cache, cache class or entries
                // field) ends the flush without error.
                if (drawableCache == null) {
                    return;
                }
                if (!AppUtils.sThemedResourceCacheClazzFetched) {
                    try {
                        AppUtils.sThemedResourceCacheClazz = Class.forName("android.content.res.ThemedResourceCache");
                    } catch (ClassNotFoundException e4) {
                        Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e4);
                    }
                    AppUtils.sThemedResourceCacheClazzFetched = true;
                }
                if (AppUtils.sThemedResourceCacheClazz == null) {
                    return;
                }
                if (!AppUtils.sThemedResourceCache_mUnthemedEntriesFieldFetched) {
                    try {
                        AppUtils.sThemedResourceCache_mUnthemedEntriesField = AppUtils.sThemedResourceCacheClazz.getDeclaredField("mUnthemedEntries");
                        AppUtils.sThemedResourceCache_mUnthemedEntriesField.setAccessible(true);
                    } catch (NoSuchFieldException e5) {
                        Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e5);
                    }
                    AppUtils.sThemedResourceCache_mUnthemedEntriesFieldFetched = true;
                }
                if (AppUtils.sThemedResourceCache_mUnthemedEntriesField == null) {
                    return;
                }
                try {
                    LongSparseArray unthemedEntries = (LongSparseArray) AppUtils.sThemedResourceCache_mUnthemedEntriesField.get(drawableCache);
                    if (unthemedEntries != null) {
                        // Only the unthemed entries are cleared; themed entries in the same cache
                        // are left alone.
                        LongSparseArrayUtils.clear(unthemedEntries);
                    }
                } catch (IllegalAccessException e6) {
                    Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e6);
                }
            }
        } catch (IllegalAccessException e7) {
            Log.e("ResourcesFlusher", "Could not retrieve value from Resources#mResourcesImpl", e7);
        }
    }

    public static int dpToPx(final Context context, final float n) {
        final Resources resources = context.getResources();
        // With no Resources, the result is 0 instead of a scaled value.
        if (resources == null) {
            return 0;
        }
        return (int)TypedValue.applyDimension(1, n + 0.5f, resources.getDisplayMetrics());
    }

    public static void applyPopupLayer(final PopupWindow popupWindow) {
        RecorderParams.setWindowType(popupWindow, 2);
    }

    /**
     * Returns null only when both IDs are non-empty. Only the first missing one is reported, both
     * with code 101.
     */
    public static AdError validateAdUnitIds(final String s, final String s2) {
        AdError error = null;
        if (TextUtils.isEmpty(s)) {
            error = AdErrorFactory.createError(101, "Missing or invalid ad Unit ID configured for this ad source instance in the AdMob or Ad Manager UI.");
            Log.e("OooO00o", error.toString());
        }
        else if (TextUtils.isEmpty(s2)) {
            error = AdErrorFactory.createError(101, "Missing or invalid Placement ID configured for this ad source instance in the AdMob or Ad Manager UI.");
            Log.e("OooO00o", error.toString());
        }
        return error;
    }

    public static AdError validateBiddingIds(final String s, final String s2, final String s3) {
        AdError error = validateAdUnitIds(s, s2);
        if (error == null) {
            // The bidding signal is checked only after both IDs pass, so an ID error takes
            // precedence over code 103.
            if (!TextUtils.isEmpty(s3)) {
                return null;
            }
            error = AdErrorFactory.createError(103, "Missing or invalid Mintegral bidding signal in this ad request.");
            Log.w("OooO00o", error.toString());
        }
        return error;
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so a checked throwable passes through unchanged. The
        // RuntimeException return type is never produced; it only lets callers write "throw
        // sneakyThrow(...)" so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
