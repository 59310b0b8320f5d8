/*
 * Drives media-info polling on the session's handler: type 0 queries once and re-posts the
 * session's current poll runnable, and any other type starts the poll from resetRunnable.
 */
package app.connect;

public final class RokuTaskRunnable implements Runnable {
    public final int taskType;

    public RokuTaskRunnable(ConnectionSession service, int type) {
        this.taskType = type;
        this.device = service;
    }

    public final ConnectionSession device;

    @Override
    public final void run() {
        switch (taskType) {
            // 0: query the media info and schedule the next poll; otherwise start polling
            case 0:
                ConnectionSession service = this.device;
                // Without a handler no query or reschedule happens, which ends the loop.
                if (service.handler != null) {
                    service.queryMediaPlayer(new MediaInfoResponseListener(service));
                    RokuTaskRunnable fetchRunnable = service.fetchRunnable;
                    if (fetchRunnable != null) {
                        // The session's current fetchRunnable, not necessarily this instance, is
                        // re-posted every 800 ms, so polling continues until that field is null.
                        service.handler.postDelayed(fetchRunnable, 800L);
                    }
                }
                break;

            default:
                ConnectionSession service2 = this.device;
                // Starting only while no poll is active keeps two loops from running at once.
                if (service2.fetchRunnable == null) {
                    try {
                        RokuTaskRunnable fetchRunnable = service2.fetchRunnable;
                        if (fetchRunnable == null && service2.handler != null) {
                            // resetRunnable becomes the active poll and is posted immediately
                            // rather than after a delay.
                            service2.fetchRunnable = service2.resetRunnable;
                            if (service2.fetchRunnable != null) {
                                service2.handler.post(service2.fetchRunnable);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
