// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.config;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceConfig {
    private final String serviceUUID;

    public ServiceConfig(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("UUID", serviceUUID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
