/*
 * Gson type token for a map of string keys to string values.
 */
package remote.common.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class DeviceCountyMapType extends TypeToken<Map<String, ? extends String>> {
}
