/*
 * Static helpers and shared state for the sender app. The static fields hold the app instance, the
 * preferences cache and the current mirroring mode. getQualityPreset calls getSavedQuality, which
 * uses qualityMode to pick which per-mode preference key to read. Methods that read spUtils throw
 * if it has not been assigned, so it must be set before they are called. The remaining methods are
 * small argument checks, an array-clearing helper, a StringBuilder append helper and a UTF-8 file
 * reader.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import com.dalvevan.mirror.sender.MirrorApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import enums.EnumUtils;

import storage.PairingCache;

import app.mirror3.QualityParam;

import kotlin.io.TextStreamsKt;

import kotlin.text.Charsets;

import app.compat.MiscUtils;
import app.mirror3.EventTypeValues;

public abstract class AppUtils {
    public static MirrorApp mirrorApp;
    /**
     * Must be assigned before isAudioEnabled or getSavedQuality runs, or they throw.
     */
    public static PairingCache spUtils;
    /**
     * Zero means no mode is selected, and getSavedQuality then returns 1.
     */
    public static int qualityMode;
    public static long lastTimestamp;
    public static long launchTime;

    /**
     * Reads MirrorApp.instance, not the mirrorApp field, and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public static MirrorApp getMirrorApp() {
        MirrorApp app = MirrorApp.instance;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInstance");
            throw null;
        }
        return app;
    }

    /**
     * A non-null transform always wins. Otherwise a null or CharSequence is appended directly,
     * where null appends the text "null", a Character is appended as a single char, and anything
     * else goes through String.valueOf.
     */
    public static void appendValue(StringBuilder borrow, Object value, Function1 transform) throws IOException {
        if (transform != null) {
            borrow.append((CharSequence)transform.invoke(value));
        } else if (value == null ? true : value instanceof CharSequence) {
            borrow.append((CharSequence)value);
        } else if (value instanceof Character) {
            borrow.append(((Character)value).charValue());
        } else {
            StringBuilder stringBuilder = borrow;
            stringBuilder.append(String.valueOf(value));
        }
    }


    public static void checkArgument(String msg, boolean condition) {
        if (!condition) {
            // String.valueOf turns a null msg into the message "null" rather than failing.
            throw new IllegalArgumentException(String.valueOf(msg));
        }
    }

    public static void checkNonNegative(int n) {
        if (n < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }


    public static boolean isAudioEnabled() {
        if (spUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("spUtils");
            throw null;
        }
        // Audio counts as enabled when the key has never been stored.
        return spUtils.getBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", true);
    }

    /**
     * Unknown or unset values fall through to the 1920x1080 preset, the same one as value 1. For
     * example, a saved 3 gives 1280x720 with 1000000, and a saved 7 gives 1920x1080 with 5000000.
     */
    public static QualityParam getQualityPreset() {
        int savedQuality = getSavedQuality();
        if (savedQuality == 1) {
            return new QualityParam(1920, 1080, 5000000);
        }
        if (savedQuality == 2) {
            return new QualityParam(1280, 720, 2000000);
        }
        if (savedQuality != 3) {
            return new QualityParam(1920, 1080, 5000000);
        }
        return new QualityParam(1280, 720, 1000000);
    }

    // Reads the quality setting stored for the current mirroring mode.
    public static int getSavedQuality() {
        // The mode's ordinal is mapped through switchMapping to cases 1 to 4, each with its own
        // key. A mapped value outside 1 to 4, or qualityMode 0 (which becomes -1), returns 1.
        switch (qualityMode == 0 ? -1 : EventTypeValues.switchMapping[EnumUtils.ordinalOf(qualityMode)]) {
            case 1:
                if (spUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                    throw null;
                }
                return spUtils.prefs.getInt("SP_MIRROR_QUALITY_FIRE_OS_KEY", 1);
            case 2:
                if (spUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                    throw null;
                }
                return spUtils.prefs.getInt("SP_MIRROR_QUALITY_WEB_TO_DEVICE_KEY", 1);
            case 3:
                if (spUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                    throw null;
                }
                return spUtils.prefs.getInt("SP_MIRROR_QUALITY_CHROME_CAST_KEY", 1);
            case 4:
                if (spUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                    throw null;
                }
                return spUtils.prefs.getInt("SP_MIRROR_QUALITY_AIRPLAY_KEY", 1);
            default:
                return 1;
        }
    }

    /**
     * Clears the half-open range [i, i2). If i >= i2 nothing is written. An index outside the
     * array throws ArrayIndexOutOfBoundsException.
     */
    public static final void fillNulls(Object[] fillNulls, int i, int i2) {
        Intrinsics.checkNotNullParameter(fillNulls, "<this>");
        while (i < i2) {
            fillNulls[i] = null;
            i++;
        }
    }

    public static String readFileText(File file) throws IOException {
        Charset charset = Charsets.UTF_8;
        Intrinsics.checkNotNullParameter(charset, "charset");
        InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
        String text;
        try {
            // Reads the whole stream into memory as UTF-8 text.
            text = TextStreamsKt.readText(inputStreamReader);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // On failure the reader is closed with the pending throwable, and the original
                // exception still propagates.
                MiscUtils.closeQuietly(inputStreamReader, th);
            }
        }
        MiscUtils.closeQuietly(inputStreamReader, null);
        return text;
    }
}
