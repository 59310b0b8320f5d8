// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.core;

public class AppInfo {
    private String id;
    private String name;
    private Object rawData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getRawData() {
        return rawData;
    }

    public void setRawData(Object rawData) {
        this.rawData = rawData;
    }
}
