/*
 * Builds the Google Cast configuration that names the receiver application by its ID. It adds no
 * extra session providers.
 */
package com.dalvevan.mirror.sender.utils;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

public final class CastOptionsProvider implements OptionsProvider {
    @Override // com.google.android.gms.cast.framework.OptionsProvider
    public CastOptions getCastOptions(Context context) {
        // A new CastOptions is built on every call. The receiver application ID is the only option
        // set here.
        CastOptions build = new CastOptions.Builder().setReceiverApplicationId("YOUR_RECEIVER_APP_ID").build();
        return build;
    }

    @Override // com.google.android.gms.cast.framework.OptionsProvider
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
