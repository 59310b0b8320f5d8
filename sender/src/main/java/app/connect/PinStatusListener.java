/*
 * Reacts to the status of the TV's PIN page for a legacy Samsung service, with behavior chosen by
 * kind. For kind 0, a "stopped" status opens the PIN page by POSTing "pin4" to port 8080 through a
 * retrying multi-step listener, "running" schedules a DispatchRunnable on the UI thread, and
 * errors go to the service's error handler. For any other kind, "running" deletes the PIN page and
 * errors are dropped.
 */
package app.connect;

import kotlin.jvm.internal.Intrinsics;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;

import kotlin.jvm.internal.Intrinsics;

public final class PinStatusListener implements ResponseListener {
    public final int kind;
    public final SamsungLegacyTvService device;

    public PinStatusListener(SamsungLegacyTvService samsungLegacyTvService, int kind) {
        this.kind = kind;
        this.device = samsungLegacyTvService;
    }

    private final void ignoreError(ServiceCommandError serviceCommandError) {
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter("isScreenShowPairCode error: " + serviceCommandError, "msg");
                SamsungLegacyTvService.handleError(this.device, serviceCommandError);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                // Replies that are not strings, and strings other than "stopped" and "running", do
                // nothing.
                if (obj instanceof String) {
                    boolean stopped = "stopped".equals(obj);
                    SamsungLegacyTvService samsungLegacyTvService = this.device;
                    if (stopped) {
                        // Open the PIN page on the TV
                        MultiStepResponseListener multiStepResponseListener = new MultiStepResponseListener(5, this, (String) obj);
                        // The multi-step listener gets this listener and the status string, and it
                        // is wrapped in a RetryListener before being handed to the command.
                        RetryListener retryListener = new RetryListener(multiStepResponseListener, 3);
                        String url = "http://" + samsungLegacyTvService.serviceDescription.getIpAddress() + ":8080/ws/apps/CloudPINPage";
                        ServiceCommand command = new ExtendFromServiceCommand<>(samsungLegacyTvService, url, "pin4", retryListener);
                        // The method is set before send, so the "pin4" body goes out in a POST
                        // request.
                        command.setHttpMethod("POST");
                        command.send();
                    } else if ("running".equals(obj)) {
                        Util.runOnUI(new DispatchRunnable(samsungLegacyTvService, 0));
                    }
                }
                return;
            default:
                if ("running".equals(obj)) {
                    SamsungLegacyTvService.deletePinPage(this.device);
                }
                return;
        }
    }
}
