/*
 * Abstract base on BaseDeviceService that declares channel, key, text-input and external-input
 * control; this class adds no method bodies, so subclasses supply them.
 */
package app.connect;

import com.connectsdk.service.capability.ChannelControl;
import com.connectsdk.service.capability.ExternalInputControl;
import com.connectsdk.service.capability.KeyValueControl;
import com.connectsdk.service.capability.TextInputControl;

public abstract class BaseTvControl extends BaseDeviceService implements ChannelControl, KeyValueControl, TextInputControl, ExternalInputControl {
    protected BaseTvControl() {
        super(null, null);
    }

}
