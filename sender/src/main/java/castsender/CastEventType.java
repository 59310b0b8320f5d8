package castsender;

public enum CastEventType {
    CONNECT_FAILED
}
