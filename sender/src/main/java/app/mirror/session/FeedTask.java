package app.mirror.session;

/** Merged no-argument tasks of the capture session, chosen by kind. */
public final class FeedTask implements Runnable {
    public static final FeedTask INVALIDATOR = new FeedTask(0);
    public final int kind;

    public FeedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Redrawing the 10x10 overlay keeps the window compositing, so the projection keeps getting frames.
                android.view.View overlay = ScreenPullerOverlay.overlayView;
                if (overlay != null) {
                    overlay.invalidate();
                }
                break;
            }
            default:
                MirrorCaptureManager.INSTANCE.dispatchEvent("EVENT_AUDIO_DISABLED", 0);
                break;
        }
    }
}
