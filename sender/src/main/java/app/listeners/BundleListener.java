package app.listeners;

import android.os.Bundle;

/**
 * Listener to be called when get result bundle.
 *
 */

public interface BundleListener {

    /**
     * Fired when get some result bundle.
     * @param bundle - result bundle
     */
    void onResult(Bundle bundle);
}
