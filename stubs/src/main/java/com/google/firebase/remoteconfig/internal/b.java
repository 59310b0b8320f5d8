// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): a config container (its key/value JSON).
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    /** The configs. */
    public final JSONObject b;

    b(JSONObject configs) {
        this.b = configs;
    }

    /** newBuilder */
    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        public JSONObject a = new JSONObject();

        /** build */
        public b a() throws JSONException {
            return new b(new JSONObject(a.toString()));
        }
    }
}
