/*
 * Keeps pairing tokens per device UUID in memory and, on each save, writes the whole map as Gson
 * JSON under a single key through the PairingCache held in spUtils. getToken reads only the
 * in-memory map.
 */
package app.connect.control;

import java.util.LinkedHashMap;

import com.google.gson.Gson;
import storage.PairingCache;

import kotlin.jvm.internal.Intrinsics;

public abstract class TokenCache2 {

    public static PairingCache spUtils;
    public static LinkedHashMap tokenMap = new LinkedHashMap();

    public static String getToken(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter("---- getCacheToken -- uuid:" + uuid, "msg");
        return (String) tokenMap.get(uuid);
    }

    public static void saveToken(String uuid, String token) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(token, "token");

        // If spUtils was never set, the uninitialized-property exception is caught below and
        // printed, so the token stays in memory but is not persisted.
        try {
            tokenMap.put(uuid, token);
            String json = new Gson().toJson(tokenMap);
            if (json != null && json.length() > 0) {
                PairingCache pairingCache = spUtils;
                if (pairingCache == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spUtils");
                    throw null;
                }
                pairingCache.putString("UNIVERSAL_CACHE_DEVICE", json);
                Intrinsics.checkNotNullParameter("---- saveToken mLocalTokenCacheMap -- " + json + ", uuid:" + uuid, "msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
