/*
 * Collects the context, its ActivityManager and a CompatAdapter built from display metrics, then
 * picks a scale factor: 4 before Android O, 1 from O on, and 0 on low-RAM devices from O on.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import webkit.compat.CompatAdapter;

public final class MemorySizes {

    public static final int DEFAULT_SCALE = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;

    public final Context context;
    public final ActivityManager activityManager;
    public final CompatAdapter sizeCalculator;
    public float scaleFactor = DEFAULT_SCALE;

    public MemorySizes(Context ctx) {
        this.context = ctx;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        sizeCalculator = new CompatAdapter(displayMetrics, 18);
        // The SDK check comes first, so isLowRamDevice is only asked on O or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activityManager.isLowRamDevice()) {
            scaleFactor = 0.0f;
        }
    }
}
