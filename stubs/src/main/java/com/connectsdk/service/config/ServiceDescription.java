// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.config;

import org.json.JSONException;
import org.json.JSONObject;

/** One service as SSDP found it: the search target it answered, its address and its device description. */
public class ServiceDescription {
    String serviceFilter;
    String uuid;
    String ipAddress;
    int port;
    String friendlyName;
    String manufacturer;
    String modelName;
    String modelNumber;
    String modelDescription;
    String secondProductCap;

    public ServiceDescription(String serviceFilter, String uuid, String ipAddress) {
        this.serviceFilter = serviceFilter;
        this.uuid = uuid;
        this.ipAddress = ipAddress;
    }

    /** Fills the description fields from the tags of a UPnP device description. */
    public void setDeviceInfo(String friendlyName, String manufacturer, String modelName, String modelNumber,
                              String modelDescription, String secondProductCap) {
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
        this.modelDescription = modelDescription;
        this.secondProductCap = secondProductCap;
    }

    public String getServiceFilter() {
        return serviceFilter;
    }

    public String getUUID() {
        return uuid;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public String getSecondProductCap() {
        return secondProductCap;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("serviceFilter", serviceFilter);
            json.put("uuid", uuid);
            json.put("ipAddress", ipAddress);
            json.put("port", port);
            json.put("friendlyName", friendlyName);
            json.put("manufacturer", manufacturer);
            json.put("modelName", modelName);
            json.put("modelNumber", modelNumber);
            json.put("modelDescription", modelDescription);
            json.put("productCap", secondProductCap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
