package com.applovin.impl.sdk.network;

import com.common.impl.amazon.https.TokenCache;

import java.util.HashMap;

import app.device.connection.HttpClientHolder;
import app.device.connection.RemoteControllerHub;
import app.mirror.session.ResultHandler;
import events.EventParam;
import maps.MapFactory;

/**
 * R8-merged runnable, by kind. Kind 0: ask the Fire TV at ip whether it supports volume control;
 * the answer goes to the Function1 as a Boolean. Kind 11: check the cached client token of the
 * Fire TV; the ConnectionCallback gets (success, HTTP code).
 */
public final class FireTvRequestTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public FireTvRequestTask(String ip, String deviceId, Object callback) {
        this(0, ip, deviceId, callback);
    }

    public FireTvRequestTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String ip = (String) this.first;
                HttpClientHolder.INSTANCE.request(true, "https://" + ip + ":8080/v1/FireTV/properties",
                        headers((String) this.second), null, new ResultHandler(this.third, 2));
                return;
            }
            case 9: {
                // The screen-capture start continues on the UI thread with the prepared session.
                app.mirror.session.MirrorCaptureManager.INSTANCE.startCast((androidx.fragment.app.FragmentActivity) this.second,
                        (app.mirror.session.FeedCallback) this.third, (app.mirror.session.MirrorStartParams) this.first);
                return;
            }
            default: {
                String ip = (String) this.first;
                HttpClientHolder.INSTANCE.request(true, "https://" + ip + ":8080/v1/FireTV/status",
                        headers((String) this.second), null, new ResultHandler(this.third, 3));
                return;
            }
        }
    }

    private static HashMap headers(String deviceId) {
        return MapFactory.hashMapOf(new EventParam("x-client-token", TokenCache.getToken(deviceId)),
                new EventParam("x-api-key", RemoteControllerHub.pendingIp));
    }
}
