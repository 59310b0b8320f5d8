/*
 * JSON object holding the fields of a media request; optional values that are null are stored as
 * JSONObject.NULL so that each of those keys is still present.
 */
package app.connect;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaInfoJson extends JSONObject {
    public MediaInfoJson(String target, String title, String description, String mimeType, String iconSrc) throws JSONException {
        // target is stored as given, and with org.json a null value passed to put removes the key
        // instead of storing null.
        put("target", target);
        put("title", title != null ? title : JSONObject.NULL);
        put("description", description != null ? description : JSONObject.NULL);
        put("mimeType", mimeType != null ? mimeType : JSONObject.NULL);
        put("iconSrc", iconSrc != null ? iconSrc : JSONObject.NULL);
    }
}
