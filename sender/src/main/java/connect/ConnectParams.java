package connect;

import java.util.HashMap;

/** Search parameters (PARAMS_*) MirrorApp hands to the Connect SDK side before its start task runs. */
public final class ConnectParams {
    public static final HashMap<String, Object> params = new HashMap<>();
}
