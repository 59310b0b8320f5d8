/*
 * Three-argument callback for an update flow's result, taking a request code, a result code and an
 * Intent; the Intent is not read. Only request code 100 is handled: it completes the queued
 * Updater action, and when the result code is 0 and a positive latest version is known, it stores
 * that version.
 */
package app.mirror.ui;

import android.content.Intent;

import action.ActionManager;
import app.consent.MirrorHelper;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import globals.AppGlobals;
import kotlin.jvm.internal.Intrinsics;
import globals.ClientHolder;
import storage.PairingCache;

/**
 * 更新流程返回结果后，成功时保存最新版本号到 sp_latest_version
 */
public final class UpdateResultHandler implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        Intent intent = (Intent) obj3;
        if (intValue == 100) {
            // The Updater action is completed for request 100 whatever the result code, before the
            // result code is checked.
            ActionManager.tryComplete("Updater", null);
            if (intValue2 == 0) {
                boolean z = MirrorHelper.debugEnabled;
                int i = ClientHolder.latestVersion;
                // A latest version of 0 or below is never written, so an unset version cannot
                // overwrite a stored one.
                if (i > 0) {
                    PairingCache pairingCache = AppGlobals.spUtils;
                    if (pairingCache != null) {
                        pairingCache.putInt(i, "sp_latest_version");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                        throw null;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
