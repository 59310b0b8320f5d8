package castsender;

/** A Chromecast sender event: type 1 a CastSessionState, 2 a CastEventType, 3 a capture event; payload the device address. */
public final class CastEvent {
    private final int type;
    private final Object state;
    private final Object payload;

    public CastEvent(int type, Object state, Object payload) {
        this.type = type;
        this.state = state;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public Object getState() {
        return state;
    }

    public Object getPayload() {
        return payload;
    }
}
