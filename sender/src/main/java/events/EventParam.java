package events;

/** A key and its value: one analytics parameter, or any pair the code hands around. */
public final class EventParam {
    public final Object key;
    public final Object value;

    public EventParam(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
