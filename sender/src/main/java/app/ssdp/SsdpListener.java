package app.ssdp;

/** Told of each device whose description SsdpClient has loaded (once per uuid). */
public interface SsdpListener {
    void onDeviceFound(DeviceDescription device);
}
