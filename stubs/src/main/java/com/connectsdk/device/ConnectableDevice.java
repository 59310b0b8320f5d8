// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.device;

import com.connectsdk.core.Util;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A device found on the network (one IP address) with the services it answered for. */
public class ConnectableDevice {
    private final String ipAddress;
    private String uuid;
    private String friendlyName;
    private String modelName;
    private String modelNumber;
    private String manufacturer;
    private final LinkedHashMap<String, DeviceService> services = new LinkedHashMap<>();
    private final LinkedHashMap<String, ServiceDescription> descriptions = new LinkedHashMap<>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();

    public ConnectableDevice(ServiceDescription description) {
        this.ipAddress = description.getIpAddress();
        update(description);
    }

    /** Takes in what the latest description says; true when a shown value changed. */
    public synchronized boolean update(ServiceDescription description) {
        boolean changed = descriptions.put(description.getServiceFilter(), description) == null;
        if (uuid == null) {
            uuid = description.getUUID();
        }
        if (description.getFriendlyName() != null && !description.getFriendlyName().equals(friendlyName)) {
            friendlyName = description.getFriendlyName();
            changed = true;
        }
        if (description.getModelName() != null) {
            modelName = description.getModelName();
        }
        if (description.getModelNumber() != null) {
            modelNumber = description.getModelNumber();
        }
        if (description.getManufacturer() != null) {
            manufacturer = description.getManufacturer();
        }
        return changed;
    }

    public synchronized boolean hasService(String serviceId) {
        return services.containsKey(serviceId);
    }

    public synchronized void addService(String serviceId, DeviceService service) {
        service.device = this;
        services.put(serviceId, service);
    }

    public String getUUID() {
        return uuid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    @SuppressWarnings("rawtypes")
    public synchronized Collection getServices() {
        return new ArrayList<>(services.values());
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void connect() {
        for (Object service : getServices()) {
            ((DeviceService) service).connect();
        }
    }

    public void disconnect() {
        for (Object service : getServices()) {
            ((DeviceService) service).disconnect();
        }
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onDeviceDisconnected(this);
            }
        });
    }

    public void sendPairingKey(String pairingKey) {
        for (Object service : getServices()) {
            ((DeviceService) service).sendPairingKey(pairingKey);
        }
    }

    /** The first service that has the capability, or null. */
    public <T extends CapabilityMethods> T getCapability(Class<T> capability) {
        for (Object service : getServices()) {
            if (capability.isInstance(service)) {
                return capability.cast(service);
            }
        }
        return null;
    }

    // Service events, passed on to the device listeners on the main thread.

    public void onConnectionSuccess(DeviceService service) {
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onDeviceReady(this);
            }
        });
    }

    public void onConnectionFailure(DeviceService service, Error error) {
        final ServiceCommandError commandError = error instanceof ServiceCommandError
                ? (ServiceCommandError) error
                : new ServiceCommandError(error == null ? null : error.getMessage());
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onConnectionFailed(this, commandError);
            }
        });
    }

    public void onPairingFailed(DeviceService service, Error error) {
        onConnectionFailure(service, error);
    }

    public void onDisconnect(DeviceService service, Error error) {
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onDeviceDisconnected(this);
            }
        });
    }

    public void onPairingRequired(DeviceService service, DeviceService.PairingType pairingType, Object pairingData) {
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onPairingRequired(this, service, pairingType);
            }
        });
    }

    public void onCapabilitiesUpdated(DeviceService service, List<String> added, List<String> removed) {
        Util.runOnUI(() -> {
            for (ConnectableDeviceListener listener : listeners) {
                listener.onCapabilityUpdated(this, added, removed);
            }
        });
    }

    public synchronized JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", uuid);
            json.put("ipAddress", ipAddress);
            json.put("friendlyName", friendlyName);
            json.put("modelName", modelName);
            json.put("modelNumber", modelNumber);
            json.put("manufacturer", manufacturer);
            json.put("services", new JSONArray(services.keySet()));
            JSONArray descriptionsJson = new JSONArray();
            for (ServiceDescription description : descriptions.values()) {
                descriptionsJson.put(description.toJSONObject());
            }
            json.put("descriptions", descriptionsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return friendlyName + " (" + ipAddress + ")";
    }
}
