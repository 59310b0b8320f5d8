/*
 * Shared-preferences listener that passes the preferences to MainActivity.reportDeferredDeepLink
 * whenever the deeplink key changes. Changes to any other key, and a null key, are ignored.
 */
package app.mirror.ui;

import android.content.SharedPreferences;

import com.dalvevan.mirror.sender.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * preferenceChangeListener监听器；当'deeplink'键的值发生变化时，交给 MainActivity 处理；
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        //如果 str 与字符串 "deeplink" 相等，则调用 reportDeferredDeepLink 处理偏好设置中的深度链接。
        if ("deeplink".equals(str)) {
            MainActivity.reportDeferredDeepLink(sharedPreferences);
        }
    }
}
