package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Log;

import androidx.emoji2.text.OooO0OO_2;
import androidx.emoji2.text.OooOOOo_2;
import androidx.emoji2.text.OooOOo0_2;

import com.dalvevan.mirror.sender.MirrorApp;
import com.google.firebase.components.DependencyCycleException;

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

import callback.AdResultCallback;

import checks.Preconditions;

import components.ComponentDescriptor;
import components.ComponentNode;
import components.Dependency;
import components.DependencyEdge;
import components.DependencyKey;

import config.ComponentBuilder;
import config.ComponentState;

import core.Device;

import enums.EnumUtils;

import fonts.FontRequestInfo;

import storage.PairingCache;

import quality.QualityMappings;
import app.mirror3.QualityParam;

import streams.ConfigManager;

import text.CharsetConstants;
import text.StringUtils;

import app.compat.MiscUtils;

import db.dao.CastTask;

/**
 * Static holder for app-wide state (app instance, preference cache, quality mode) and small
 * helpers used across the app.
 */
public abstract class AppUtils {
    public static MirrorApp mirrorApp;
    public static PairingCache spUtils;
    public static int qualityMode;
    public static long lastTimestamp;
    public static long launchTime;

    /**
     * Never returns null: if the helper returns instead of throwing, the following throw null
     * still ends the call with a NullPointerException.
     */
    public static MirrorApp getMirrorApp() {
        MirrorApp app = MirrorApp.instance;
        if (app == null) {
            Preconditions.throwUninitialized("mInstance");
            throw null;
        }
        return app;
    }

    /**
     * A non-null transform takes priority for every value. A null value goes through
     * append(CharSequence), which appends the text "null". Any other non-text value is appended as
     * String.valueOf.
     */
    public static void appendValue(StringBuilder borrow, Object value, AdResultCallback transform) throws IOException {
        if (transform != null) {
            borrow.append((CharSequence)transform.invoke(value));
        } else if (value == null ? true : value instanceof CharSequence) {
            borrow.append((CharSequence)value);
        } else if (value instanceof Character) {
            borrow.append(((Character)value).charValue());
        } else {
            StringBuilder stringBuilder = ((StringBuilder)borrow);
            stringBuilder.append(String.valueOf(value));
        }
    }

    /**
     * prepare() runs before the ready flag is set. The same builder is returned so calls can be
     * chained.
     */
    public static ComponentBuilder markReady(ComponentBuilder componentBuilder) {
        ComponentState componentState = componentBuilder.state;
        componentState.prepare();
        componentState.ready = true;
        return componentBuilder;
    }


    /**
     * A null message still works: the exception text becomes "null".
     */
    public static void checkArgument(String msg, boolean condition) {
        if (!condition) {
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

    /**
     * Returns null when no system app provides the emoji font or its package can't be found. The
     * signature lookup uses a different helper on SDK 28 and above.
     */
    public static OooOOo0_2 createEmojiConfig(Context context) {
        FontRequestInfo fontRequestConfig;
        Device deviceCallbacks;
        if (Build.VERSION.SDK_INT >= 28) {
            deviceCallbacks = new OooO0OO_2();
        } else {
            deviceCallbacks = new Device();
        }
        PackageManager packageManager = context.getPackageManager();
        checkNotNull(packageManager, "Package manager required to locate emoji font provider");

        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");

        // Pick the first emoji font provider that belongs to a system app
        ProviderInfo providerInfo = null;
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();
        while (true) {
            // Reset on every pass, so it stays null unless the try block below succeeds.
            fontRequestConfig = null;
            if (!iterator.hasNext()) {
                break;
            }
            ProviderInfo p = iterator.next().providerInfo;
            // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM, so providers from non-system apps are
            // skipped.
            if (p != null && p.applicationInfo != null && (1 & p.applicationInfo.flags) == 1) {
                providerInfo = p;
                break;
            }
        }

        OooOOo0_2 config = null;
        if(providerInfo != null) {
            try {
                String authority2 = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] packageSignatures = deviceCallbacks.getPackageSignatures(packageManager, packageName);
                ArrayList arrayList = new ArrayList();
                for (Signature signature : packageSignatures) {
                    arrayList.add(signature.toByteArray());
                }
                // All of the package's signatures form one certificate set, wrapped in a
                // single-element list.
                fontRequestConfig = new FontRequestInfo(authority2, Collections.singletonList(arrayList), packageName, "emojicompat-emoji-font");
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontRequestConfig = null;
            }
        }

        if (fontRequestConfig != null) {
            config = new OooOOo0_2(new OooOOOo_2(context, fontRequestConfig));
        }
        return config;
    }

    /**
     * Names that are null, empty or only whitespace are rejected before anything is built.
     */
    public static final CastTask databaseBuilder(Context context, Class cls, String str) {
        Preconditions.checkNotNullParameter(context, "context");
        if (!StringUtils.isBlank(str)) {
            return new CastTask(context, cls, str);
        }
        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }


    // Links every component to its providers and throws if the dependency graph has a cycle.
    public static  void resolveDependencies(ArrayList components) {
        int size = components.size();
        HashMap hashMap = new HashMap(size);
        java.util.Iterator it = components.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ComponentDescriptor componentDescriptor = (ComponentDescriptor) it.next();
            ComponentNode componentNode = new ComponentNode(componentDescriptor);
            java.util.Iterator it2 = componentDescriptor.providedTypes.iterator();
            while (it2.hasNext()) {
                Dependency dependency = (Dependency) it2.next();
                // Type 0 components register under a key flagged false and may have only one
                // provider. Other types share a key flagged true and may have many.
                boolean z = componentDescriptor.type == 0;
                DependencyKey dependencyKey = new DependencyKey(dependency, !z);
                HashMap hashMap2 = hashMap;
                if (!hashMap2.containsKey(dependencyKey)) {
                    hashMap2.put(dependencyKey, new HashSet());
                }
                Set set = (Set) hashMap2.get(dependencyKey);
                // A second type 0 provider for the same dependency throws. Providers of other
                // types accumulate.
                if (set.isEmpty() || !z) {
                    set.add(componentNode);
                } else {
                    throw new IllegalArgumentException("Multiple components provide " + dependency + ".");
                }
            }
        }
        java.util.Iterator it3 = hashMap.values().iterator();
        while (it3.hasNext()) {
            java.util.Iterator it4 = ((Set) it3.next()).iterator();
            while (it4.hasNext()) {
                ComponentNode componentNode2 = (ComponentNode) it4.next();
                java.util.Iterator it5 = componentNode2.descriptor.dependencies.iterator();
                while (it5.hasNext()) {
                    DependencyEdge dependencyEdge = (DependencyEdge) it5.next();
                    // Only edges with injection mode 0 are linked, so other edges never count
                    // toward a cycle. Kind 2 edges look up the many-provider key.
                    if (dependencyEdge.injectionMode == 0) {
                        boolean z2 = dependencyEdge.kind == 2;
                        Set<ComponentNode> deps = (Set) hashMap.get(new DependencyKey(dependencyEdge.target, z2));
                        // A dependency with no provider is not an error here; the edge is simply
                        // left out.
                        if (deps != null) {
                            for (ComponentNode componentNode3 : deps) {
                                componentNode2.dependencies.add(componentNode3);
                                componentNode3.dependents.add(componentNode2);
                            }
                        }
                    }
                }
            }
        }
        HashSet hashSet = new HashSet();
        java.util.Iterator it6 = hashMap.values().iterator();
        while (it6.hasNext()) {
            hashSet.addAll((Set) it6.next());
        }
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = hashSet;
        java.util.Iterator it7 = hashSet3.iterator();
        while (it7.hasNext()) {
            ComponentNode componentNode4 = (ComponentNode) it7.next();
            // Peeling starts from nodes nothing depends on. Each removal can free its
            // dependencies, so acyclic nodes all get removed.
            if (componentNode4.dependents.isEmpty()) {
                hashSet2.add(componentNode4);
            }
        }
        int i = 0;
        while (!hashSet2.isEmpty()) {
            ComponentNode componentNode5 = (ComponentNode) hashSet2.iterator().next();
            hashSet2.remove(componentNode5);
            i++;
            java.util.Iterator it8 = componentNode5.dependencies.iterator();
            while (it8.hasNext()) {
                ComponentNode componentNode6 = (ComponentNode) it8.next();
                componentNode6.dependents.remove(componentNode5);
                if (componentNode6.dependents.isEmpty()) {
                    hashSet2.add(componentNode6);
                }
            }
        }
        // Every node peeled means no cycle. The count is compared with the size of the input list.
        if (i == components.size()) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        java.util.Iterator it9 = hashSet3.iterator();
        while (it9.hasNext()) {
            ComponentNode componentNode7 = (ComponentNode) it9.next();
            // Only nodes that still have both dependents and dependencies are reported. Leftover
            // nodes with only one side linked are omitted.
            if (!componentNode7.dependents.isEmpty() && !componentNode7.dependencies.isEmpty()) {
                arrayList.add(componentNode7.descriptor);
            }
        }
        throw new DependencyCycleException(arrayList);
    }

    /**
     * Audio counts as enabled when nothing is stored.
     */
    public static boolean isAudioEnabled() {
        if (spUtils == null) {
            Preconditions.throwUninitialized("spUtils");
            throw null;
        }
        return spUtils.getBoolean("SP_MIRROR_AUDIO_ENABLE_KEY", true);
    }

    /**
     * Saved 1 or any unknown value gives 1920x1080 with 5000000. Saved 2 gives 1280x720 with
     * 2000000, and saved 3 gives 1280x720 with 1000000.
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
        // Mode 0 skips the lookup and yields 1. Each mapped mode reads its own key, and a missing
        // key also yields 1.
        switch (qualityMode == 0 ? -1 : QualityMappings.MODE_MAP[EnumUtils.ordinalOf(qualityMode)]) {
            case 1:
                if (spUtils == null) {
                    Preconditions.throwUninitialized("spUtils");
                    throw null;
                }
                return ((SharedPreferences) spUtils.prefs).getInt("SP_MIRROR_QUALITY_FIRE_OS_KEY", 1);
            case 2:
                if (spUtils == null) {
                    Preconditions.throwUninitialized("spUtils");
                    throw null;
                }
                return ((SharedPreferences) spUtils.prefs).getInt("SP_MIRROR_QUALITY_WEB_TO_DEVICE_KEY", 1);
            case 3:
                if (spUtils == null) {
                    Preconditions.throwUninitialized("spUtils");
                    throw null;
                }
                return ((SharedPreferences) spUtils.prefs).getInt("SP_MIRROR_QUALITY_CHROME_CAST_KEY", 1);
            case 4:
                if (spUtils == null) {
                    Preconditions.throwUninitialized("spUtils");
                    throw null;
                }
                return ((SharedPreferences) spUtils.prefs).getInt("SP_MIRROR_QUALITY_AIRPLAY_KEY", 1);
            default:
                return 1;
        }
    }

    /**
     * Clears indices i up to but not including i2. Nothing happens when i >= i2.
     */
    public static final void fillNulls(Object[] fillNulls, int i, int i2) {
        Preconditions.checkNotNullParameter(fillNulls, "<this>");
        while (i < i2) {
            fillNulls[i] = null;
            i++;
        }
    }

    /**
     * The reader is closed on success and on failure. On failure the original throwable is
     * rethrown after closeQuietly receives it.
     */
    public static String readFileText(File file) throws IOException {
        Charset charset = CharsetConstants.DEFAULT;
        Preconditions.checkNotNullParameter(charset, "charset");
        InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
        String text;
        try {
            text = ConfigManager.readText(inputStreamReader);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                MiscUtils.closeQuietly(inputStreamReader, th);
            }
        }
        MiscUtils.closeQuietly(inputStreamReader, null);
        return text;
    }
}
