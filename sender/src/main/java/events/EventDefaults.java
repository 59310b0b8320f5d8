package events;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventDefaults {

    public static final EventDefaults instance = new EventDefaults();
    /**
     * Shared empty ParamItem list, created once in the static initializer.
     */
    public static final List<ParamItem> defaultList;

    static {
        defaultList = CollectionsKt.emptyList();
    }
}
