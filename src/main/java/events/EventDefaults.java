package events;

import java.util.List;

import util.CollectionUtils;

public final class EventDefaults {

    public static final EventDefaults instance = new EventDefaults();
    /**
     * Shared empty ParamItem list, created once in the static initializer.
     */
    public static final List<ParamItem> defaultList;

    static {
        defaultList = CollectionUtils.emptyList();
    }
}
