package app.mirror.protocol;

import java.util.ArrayList;

/**
 * Handles raw devices of the brands it supports.
 */
public interface DeviceDelegate {

    /**
     * Decides which devices DeviceManager.notifyDeviceListeners passes to this delegate.
     */
    ArrayList getSupportedBrands();

    void onDeviceFound(Object o);

    void onDeviceMessage(Object o, String message);

    void onDeviceUpdated(Object o);
}
