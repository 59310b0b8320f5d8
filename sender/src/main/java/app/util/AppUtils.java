package app.util;


import androidx.core.widget.PopupWindowCompat;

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

import app.mirror.ui.BaseMirrorActivity;

import com.dalvevan.mirror.sender.ui.MainActivity;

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

import kotlin.jvm.functions.Function0;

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

    /**
     * Expects an int flag before the object: 0 means null and nothing else is read. The writer
     * must write that flag, or the stream falls out of step.
     */
    public static <T> T readNullableParcelable(Parcel parcel, Parcelable.Creator<T> parcelableCreator) {
        return parcel.readInt() != UNSET ? parcelableCreator.createFromParcel(parcel) : null;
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

    public static final void runOrReturnToMain(BaseMirrorActivity activity, Function0 action) {
        if (MainActivity.isCreated) {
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
        final String s5 = array.length > 1 ? array[1] : null;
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
                        unthemedEntries.clear();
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
        return (int)(TypedValue.applyDimension(1, n, resources.getDisplayMetrics()) + 0.5f);
    }

    public static void applyPopupLayer(final PopupWindow popupWindow) {
        PopupWindowCompat.setWindowLayoutType(popupWindow, 2);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so a checked throwable passes through unchanged. The
        // RuntimeException return type is never produced; it only lets callers write "throw
        // sneakyThrow(...)" so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
