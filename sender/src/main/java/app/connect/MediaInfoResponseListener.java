/*
 * Handles each polled media-info reply: it stores duration and position on the session and, for
 * non-live media that has played, marks playback finished near the end.
 */
package app.connect;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.roku.RokuMediaInfoXMLParser;

public final class MediaInfoResponseListener implements ResponseListener {
    public final ConnectionSession device;

    public MediaInfoResponseListener(ConnectionSession service) {
        this.device = service;
    }

    @Override
    public final void onError(ServiceCommandError error) {
    }

    @Override
    public final void onSuccess(Object object) {
        ConnectionSession service = this.device;
        // A null fetchRunnable means polling has stopped, so late replies are ignored.
        if (service.fetchRunnable == null) {
            return;
        }
        if (object instanceof RokuMediaInfoXMLParser) {
            RokuMediaInfoXMLParser info = (RokuMediaInfoXMLParser) object;
            service.duration = ConnectionSession.parseMillis(info.getDuration());
            service.position = ConnectionSession.parseMillis(info.getPosition());
            // Live streams have no end, so only the exact strings "true" or "TRUE" mark live; any
            // other casing counts as not live.
            if (!"true".equals(info.isLive()) && !"TRUE".equals(info.isLive())) {
                // Requiring a "play" entry in the history keeps a zero or early position from
                // ending playback before it starts.
                if (service.playStateHistory.contains("play")) {
                    long l = service.position;
                    if (l > 0L) {
                        long d = service.duration;
                        // playback counts as finished when the position is within 300 ms of the end
                        if (d > 0L && Math.abs(d - l) < 300L) {
                            // For duration 60000 and position 59800 the gap is 200 ms, so polling
                            // is stopped before Finished is reported, keeping the next reply from
                            // reporting it again.
                            service.stopFetchRunnable(" fetchRunnable finished");
                            service.updatePlayState(MediaControl.PlayStateStatus.Finished);
                        }
                    }
                }
            }
        }
    }
}
