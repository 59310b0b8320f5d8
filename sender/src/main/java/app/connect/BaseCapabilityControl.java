/*
 * Abstract base that joins DeviceService with the key, channel and external-input control
 * interfaces, leaving their implementations to subclasses.
 */
package app.connect;

import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyValueControl;

public abstract class BaseCapabilityControl extends DeviceService implements KeyValueControl, ChannelControl, ExternalInputControl {
    protected BaseCapabilityControl() {
        super(null, null);
    }
 }
