// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;

/** What a launch on the TV gives back: the app, the session id and the service that launched it. */
public class LaunchSession {
    public enum LaunchSessionType {
        App, Media, WebApp
    }

    private String appId;
    private String appName;
    private String sessionId;
    private Object rawData;
    private DeviceService service;
    private LaunchSessionType sessionType;

    public static LaunchSession launchSessionForAppId(String appId) {
        LaunchSession launchSession = new LaunchSession();
        launchSession.appId = appId;
        return launchSession;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Object getRawData() {
        return rawData;
    }

    public void setRawData(Object rawData) {
        this.rawData = rawData;
    }

    public void setService(DeviceService service) {
        this.service = service;
    }

    public LaunchSessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(LaunchSessionType sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String toString() {
        return "LaunchSession " + sessionType + " " + appId + " " + appName + " " + sessionId;
    }
}
