package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * Response listener around another one, picked by kind. Kind 2: the legacy Samsung pairing socket
 * opened, so the service is reported connected; errors go to the pairing step. Kind 3: passes
 * both results on.
 */
public final class RetryListener implements ResponseListener {
    public final Object inner;
    public final int kind;

    public RetryListener(Object inner, int kind) {
        this.inner = inner;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
        switch (kind) {
            case 2: {
                SamsungLegacyTvService service = ((PairingResponseListener2) inner).connector;
                service.connected = true;
                service.reportConnectionSuccess();
                return;
            }
            default:
                Util.postSuccess((ResponseListener) inner, response);
                return;
        }
    }

    @Override
    public void onError(ServiceCommandError error) {
        Util.postError((ResponseListener) inner, error);
    }
}
