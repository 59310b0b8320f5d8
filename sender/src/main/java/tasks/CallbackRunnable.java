package tasks;

import java.util.List;

import app.connect.DeviceService;

// Kind 10: tells a service's device, on the UI thread, which capabilities the service gained and lost.
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public CallbackRunnable(int kind, Object owner, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        DeviceService service = (DeviceService) this.owner;
        if (service.device != null) {
            service.device.onCapabilitiesUpdated(service, (List<String>) this.first, (List<String>) this.second);
        }
    }
}
