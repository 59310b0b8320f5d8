package com.applovin.impl;

import com.dalvevan.googlecast_sender.GoogleCastSenderManager;

/** Sends one encoded video frame to the Chromecast sender, on the sender thread. */
public final class CastVideoFrameTask implements Runnable {
    public final byte[] frame;
    public final long timestampUs;
    public final boolean isIdr;

    public CastVideoFrameTask(byte[] frame, long timestampUs, boolean isIdr) {
        this.frame = frame;
        this.timestampUs = timestampUs;
        this.isIdr = isIdr;
    }

    @Override
    public void run() {
        GoogleCastSenderManager.writeVideoFrame(frame, timestampUs, isIdr);
    }
}
