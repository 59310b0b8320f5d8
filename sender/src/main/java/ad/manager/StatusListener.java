/*
 * Callback run by AdStatusEventListener when AdManager.adsEnabled changes value.
 */
package ad.manager;

public interface StatusListener {
    void onStatusChanged();
}
