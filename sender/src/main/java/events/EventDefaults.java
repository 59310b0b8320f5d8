package events;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventDefaults {

    public static final EventDefaults instance = new EventDefaults();
    /**
     * Shared empty ParamItem list, created once in the static initializer.
     */
    public static final List<ParamItem> defaultList;
    // The latest logged events, newest first (DeviceUtils.logEvent adds under lock).
    public static final Object lock = new Object();
    public static final List<EventItem> events = new ArrayList<>();

    static {
        defaultList = CollectionsKt.emptyList();
    }
}
