/*
 * Gson type token for a map of string keys to string values.
 */
package remote.market.config;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class LocalConfigMapType extends TypeToken<Map<String, ? extends String>> {}
