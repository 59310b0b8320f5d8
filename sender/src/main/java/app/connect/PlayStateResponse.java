/*
 * Maps the result of a media-player status query onto the session's play state. An error, a result
 * of any type other than the media-info parser, or a parser whose player error reads "true" all
 * set Unknown. Any other parser result sets Idle.
 */
package app.connect;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.roku.RokuMediaInfoXMLParser;

import java.util.Objects;

public final class PlayStateResponse implements ResponseListener {
    public final ConnectionSession service;

    public PlayStateResponse(ConnectionSession connectionSession) {
        service = connectionSession;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Objects.toString(serviceCommandError == null ? "null" : serviceCommandError);
        service.updatePlayState(MediaControl.PlayStateStatus.Unknown);
    }

    @Override
    public final void onSuccess(Object obj) {
        if (!(obj instanceof RokuMediaInfoXMLParser)) {
            if (obj != null) {
                obj.toString();
            }
            service.updatePlayState(MediaControl.PlayStateStatus.Unknown);
            return;
        }
        RokuMediaInfoXMLParser parser = (RokuMediaInfoXMLParser) obj;
        // The comparison is exact and null-safe: a missing value, or a differently cased one such
        // as "True", falls through to Idle.
        if ("true".equals(parser.getPlayerError())) {
            parser.getPlayerError();
            service.updatePlayState(MediaControl.PlayStateStatus.Unknown);
            return;
        }
        service.updatePlayState(MediaControl.PlayStateStatus.Idle);
    }
}
