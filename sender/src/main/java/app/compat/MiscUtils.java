/*
 * Static helpers for building a billing response object from status codes, validating a radix,
 * comparing characters with optional case folding, closing resources, checking whether tracing is
 * on, packing event parameters into a Bundle, naming Room table triggers and testing for space
 * characters. The methods are independent except isTraceEnabled, which caches a reflected method
 * and tag value in static fields on its first fallback call and reuses them afterwards. The
 * abstract methods carry no logic here and are left to subclasses.
 */
package app.compat;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.Trace;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;


import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfj;

import java.io.Closeable;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import events.EventParam;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import remote.market.google.analytics.AnalyticsManagerGP;
import kotlin.ExceptionsKt;
import app.task.ResponseInfo2;

public abstract class MiscUtils {

    /**
     * Fills a zzfh with the response code and debug message from resInfo plus queryStatusCode,
     * nests it in a zzfa builder with subResponseCode, and returns the zzfb produced by zzc();
     * resInfo must not be null.
     */
    public static zzfb buildResponseInfo(int queryStatusCode, int subResponseCode, ResponseInfo2 resInfo) {

        zzfa zzfaVar = zzfb.zzv();
        zzfh zzfhVar = zzfj.zzv();
        zzfhVar.zzj(resInfo.responseCode);
        zzfhVar.zzi(resInfo.debugMessage);
        zzfhVar.zzk(queryStatusCode);
        zzfaVar.zzi(zzfhVar);
        zzfaVar.zzk(subResponseCode);
        return (zzfb) zzfaVar.zzc();
    }
    /**
     * Abstract hook with no body here; each subclass decides what the all-caps, single-line,
     * filter and transformation calls below do.
     */
    public abstract void setAllCaps(boolean z);

    public abstract void setSingleLine(boolean z);

    /**
     * Tag value and reflected method cached by isTraceEnabled after its first reflective lookup;
     * both stay unset until that fallback runs.
     */
    public static long traceTagApp;
    public static Method isTagEnabledMethod;
    public static AnalyticsManagerGP analyticsManager;

    /**
     * Accepts 2 through 36 inclusive; for example 37 throws "radix 37 was not in valid range
     * 2..36", and nothing is returned on success.
     */
    public static void checkRadix(final int i) {
        if (new IntRange(2, 36).contains(i)) {

        } else {
            throw new IllegalArgumentException(new StringBuilder("radix ").append(i).append(" was not in valid range ").append(new IntRange(2, 36)).toString());
        }
    }

    /**
     * Identical characters always match; when z is false only that exact match counts.
     */
    public static final boolean charEqualsIgnoreCase(char char1, char char2, boolean z) {
        if (char1 == char2) {
            return true;
        }
        if (!z) {
            return false;
        }
        char upperCase1 = Character.toUpperCase(char1);
        char upperCase2 = Character.toUpperCase(char2);
        // Comparing the lower-case forms of the upper-case forms also catches letters whose
        // upper-case forms differ but fold to the same lower case; 'a' and 'A' already match at
        // the upper-case step.
        return upperCase1 == upperCase2 || Character.toLowerCase(upperCase1) == Character.toLowerCase(upperCase2);
    }

    public abstract InputFilter[] applyFilters(InputFilter[] filters);

    public abstract boolean isAllCaps();

    public abstract TransformationMethod applyTransformation(TransformationMethod method);

    /**
     * Only null-checks both arguments and writes nothing, so a null tag or message still throws.
     */
    public static void logDebug(String tag, String throwable) {

        Intrinsics.checkNotNull(tag, "tag");
        Intrinsics.checkNotNull(throwable, "msg");
    }

    /**
     * A null closeable is a no-op; with no pending throwable a close failure propagates, while
     * with one the close failure is attached to it as suppressed and swallowed.
     */
    public static final void closeQuietly(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable th2) {
                        ExceptionsKt.addSuppressed(th, th2);
                    }
                }
            }
        } catch (Throwable th3) {
            // Rethrows whatever escaped, including checked exceptions, without wrapping.
            throw sneakyThrow(th3);
        }
    }

    public static boolean isTraceEnabled() {
        try {
            // While no reflected method is cached, the public Trace.isEnabled is tried first; on
            // platforms lacking it the errors below fall through to reflection, and once the
            // method is cached this branch is skipped for good.
            if (MiscUtils.isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError noSuchMethodError) {

        } catch (NoClassDefFoundError ignored) {

        }
        boolean z = false;
        try {
            // fall back to the hidden Trace.isTagEnabled(TRACE_TAG_APP)
            if (MiscUtils.isTagEnabledMethod == null) {
                MiscUtils.traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                MiscUtils.isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            // Later calls reuse the cached tag and method, so the field and method lookups run at
            // most once after they succeed.
            return (boolean) MiscUtils.isTagEnabledMethod.invoke(null, MiscUtils.traceTagApp);
        } catch (Exception exc) {
            // A failure inside isTagEnabled is unwrapped and rethrown unchecked; lookup or access
            // failures are logged and report tracing as off.
            if (exc instanceof InvocationTargetException) {
                Throwable th = exc.getCause();
                if (th instanceof RuntimeException) {
                    throw (RuntimeException) th;
                }
                throw new RuntimeException(th);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", exc);
            return z;
        }
    }

    /**
     * Sizes the Bundle to the parameter count and stores each value by its runtime type; the first
     * matching check wins, so a later duplicate key overwrites an earlier one, and an unsupported
     * type throws with its class and key named.
     */
    public static final Bundle bundleOf(final EventParam... pairs) {
        final Bundle bundle;
        bundle = new Bundle(pairs.length);
        for (final EventParam param : pairs) {
            final String key = (String) param.key;
            final Object value = param.value;
            // A null value is stored as a null String under its key.
            if (value == null) {
                bundle.putString(key, (String) null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Byte) {
                bundle.putByte(key, (byte) value);
            } else if (value instanceof Character) {
                bundle.putChar(key, ((Character) value).charValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, (double) value);
            } else if (value instanceof Float) {
                bundle.putFloat(key, (float) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (int) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (long) value);
            } else if (value instanceof Short) {
                bundle.putShort(key, (short) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else {
                // Object arrays are sorted by element type: Parcelable arrays first, then String,
                // CharSequence, and finally Serializable, which stores the whole array as one
                // Serializable.
                if (value instanceof Object[]) {
                    final Class<?> obj = value.getClass().getComponentType();
                    Intrinsics.checkNotNull(obj);
                    if (!Parcelable.class.isAssignableFrom((Class) obj)) {
                        if (String.class.isAssignableFrom((Class) obj)) {
                            bundle.putStringArray(key, (String[]) value);
                        } else if (CharSequence.class.isAssignableFrom((Class) obj)) {
                            bundle.putCharSequenceArray(key, (CharSequence[]) value);
                        } else if (Serializable.class.isAssignableFrom((Class) obj)) {
                            bundle.putSerializable(key, (Serializable) value);
                        } else {
                            final String canonicalName = obj.getCanonicalName();
                            throw new IllegalArgumentException("Illegal value array type " + canonicalName + " for key \"" + key + '\"');
                        }
                    } else {
                        bundle.putParcelableArray(key, (Parcelable[]) value);
                    }
                } else if (value instanceof Serializable) {
                    bundle.putSerializable(key, (Serializable) value);
                } else if (value instanceof IBinder) {
                    bundle.putBinder(key, (IBinder) value);
                } else if (value instanceof Size) {
                    bundle.putSize(key, (Size) value);
                } else {
                    if (!(value instanceof SizeF)) {
                        final String canonicalName4 = value.getClass().getCanonicalName();
                        throw new IllegalArgumentException("Illegal value type " + canonicalName4 + " for key \"" + key + '\"');
                    }
                    bundle.putSizeF(key, (SizeF) value);
                }
            }
        }
        return bundle;
    }

    /**
     * For table "user" and trigger type "INSERT" this returns
     * `room_table_modification_trigger_user_INSERT`, with the backticks included so the name can
     * be used directly as a quoted SQL identifier.
     */
    public static String createTriggerName(final String str, final String str2) {
        Intrinsics.checkNotNull(str, "tableName");
        Intrinsics.checkNotNull(str2, "triggerType");
        return "`room_table_modification_trigger_" + str + '_' + str2 + '`';
    }

    /**
     * The union also covers a non-breaking space (U+00A0), which isSpaceChar accepts but
     * isWhitespace does not.
     */
    public static final boolean isWhitespaceOrSpace(final char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /**
     * The unchecked cast to T is erased, so any Throwable is rethrown without a throws clause; it
     * never returns, and the return type only lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
