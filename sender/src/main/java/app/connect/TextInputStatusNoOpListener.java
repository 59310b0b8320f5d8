/*
 * Text input status listener whose success and error callbacks both do nothing, so any status or
 * error sent to it is dropped.
 */
package app.connect;

import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class TextInputStatusNoOpListener implements TextInputControl.TextInputStatusListener {
    public TextInputStatusNoOpListener() {
    }

    @Override
    public void onSuccess(TextInputStatusInfo info) {
    }

    @Override
    public void onError(ServiceCommandError error) {
    }
}
