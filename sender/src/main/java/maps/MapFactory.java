package maps;

import java.util.HashMap;

import events.EventParam;

// Outlined from Kotlin's hashMapOf(vararg pairs): one entry per key-value pair.
public final class MapFactory {
    public static HashMap hashMapOf(EventParam... params) {
        HashMap map = new HashMap(params.length * 2);
        for (EventParam param : params) {
            map.put(param.key, param.value);
        }
        return map;
    }
}
