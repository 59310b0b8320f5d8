// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

public interface Launcher extends CapabilityMethods {
    interface AppInfoListener extends ResponseListener<Object> {
    }

    interface AppLaunchListener extends ResponseListener<Object> {
    }

    interface AppListListener extends ResponseListener<Object> {
    }

    interface AppCountListener extends ResponseListener<Object> {
    }

    interface AppStateListener extends ResponseListener<Object> {
    }

    class AppState {
        public final boolean running;
        public final boolean visible;

        public AppState(boolean running, boolean visible) {
            this.running = running;
            this.visible = visible;
        }
    }

    Launcher getLauncher();

    CapabilityPriorityLevel getLauncherCapabilityLevel();

    void launchApp(String appId, AppLaunchListener listener);

    void launchAppWithInfo(AppInfo appInfo, AppLaunchListener listener);

    void launchAppWithInfo(AppInfo appInfo, Object params, AppLaunchListener listener);

    void launchBrowser(String url, AppLaunchListener listener);

    void launchYouTube(String contentId, AppLaunchListener listener);

    void launchYouTube(String contentId, float startTime, AppLaunchListener listener);

    void launchNetflix(String contentId, AppLaunchListener listener);

    void launchHulu(String contentId, AppLaunchListener listener);

    void launchAppStore(String appId, AppLaunchListener listener);

    void closeApp(LaunchSession launchSession, ResponseListener<Object> listener);

    void getAppList(AppListListener listener);

    void getRunningApp(AppInfoListener listener);

    ServiceSubscription<AppInfoListener> subscribeRunningApp(AppInfoListener listener);

    void getAppState(LaunchSession launchSession, AppStateListener listener);

    ServiceSubscription<AppStateListener> subscribeAppState(LaunchSession launchSession, AppStateListener listener);
}
