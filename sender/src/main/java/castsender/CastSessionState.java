package castsender;

/** The Chromecast sender's session state; CastSessionController maps it by ordinal. */
public enum CastSessionState {
    DISCONNECTED, CONNECTING, CONNECTED, MIRRORING
}
