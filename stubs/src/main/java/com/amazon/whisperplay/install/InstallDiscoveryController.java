// Stand-in for Amazon Fling/whisperplay (not served here): finds no devices.
package com.amazon.whisperplay.install;

import android.content.Context;

public class InstallDiscoveryController {
    public interface IInstallDiscoveryListener {
        void installServiceDiscovered(RemoteInstallService service);

        void installServiceLost(RemoteInstallService service);

        void discoveryFailure();
    }

    public InstallDiscoveryController(Context context) {
    }

    /** No install service exists here, so nothing is ever discovered. */
    public void start(IInstallDiscoveryListener listener) {
    }

    public void stop() {
    }
}
