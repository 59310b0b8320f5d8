package app.connect;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

/** Response listener picked by kind. Kind 5: the set-textedit-text reply, which nothing waits on. */
public final class KeyValueCallback implements ResponseListener {
    public final int kind;

    public KeyValueCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
    }

    @Override
    public void onError(ServiceCommandError error) {
    }
}
