package app.listeners;

import android.os.Bundle;

/**
 * Listener to be called when get result bundle with some string or message data.
 *
 */

public interface StringBundleListener {

    /**
     * Fired when get some result bundle.
     * @param string - result string
     * @param bundle - result bundle
     */
    void onEvent(String string, Bundle bundle);

}
