package com.applovin.impl.adview;

import com.dalvevan.googlecast_sender.GoogleCastSenderManager;

/**
 * R8-merged runnable, by kind. Kind 3 (CastSessionController, on the Cast sender thread): starts
 * the native Cast sender towards the receiver's address and port.
 */
public final class CastMirrorStartTask implements Runnable {
    public final int kind;
    public final String address;
    public final int port;

    public CastMirrorStartTask(String address, int port, int kind) {
        this.kind = kind;
        this.address = address;
        this.port = port;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                GoogleCastSenderManager.startMirror(this.port, this.address);
                return;
        }
    }
}
