/*
 * Decides whether algorithmic darkening is available. The inherited check must pass first; from
 * SDK 29 its answer is used as is. On older releases the looked-up package's versionName must
 * begin with a number of at least 105, and a failed lookup gives false. The framework-level check
 * is true only from SDK 33.
 */
package webkit.compat;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webkit.compat.OooO0OO_2;
import webkit.compat.OooO0o0_2;

public final class AlgorithmicDarkeningFeature extends OooO0OO_2 {
    public final Pattern leadingDigits = Pattern.compile("\\A\\d+");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public final boolean OooO0O0() {
        boolean supported = super.OooO0O0();
        if (!supported || Build.VERSION.SDK_INT >= 29) {
            return supported;
        }
        PackageInfo packageInfo;
        boolean z = false;
        // static read kept for its class-initialisation side effect
        int ignored = webmessage.OooO0o0_2.OooO00o;
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            // SDK 26 and newer use one lookup and older releases use another; any of the four
            // caught reflective exceptions counts as no package.
            packageInfo = sdkInt >= 26 ? OooO0o0_2.OooO00o() : webmessage.OooO0o0_2.OooO0O0();
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        }
        Matcher matcher = this.leadingDigits.matcher(packageInfo.versionName);
        // Only digits at the very start count, so "104.0.5112" gives 104 and fails, while
        // "105.0.1" passes; a name with no leading digit fails.
        if (matcher.find() && Integer.parseInt(packageInfo.versionName.substring(matcher.start(), matcher.end())) >= 105) {
            z = true;
        }
        return z;
    }

    @Override
    public final boolean OooO00o() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
