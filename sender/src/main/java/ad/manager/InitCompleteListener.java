/*
 * Receives the ad SDK's initialization-complete callback and only checks that the status is not
 * null; it takes no further action.
 */
package ad.manager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class InitCompleteListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Intrinsics.checkNotNullParameter(initializationStatus, "initializationStatus");
    }
}
