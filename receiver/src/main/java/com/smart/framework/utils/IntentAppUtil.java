package com.smart.framework.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens pages in other apps: the browser and the app's Google Play page.
 */
public class IntentAppUtil {
    private static final String TAG = "IntentAppUtil";

    public static void openBrowser(Context context, String url) {
        if (url == null || url.isEmpty()) return;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Tries the Play Store app first and falls back to the store web page.
     */
    public static void goToGooglePlayAppPage(Context context) {
        String packageName = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        market.setPackage("com.android.vending");
        if (!start(context, market)) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private static boolean start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "no activity for " + intent.getData());
            return false;
        }
    }
}
